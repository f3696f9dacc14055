/*
 * Hides platform differences for user, lock-screen, fingerprint and storage operations behind
 * single calls. Most methods branch on SdkVersion. Android SDK 34 or later selects wrapper or
 * vendor APIs, and within that the vendor SDK level may choose between a vendor manager and a
 * legacy helper. Older Android versions fall back to compat helpers. Callers get the same return
 * shape whichever branch runs, except removeFingerprint, whose result object differs by branch.
 */
package app.clone.util

import activitymanagercompat.UserCompat
import activitymanagernative.LegacyUserSwitcher
import android.app.OplusActivityManager
import android.content.Context
import android.os.IBinder
import com.oplus.compat.os.UserManagerNative
import com.oplus.multiuser.OplusMultiUserManager
import com.oplus.os.OplusLockPatternUtils
import com.oplus.wrapper.content.Intent
import com.oplus.wrapper.content.pm.IPackageManager
import com.oplus.wrapper.hardware.fingerprint.FingerprintManager
import com.oplus.wrapper.os.Environment
import com.oplus.wrapper.os.ServiceManager
import com.oplus.wrapper.os.UserHandle
import com.oplus.wrapper.widget.LockPatternUtils
import fingerprintcompat.LegacyFingerprintManager
import intentcompat.UserIdExtraCompat
import lockpasswordcompat.LegacyPasswordQualityHelper
import lockpatterncompat.LegacyLockPatternHelper
import locksettingscompat.LockSettingsCompat
import multiusercompat.LegacyUserManager
import oscompat.EnvironmentCompat
import oscompat.LegacyUserConstants
import oscompat.ServiceBinderCompat
import packagemanagercompat.StorageChecker
import passwordcompat.LockPasswordHelper
import java.io.File

object CompatibleApi {
/*
 * 合并SDK版本判断的兼容接口
 * 包括Android原生接口
 * 可以添加OPPO OS接口
 */

/**
 * UserManager兼容处理
 */
fun canAddMoreUsers(): Boolean {
    // Three-way dispatch: Android 34+ with vendor SDK 34+ uses the vendor manager, Android 34+
    // with an older vendor SDK uses the legacy manager, and anything below Android 34 uses the
    // native compat call.
    if (SdkVersion.isAndroidAtLeast34()) {
        return if (SdkVersion.isOplusSdkAtLeast34()) {
            OplusMultiUserManager().canAddMoreUsers()
        } else {
            LegacyUserManager.canAddMoreUsers()
        }
    }
    return UserManagerNative.canAddMoreUsers()
}

/**
 * ServiceBinder兼容处理
 */
fun getServiceBinder(serviceName: String): IBinder {
    return if (SdkVersion.isAndroidAtLeast34()) {
        // On either branch, the !! turns a missing service into a NullPointerException instead of
        // returning null.
        ServiceManager.checkService(serviceName)!!
    } else {
        ServiceBinderCompat.getBinder(serviceName)!!
    }
}

/**
 * 创建新用户兼容处理
 */
fun createUserCompat(
    context: Context, userName: String, flag: Int
): Boolean {
    if (SdkVersion.isAndroidAtLeast34()) {
        val user = if (SdkVersion.isOplusSdkAtLeast34()) {
            OplusMultiUserManager().createUser(userName, flag)?.also {
                // If the new user is not a multi-system user handle, the method returns false at
                // once without starting it.
                if (OplusMultiUserManager.getInstance().isMultiSystemUserHandle(it.userHandle)) {
                    // The start result is only logged and does not affect the returned value.
                    val result = OplusActivityManager().startUserInBackground(it.id)
                    SystemCloneLog.debug("CompatibleApi", "startUserInBackground result: $result")
                } else {
                    return false
                }
            }
        } else {
            LegacyUserManager.createUser(userName, flag)?.also {
                if (OplusMultiUserManager.getInstance().isMultiSystemUserHandle(it.userHandle)) {
                    val result = UserCompat.startUserInBackground(it.id)
                    SystemCloneLog.debug("CompatibleApi", "startUserInBackground result: $result")
                } else {
                    return false
                }
            }
        }
        // True means a user was created and, being a multi-system user, had a background start
        // requested.
        return user != null
    }
    // Below Android 34, the same create-then-check flow runs through the native user manager and
    // the legacy switcher.
    val user = UserManagerNative.createUser(context, userName, flag)?.also {
        if (OplusMultiUserManager.getInstance().isMultiSystemUserHandle(it.userHandle)) {
            val result = LegacyUserSwitcher.startUserInBackground(it.id)
            SystemCloneLog.debug("CompatibleApi", "startUserInBackground result: $result")
        } else {
            return false
        }
    }
    return user != null
}

/**
 *  指纹管理兼容
 */
fun hasEnrolledFingerprints(context: Context, userId: Int): Boolean {
    if (SdkVersion.isAndroidAtLeast34()) {
        // Both branches count the enrolled fingerprints for the given userId; the newer path wraps
        // the platform manager first.
        val nativeFingerprintManager =
            FingerprintManager(getFingerprintManager(context))
        return nativeFingerprintManager.getEnrolledFingerprints(userId).isNotEmpty()
    } else {
        return LegacyFingerprintManager.getEnrolledFingerprints(
            getFingerprintManager(
                context
            ), userId
        ).isNotEmpty()
    }
}

/**
 * 外部空间目录兼容处理
 */
fun getExternalStorageDir(userId: Int = SystemCloneUserManager.getCurrentUserId()): File {
    // The default userId is evaluated on each call, so it follows SystemCloneUserManager at that
    // moment.
    return if (SdkVersion.isAndroidAtLeast34()) {
        Environment.UserEnvironment(userId).externalStorageDirectory
    } else {
        EnvironmentCompat.UserEnvironmentCompat(userId).externalStorageDirectory
    }
}

/**
 * 指纹管理兼容处理
 */
fun getFingerprintManager(context: Context): android.hardware.fingerprint.FingerprintManager {
    // If the fingerprint service is absent, the null result fails the non-null cast with an
    // exception.
    return context.getSystemService(Context.FINGERPRINT_SERVICE)
            as android.hardware.fingerprint.FingerprintManager
}

/**
 * `USER_ID_EXTRA` extra字段兼容处理
 */
fun getUserIdExtra(): String {
    return if (SdkVersion.isAndroidAtLeast34()) {
        Intent.EXTRA_USER_ID
    } else {
        UserIdExtraCompat.EXTRA_USER_ID
    }
}

/**
 * 获取键盘密码质量兼容
 **/
fun getKeyguardPasswordQuality(userId: Int): Int {
    // Password quality uses the same three-way split as canAddMoreUsers.
    return if (SdkVersion.isAndroidAtLeast34()) {
        if (SdkVersion.isOplusSdkAtLeast34()) {
            OplusLockPatternUtils().getKeyguardStoredPasswordQuality(userId)
        } else {
            LegacyLockPatternHelper.getPasswordQuality(userId)
        }
    } else {
        LockSettingsCompat.getPasswordQuality(userId)
    }
}

/**
 * 获取[userHandle]锁屏密码的最小长度，[minimalPasswordLengthRequirement]为默认值，获取失败时返回该值.
 */
fun getLockPasswordMinLength(userHandle: Int, minimalPasswordLengthRequirement: Int): Int {
    // Unlike the other methods, this checks the vendor SDK first. Only that branch is wrapped in
    // runCatching, so a throw there yields minimalPasswordLengthRequirement; the other two
    // branches pass that default on to their helpers.
    return if (SdkVersion.isOplusSdkAtLeast34()) {
        runCatching {
            OplusLockPatternUtils().getLockPasswordMinLength(
                userHandle, minimalPasswordLengthRequirement
            )
        }.getOrElse { minimalPasswordLengthRequirement }
    } else {
        if (SdkVersion.isAndroidAtLeast34()) {
            LegacyPasswordQualityHelper.getMinLength(
                userHandle, minimalPasswordLengthRequirement
            )
        } else {
            LockPasswordHelper.getMinLength(userHandle, minimalPasswordLengthRequirement)
        }
    }
}

/**
 * 当前用户ID兼容
 */
fun getCurrentUserId(): Int {
    return if (SdkVersion.isAndroidAtLeast34()) UserHandle.myUserId()
    else LegacyUserConstants.getCurrentUserId()
}

/**
 * 机主用户UserHandle兼容
 */
fun getOwnerUserHandle(): android.os.UserHandle {
    return if (SdkVersion.isAndroidAtLeast34()) UserHandle.OWNER
    else LegacyUserConstants.OWNER
}

/**
 * 密码类型可选值兼容
 */
fun getPasswordTypeKey(): String {
    // Only the source of the constant changes with the SDK level.
    return if (SdkVersion.isAndroidAtLeast34()) {
        LockPatternUtils.PASSWORD_TYPE_KEY
    } else {
        LockSettingsCompat.PASSWORD_TYPE_KEY
    }
}

/**
 * 系统用户ID兼容
 */
fun getSystemUserId(): Int {
    return if (SdkVersion.isAndroidAtLeast34()) UserHandle.USER_SYSTEM
    else LegacyUserConstants.USER_SYSTEM
}

/**
 * 存储空间不足判断兼容
 */
fun isStorageLow(): Boolean {
    return if (SdkVersion.isAndroidAtLeast34()) {
        // The package service binder is looked up again on every call.
        IPackageManager.Stub.asInterface(ServiceManager.getService("package"))
            .isStorageLow()
    } else StorageChecker.isStorageLow()
}

/**
 * 指纹删除兼容
 */
fun removeFingerprint(context: Context, userId: Int, fingerId: Int): Any {
    return if (SdkVersion.isAndroidAtLeast34()) {
        val fp = FingerprintManager(getFingerprintManager(context))
        val enrolledFingerprints = fp.getEnrolledFingerprints(userId)
        // Matches by biometricId; if nothing matches, null is passed to remove.
        val wrapperRealFingerprint =
            enrolledFingerprints.find { it.biometricId == fingerId }
        fp.remove(wrapperRealFingerprint, userId)
        // This branch returns the wrapper manager itself, while the other branch returns whatever
        // the legacy remover returns.
        fp
    } else {
        val enrolledFingerprints =
            LegacyFingerprintManager.getEnrolledFingerprints(getFingerprintManager(context), userId)
        val enrolledFingerprint =
            enrolledFingerprints.find { it.biometricId == fingerId }
        LegacyFingerprintManager.removeFingerprint(enrolledFingerprint, userId)
    }
}

/**
 * 移除用户兼容处理
 */
fun removeUserCompat(applicationContext: Context, userId: Int): Boolean {
    // Same three-way dispatch as canAddMoreUsers, returning that branch's boolean result.
    return if (SdkVersion.isAndroidAtLeast34()) {
        if (SdkVersion.isOplusSdkAtLeast34()) {
            OplusMultiUserManager().removeUser(userId)
        } else {
            LegacyUserManager.removeUser(userId)
        }
    } else {
        UserManagerNative.removeUser(applicationContext, userId)
    }
}

/**
 * 切换用户兼容处理
 */
fun switchUserCompat(applicationContext: Context, userId: Int) =
    if (SdkVersion.isAndroidAtLeast34()) {
        // Same dispatch; the function's return type is inferred from these branches.
        if (SdkVersion.isOplusSdkAtLeast34()) {
            OplusActivityManager().switchUser(userId)
        } else {
            UserCompat.switchUser(userId)
        }
    } else {
        LegacyUserSwitcher.switchUser(applicationContext, userId)
    }
}
