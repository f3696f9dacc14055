/*
 * Builds Intents for the system Settings screens that set or confirm a lock-screen credential, or
 * enroll or remove fingerprints, for either the owner user or the system clone user. Each flow
 * reads the keyguard password quality through CompatibleApi and turns it into a decision or an
 * Intent extra. The finished Intent goes to a caller-supplied lambda rather than being started
 * here, so the caller owns launching it and handling the result. The set and verify Intents share
 * the same cross-user extras, which are added only when the target user is not the current one.
 */
package app.clone.util

import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_COMPLEX
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_NUMERIC
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_SOMETHING
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.OplusFingerprint
import android.hardware.fingerprint.OplusMultiUserFingerprintManager
import android.os.Build
import com.coloros.systemclone.common.R
import java.lang.reflect.InvocationTargetException

object PasswordUtils {

    private const val TAG = "PwdUtil"

    /**
     * True only when the device reports fingerprint hardware and the owner user has at least one
     * enrolled fingerprint; the feature flag is checked first, so the enrollment query is skipped
     * when it is false.
     */
    fun isCloneSupported(context: Context): Boolean {
        return SystemCloneFeatures.hasFingerprint
                && CompatibleApi.hasEnrolledFingerprints(
            context,
            SystemCloneUserManager.getOwnerUserId()
        )
    }

    /**
     * Checks the user returned by getSystemCloneUserId, using the quality test in hasPwd.
     */
    fun hasOwnerPwd(): Boolean {
        return hasPwd(SystemCloneUserManager.getSystemCloneUserId())
    }

    /**
     * Checks the user returned by getOwnerUserId, using the quality test in hasPwd.
     */
    fun hasClonePwd(): Boolean {
        return hasPwd(SystemCloneUserManager.getOwnerUserId())


    }

    /**
     * Compares the refined values from getPasswordQuality rather than the raw keyguard qualities,
     * so a 4-digit PIN on one user and a 6-digit PIN on the other count as different even though
     * both are numeric.
     */
    fun isPwdQualitySame(): Boolean {
        return getPasswordQuality(SystemCloneUserManager.getOwnerUserId()) ==
                getPasswordQuality(SystemCloneUserManager.getSystemCloneUserId())
    }


    /**
     * Starts Settings only when hasOwnerPwd is false and hasClonePwd is true. The credential is
     * set for the getSystemCloneUserId user, with the refined quality of the getOwnerUserId user
     * as the requested type. Every other combination only logs, and setPassword is never called.
     */
    fun setOwnerPwd(context: Context, title: String?, setPassword: (Intent) -> Unit) {
        if (!hasOwnerPwd()) {
            if (hasClonePwd()) {
                startSetPassword(
                    context,
                    SystemCloneUserManager.getSystemCloneUserId(),
                    title,
                    getPasswordQuality(SystemCloneUserManager.getOwnerUserId()),
                    setPassword
                )
                // Returning here keeps the error log below for the cases that did not start
                // Settings.
                return
            }
        }
        SystemCloneLog.errorMessage(TAG, "had clone pwd or had not owner pwd, do not set!")
    }

    /**
     * Starts Settings for the getOwnerUserId user only when hasClonePwd is false, leaving pwdType
     * at its default from getMinPasswordQuality; otherwise it only logs.
     */
    fun setClonePwd(context: Context, title: String?, setPassword: (Intent) -> Unit) {
        if (!hasClonePwd()) {
            startSetPassword(
                context,
                SystemCloneUserManager.getOwnerUserId(),
                title,
                setPassword = setPassword
            )
            return
        }
        SystemCloneLog.errorMessage(TAG, "had owner pwd, do not set!")
    }

    /**
     * A user counts as having a credential only when the keyguard quality is one of the six
     * pattern, PIN or password qualities; any other value, such as PASSWORD_QUALITY_UNSPECIFIED,
     * gives false.
     */
    private fun hasPwd(userId: Int): Boolean {
        val quality = CompatibleApi.getKeyguardPasswordQuality(userId)
        SystemCloneLog.debug(TAG, "hasUserPwd user:$userId, quality:${quality}")
        return quality == PASSWORD_QUALITY_SOMETHING
                || quality == PASSWORD_QUALITY_NUMERIC
                || quality == PASSWORD_QUALITY_NUMERIC_COMPLEX
                || quality == PASSWORD_QUALITY_ALPHABETIC
                || quality == PASSWORD_QUALITY_ALPHANUMERIC
                || quality == PASSWORD_QUALITY_COMPLEX
    }

    /**
     * Returns the raw keyguard quality, except for the numeric qualities, where the minimum PIN
     * length picks a finer value. Length 4 gives 196609 and length 6 gives 196610, while any other
     * length, say 5, keeps the numeric quality as read.
     */
    private fun getPasswordQuality(userId: Int): Int {
        val quality = CompatibleApi.getKeyguardPasswordQuality(userId)
        var passwordQuality = quality
        if (quality == PASSWORD_QUALITY_NUMERIC || quality == PASSWORD_QUALITY_NUMERIC_COMPLEX) {
            // numeric qualities are refined by the PIN length
            val passwordLength = CompatibleApi.getLockPasswordMinLength(userId, 0)
            if (passwordLength == 4) {
                passwordQuality = 196609
            } else if (passwordLength == 6) {
                passwordQuality = 196610
            }
        }
        SystemCloneLog.debug(TAG, "getPasswordQuality user:$userId, quality:$passwordQuality")
        return passwordQuality
    }

    /**
     * Builds the set-new-credential Intent for userId, aimed at the Settings ChooseLockGeneric
     * internal activity, and passes it to setPassword instead of launching it. The pwdType default
     * is evaluated on each call, so it reflects the device policy at that moment.
     */
    private fun startSetPassword(
        context: Context,
        userId: Int,
        title: String? = null,
        pwdType: Int = getMinPasswordQuality(context),
        setPassword: (Intent) -> Unit
    ) {
        val intent = Intent()
        SystemCloneLog.debug(TAG, "set pwd for user:$userId")

        // The first action is used only when PackageUtils reports it enabled; otherwise action
        // becomes null and the elvis below substitutes the other action string.
        var action: String? = "oplus.intent.action.settings.SET_NEW_PASSWORD"
        if (!PackageUtils.isActionEnabled(context, action!!)) {
            action = null
        }
        intent.action = action ?: "oppo.app.action.SET_NEW_PASSWORD"

        val componentName = ComponentName(
            "com.android.settings",
            "com.android.settings.password.ChooseLockGeneric\$InternalActivity"
        )
        intent.component = componentName
        // The user id, together with allow_any_user, is sent only when targeting a user other than
        // the current one; the extra's key name comes from getUserIdKey.
        if (userId != SystemCloneUserManager.getCurrentUserId()) {
            intent.putExtra("allow_any_user", true)
            intent.putExtra(getUserIdKey(), userId)
        }
        intent.putExtra("from_system_clone", true)
        if (title != null) {
            intent.putExtra("screen_lock_title", title)
        }
        // pwdType is sent under the key name that CompatibleApi supplies, so a refined value such
        // as 196610 reaches Settings unchanged.
        intent.putExtra(CompatibleApi.getPasswordTypeKey(), pwdType)
        intent.putExtra("confirm_credentials", false)
        setPassword(intent)
    }

    /**
     * Raises the device policy quality to at least 196610. A policy of 0 gives 196610, a higher
     * policy value is kept as is, and the null fallback also gives 196610.
     */
    private fun getMinPasswordQuality(context: Context): Int {
        val quality = getDevicePolicyPasswordQuality(context) ?: 196610
        return Math.max(quality, 196610)
    }

    /**
     * Builds a confirm-credential Intent for the getSystemCloneUserId user; the default title is
     * read from the string resources on each call.
     */
    fun verifyOwnerPwd(
        context: Context,
        title: String? = context.getString(R.string.sysclone_common_input_clone_pwd),
        verifyPwd: (Intent?) -> Unit
    ) {
        startVerifyPassword(SystemCloneUserManager.getSystemCloneUserId(), title, verifyPwd)
    }

    /**
     * Builds a confirm-credential Intent for the getOwnerUserId user, with its own default title
     * resource.
     */
    fun verifyClonePwd(
        context: Context,
        title: String? = context.getString(R.string.sysclone_common_input_owner_pwd),
        verifyPwd: (Intent?) -> Unit
    ) {
        startVerifyPassword(SystemCloneUserManager.getOwnerUserId(), title, verifyPwd)
    }

    /**
     * Picks the confirm screen from the user's keyguard quality. Pattern quality leads to
     * ConfirmLockPattern, and the five PIN and password qualities lead to ConfirmLockPassword.
     * Anything else, for example PASSWORD_QUALITY_UNSPECIFIED, gives a null Intent. verifyPwd is
     * called in every case, so callers must treat null as nothing to confirm.
     */
    fun startVerifyPassword(userId: Int, title: String?, verifyPwd: (Intent?) -> Unit) {
        val quality = CompatibleApi.getKeyguardPasswordQuality(userId)
        val intent = when (quality) {
            PASSWORD_QUALITY_SOMETHING -> {
                Intent().apply {
                    component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.password.ConfirmLockPattern\$InternalActivity"
                    )
                }
            }

            PASSWORD_QUALITY_NUMERIC, PASSWORD_QUALITY_NUMERIC_COMPLEX,
            PASSWORD_QUALITY_ALPHABETIC, PASSWORD_QUALITY_ALPHANUMERIC, PASSWORD_QUALITY_COMPLEX -> {
                Intent().apply {
                    component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.password.ConfirmLockPassword\$InternalActivity"
                    )
                }
            }

            else -> {
                null
            }
        }
        // Extras are added only to a non-null Intent; they match startSetPassword's, without the
        // credential type and confirm_credentials.
        intent?.apply {
            if (userId != SystemCloneUserManager.getCurrentUserId()) {
                putExtra("allow_any_user", true)
                putExtra(getUserIdKey(), userId)
            }
            putExtra("from_system_clone", true)
            if (title != null) {
                putExtra("screen_lock_title", title)
            }
        }
        verifyPwd(intent)
    }

    /**
     * Uses the extra name from CompatibleApi, logging and falling back to the literal
     * android.intent.extra.USER_ID when it returns null.
     */
    fun getUserIdKey(): String {
        val key = CompatibleApi.getUserIdExtra() ?: run {
            SystemCloneLog.errorMessage(TAG, "getUserIdKey error,use default")
            "android.intent.extra.USER_ID"
        }
        SystemCloneLog.debug(TAG, "getUserIdKey: $key")
        return key
    }

    /**
     * Passing a null admin asks DevicePolicyManager for the combined minimum quality required by
     * all active admins.
     */
    private fun getDevicePolicyPasswordQuality(context: Context): Int? =
        (context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
            .getPasswordQuality(null)

    /**
     * Builds a fingerprint enrollment Intent for the Settings package, preferring the first action
     * when it is enabled and using the other one otherwise. The enroll_multi_system_finger extra
     * is always true, and title is put even when it is null.
     */
    fun enrollFingerprint(
        context: Context,
        title: String? = context.getString(R.string.sysclone_common_input_owner_pwd),
        enrollFinger: (Intent) -> Unit
    ) {
        val intent = Intent()
        intent.action = if (PackageUtils.isActionEnabled(
                context,
                "oplus.intent.action.settings.ENROLL_FINGERPRINT"
            )
        ) {
            "oplus.intent.action.settings.ENROLL_FINGERPRINT"
        } else {
            "oppo.intent.action.EnrollFingerprint"
        }
        intent.setPackage("com.android.settings")
        // resolved by action and package only
        intent.setComponent(null)
        intent.putExtra("enroll_multi_system_finger", true)
        intent.putExtra("screen_lock_title", title)
        enrollFinger(intent)
    }

    /**
     * Deletes the owner user's fingerprint that getCloneFingerprintId selects, and does nothing
     * when none matches. Any Exception from the lookup or the removal, including a failed cast of
     * the reflected list, is only logged.
     */
    fun removeCloneFingerprint(context: Context) {
        SystemCloneLog.debug(TAG, "remove clone finger")

        try {
            val id = getCloneFingerprintId()
            if (id != null) {
                SystemCloneLog.debug(TAG, "find target finger id：$id")
                CompatibleApi.removeFingerprint(
                    context,
                    SystemCloneUserManager.getOwnerUserId(),
                    id
                )
            }
        } catch (e: Exception) {
            //delete may failed
            SystemCloneLog.warn(TAG, "error when deleting fingerprint: $e")
        }
    }

    /**
     * Reads the owner user's enrolled fingerprints and returns the biometricId of the first one
     * whose fingerFlags has the 0x10000000 bit set. Returns null when no entry has the bit or the
     * list could not be read.
     */
    @SuppressLint("PrivateApi", "SoonBlockedPrivateApi")
    @Suppress("UNCHECKED_CAST")
    private fun getCloneFingerprintId(): Int? {
        val fingerPrintManager = OplusMultiUserFingerprintManager.getInstance();
        var list: List<OplusFingerprint>? = null
        SystemCloneLog.debug(
            TAG,
            "Build.VERSION.SDK_INT: ${Build.VERSION.SDK_INT},Build.VERSION_S: " + Build.VERSION_CODES.S
        )
        // Up to Android R, the getEnrolledFingerprints(int) overload is reached by reflection. A
        // missing method, denied access or an exception thrown inside the call is logged and
        // leaves list null, so the result is null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            try {
                val cls = fingerPrintManager.javaClass
                val m1 =
                    cls.getDeclaredMethod(
                        "getEnrolledFingerprints",
                        Int::class.javaPrimitiveType
                    )
                val result =
                    m1.invoke(fingerPrintManager, SystemCloneUserManager.getOwnerUserId())
                list = result as List<OplusFingerprint>
            } catch (e: NoSuchMethodException) {
                SystemCloneLog.errorMessage(TAG, "getCloneFingerprint NoSuchMethodException: ${e.message}")
            } catch (e: IllegalAccessException) {
                SystemCloneLog.errorMessage(TAG, "getCloneFingerprint IllegalAccessException: ${e.message}")
            } catch (e: InvocationTargetException) {
                SystemCloneLog.errorMessage(TAG, "getCloneFingerprint InvocationTargetException: ${e.message}")
            }
        } else {
            // Later versions call the two-argument overload directly, with -1 as the second
            // argument.
            list = fingerPrintManager
                .getEnrolledFingerprints(SystemCloneUserManager.getOwnerUserId(), -1);
        }
        // Bitwise test: fingerFlags of 0x10000001 matches, while 0x00000001 does not.
        val fingerprint: OplusFingerprint? = list?.find { it.fingerFlags and 0x10000000 != 0 }
        return fingerprint?.biometricId
    }

}
