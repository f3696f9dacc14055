package app.transfer

import android.os.Environment
import android.os.StatFs
import java.io.Closeable
import java.io.IOException

object FileUtils {
    /** The data partition's free and total bytes. */
    @JvmStatic
    fun getStorageStats(): LongArray {
        val stat = StatFs(Environment.getDataDirectory().path)
        return longArrayOf(stat.availableBytes, stat.totalBytes)
    }

    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                // nothing to do: the copy's result is already decided
            }
        }
    }

    /** "photo.jpeg" gives ["photo", ".jpeg"]; a name without an extension gives [name, ""]. */
    @JvmStatic
    fun splitName(name: String): Array<String> {
        val dot = name.lastIndexOf('.')
        return if (dot > 0) arrayOf(name.substring(0, dot), name.substring(dot)) else arrayOf(name, "")
    }

    /** The name itself when free, else the first free "name(1).ext", "name(2).ext" ... */
    @JvmStatic
    fun makeUniqueName(name: String, exists: (String) -> Boolean): String {
        val (base, ext) = splitName(name)
        var candidate = name
        var i = 0
        while (exists(candidate)) {
            candidate = "$base(${++i})$ext"
        }
        return candidate
    }
}
