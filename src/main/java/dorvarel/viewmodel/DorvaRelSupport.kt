/*
 * Reports the feature as available only when a system clone user exists and an owner password is
 * set.
 */
package dorvarel.viewmodel

import app.clone.util.PasswordUtils
import app.clone.util.SystemCloneUserManager

class DorvaRelSupport {
    companion object {
        @JvmStatic
        fun isSupported(): Boolean {
            return SystemCloneUserManager.hasSystemCloneUser() && PasswordUtils.hasOwnerPwd()
        }
    }
}
