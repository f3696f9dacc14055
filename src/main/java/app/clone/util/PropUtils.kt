/*
 * Reads boolean and string system properties, using the SystemProperties wrapper when
 * SdkVersion.isAndroidAtLeast34 is true and SystemPropertiesCompat otherwise.
 */
package app.clone.util

import com.oplus.wrapper.os.SystemProperties
import compat.SystemPropertiesCompat
import exceptions.CompatApiException

object PropUtils {

    private const val TAG = "PropUtils"

    /**
     * Starts at false and keeps it when the key is unset or when the compat read throws
     * CompatApiException, which is logged.
     */
    @JvmStatic
    fun getBooleanProp(key: String): Boolean {
        var prop = false
        if (SdkVersion.isAndroidAtLeast34()) {
            prop = SystemProperties.getBoolean(key, prop);
        } else {
            try {
                prop = SystemPropertiesCompat.getBoolean(key, prop)
            } catch (e: CompatApiException) {
                SystemCloneLog.errorMessage(TAG, "get prop $key error = ${e.message}")
            }
        }
        return prop
    }

    /**
     * Same flow as getBooleanProp, with an empty string as both the default and the result on
     * failure.
     */
    @JvmStatic
    fun getStringProp(key: String): String {
        var value = ""
        if (SdkVersion.isAndroidAtLeast34()) {
            value = SystemProperties.get(key, value);
        } else {
            try {
                value = SystemPropertiesCompat.get(key, "")
            } catch (e: CompatApiException) {
                SystemCloneLog.errorMessage(TAG, "get prop $key error = ${e.message}")
            }
        }
        return value
    }
}
