/*
 * Reads and writes single SharedPreferences values, using the main_settings file by default. Each
 * access is wrapped in runBlocking with a withTimeout of TIMEOUT, and any Throwable is logged
 * instead of thrown. Reads choose the typed getter from the runtime type of the default value, and
 * writes choose the typed setter from the runtime type of the value, so a key must be read with a
 * default of the type it was written with.
 */
package app.clone.util

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

object PreferencesUtils {

    private const val TAG = "PreferencesUtils"

    /**
     * Milliseconds given to withTimeout around each read or write.
     */
    private const val TIMEOUT = 300L

    @JvmStatic
    private fun openPreferences(context: Context, preferencesName: String): SharedPreferences? {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getBoolean(
        context: Context,
        preferencesName: String = "main_settings",
        key: String,
        defaultValue: Boolean = false
    ): Boolean {
        // A null from getPreference falls back to defaultValue, so callers always get a Boolean.
        return getPreference(context, preferencesName, key, defaultValue) ?: defaultValue
    }

    /**
     * value starts at defaultValue and is replaced only after the typed getter returns, so any
     * failure, including a stored value of another type, returns the default through the catch.
     * Int, Float, Boolean and Long defaults use the matching getter. Any other default is read as
     * a String of its toString, unless allowNullSet is true and the default is null or a Set, in
     * which case a string set is read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getPreference(
        context: Context,
        preferencesName: String,
        key: String,
        defaultValue: T?,
        allowNullSet: Boolean = false
    ): T? {
        var value: T? = defaultValue
        return try {
            runBlocking {
                withTimeout(TIMEOUT) {
                    openPreferences(context, preferencesName)?.apply {
                        value = when (defaultValue) {
                            is Int -> getInt(key, defaultValue)
                            is Float -> getFloat(key, defaultValue)
                            is Boolean -> getBoolean(key, defaultValue)
                            is Long -> getLong(key, defaultValue)
                            else -> if (allowNullSet && (defaultValue == null || defaultValue is Set<*>)) {
                                getStringSet(key, defaultValue as? Set<String>)
                            } else {
                                getString(key, defaultValue?.toString())
                            }
                        } as T?
                    }
                }
            }
            value
        } catch (e: Throwable) {
            SystemCloneLog.errorMessage(
                TAG,
                "get failed: $preferencesName: [$key, $defaultValue], ${e.message}"
            )
            value
        }
    }

    /**
     * Writes through putEditorValue and apply, which updates the in-memory values at once and
     * persists them asynchronously; any failure is logged and the write is dropped.
     */
    @JvmStatic
    fun <T : Any> putPreference(
        context: Context,
        preferencesName: String = "main_settings",
        key: String,
        value: T?
    ) {
        try {
            runBlocking {
                withTimeout(TIMEOUT) {
                    openPreferences(context, preferencesName)?.edit()?.apply {
                        putEditorValue(key, value)
                        apply()
                    }
                }
            }
        } catch (e: Throwable) {
            SystemCloneLog.errorMessage(
                TAG,
                "put failed: $preferencesName: [$key, $value], ${e.message}"
            )
        }
    }

    /**
     * A Set is stored as a string set, and any other type goes through putString with toString: a
     * Double of 1.5 is stored as "1.5". A null value reaches putString as null, which
     * SharedPreferences.Editor treats as removing the key.
     */
    @JvmStatic
    private fun SharedPreferences.Editor.putEditorValue(key: String, value: Any?) {
        when (value) {
            is Int -> putInt(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Long -> putLong(key, value)
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                putStringSet(key, value as Set<String>)
            }

            else -> putString(key, value?.toString())
        }
    }
}
