/*
 * Writes a list of strings to a new text file, one per line, after making sure the public Download
 * directory and the target directory exist.
 */
package app.clone.util

import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object MediaStoreUtils {
    /**
     * Resolved once, when the object is first used.
     */
    val downloadPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    @JvmStatic
    fun saveTextToFile(textList: List<String>, absoluteDir: String, fileName: String) {
        val downloadDir = File(downloadPath)
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val targetDir = File(absoluteDir)
        if (!targetDir.exists()) {
            // mkdir creates only the last path element, so a target whose parent is missing fails
            // here and nothing is written.
            val mkdir = targetDir.mkdir()
            if (!mkdir) {
                SystemCloneLog.errorMessage("MediaStoreUtils", "saveTextToFile mkdir error!")
                return
            }
        }
        val file = File(absoluteDir+ File.separator + fileName)
        // An existing file is left untouched rather than overwritten or appended to.
        if (file.exists()) {
            SystemCloneLog.debug("MediaStoreUtils", "saveTextToFile exists!")
            return
        }
        // Write errors are logged and swallowed, so callers get no signal that the save failed.
        runCatching {
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.use {
                textList.forEach { text ->
                    fileOutputStream.write(text.toByteArray())
                    fileOutputStream.write("\n".toByteArray())
                }
                fileOutputStream.flush()
            }
        }.exceptionOrNull()?.let { error ->
            SystemCloneLog.errorMessage("MediaStoreUtils", "saveTextToFile error: ${error.message}")
        }
    }
}
