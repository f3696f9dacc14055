package app.clone.util

import android.content.ContentResolver
import android.provider.Settings

object SettingsBooleanReader {
    /** A secure setting stored as 1 is true; unset or any other value is false. */
    @JvmStatic
    fun readBoolean(contentResolver: ContentResolver, key: String): Boolean =
        Settings.Secure.getInt(contentResolver, key, 0) == 1
}
