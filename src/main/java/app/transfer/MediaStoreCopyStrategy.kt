/*
 * MediaStore-backed strategy that creates a new row for each item and streams the source Uri's
 * bytes into it. createDestInfo picks a display name not yet used under relativePath, then
 * copyFile inserts a row with that name and copies in 64 KiB chunks, reporting bytes in batches
 * through the callback. Direction 1 makes every insert and query go to the table returned by
 * UriUtils.toOwnerUri. A copy that fails or is stopped deletes its inserted row, so only complete
 * copies stay in the table.
 */
package app.transfer

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import app.clone.util.AppUtils
import app.clone.util.SystemCloneLog
import media.BaseMediaItem
import app.task.TaskRunner
import app.task.UriUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Description: 基于 MediaStore 接口间文件拷贝
 *
 */
class MediaStoreCopyStrategy(
    direction: Int, tableUri: Uri,
    private val relativePath: String
) : TransferStrategy {

    /**
     * Direction 1 uses the converted table for every insert and query below.
     */
    private val tableUri: Uri = if (direction == 1) UriUtils.toOwnerUri(tableUri) else tableUri

    /**
     * Returns true only when the whole source has been read and flushed; a null source Uri or a
     * failed insert returns false before any row or stream is opened.
     */
    override fun copyFile(
        context: Context,
        fileInfo: BaseMediaItem,
        destInfo: DestFileInfo,
        runner: TaskRunner,
        increaseSizeCallback: (Long) -> Unit
    ): Boolean {
        val srcFile = fileInfo.uri
        if (srcFile == null) {
            SystemCloneLog.errorMessage(
                "CopyByMediaStoreStrategy",
                "copyFile failed! srcFile is null"
            )
            return false
        }

        // The row is inserted before the streams open, so every later failure path must delete it.
        val destUri = insertDestUri(context, fileInfo, destInfo.destName)
        if (destUri == null) {
            SystemCloneLog.errorMessage(
                "CopyByMediaStoreStrategy",
                "copyFile failed! srcUri=$srcFile, destUri=$destUri"
            )
            return false
        }

        var success = false
        var writeSize = 0L
        var `is`: InputStream? = null
        var os: OutputStream? = null
        try {
            //打开用于 读写 的 IO 流
            `is` = context.contentResolver.openInputStream(srcFile)
            os = context.contentResolver.openOutputStream(destUri)
            if (`is` == null || os == null) {
                SystemCloneLog.errorMessage(
                    "CopyByMediaStoreStrategy",
                    "copyFile failed! is=" + `is` + ", os=" + os
                )
            } else {
                val bis = BufferedInputStream(`is`)
                // The variables are replaced by the buffered wrappers so that closeQuietly in
                // finally closes the wrappers, and through them the underlying streams.
                `is` = bis
                val bos = BufferedOutputStream(os)
                os = bos
                // 65536 bytes per read, so one progress batch covers at most about 202 reads of
                // this size.
                val buffer = ByteArray(65536)
                var len: Int
                var statCount = 0
                var lastWriteSize = 0L
                while (true) {
                    //任务停止时视为拷贝失败
                    if (runner.isStopped())
                        break
                    len = bis.read(buffer)
                    // read returns -1 at end of stream; only this path marks the copy as
                    // successful, once the buffered tail has reached the destination.
                    if (len <= 0) {
                        bos.flush()
                        success = true
                        break
                    }
                    bos.write(buffer, 0, len)
                    writeSize += len.toLong()
                    // The post-increment compares the old value, so the callback fires on the read
                    // where statCount was 201, i.e. every 202 writes, and reports only the bytes
                    // since the last report.
                    if (statCount++ > STAT_COUNT_THRESHOLD) {
                        //进度
                        increaseSizeCallback.invoke(writeSize - lastWriteSize)
                        lastWriteSize = writeSize
                        statCount = 0
                    }
                }

                // Sends the tail bytes not yet reported, so the callback total equals writeSize,
                // even when the copy is stopped partway.
                if (writeSize - lastWriteSize != 0L) {
                    increaseSizeCallback(writeSize - lastWriteSize)
                }
            }
        } catch (e: FileNotFoundException) {
            SystemCloneLog.errorMessage(
                "CopyByMediaStoreStrategy",
                "onTransferFile failed FileNotFoundException:e=$e"
            )
        } catch (e: IOException) {
            SystemCloneLog.errorMessage(
                "CopyByMediaStoreStrategy",
                "onTransferFile failed IOException:e=$e"
            )
        } finally {
            FileUtils.closeQuietly(`is`, os)
        }

        // Covers a stop request, null streams and IO errors alike; the partly written row is
        // removed.
        if (!success) {
            //复制失败要删除已经创建的目标文件
            context.contentResolver.delete(destUri, null, null)
        }
        return success
    }

    override fun isDestValid(context: Context): Boolean {
        return isDestTableValid(context)
    }

    override fun createDestInfo(context: Context, fileInfo: BaseMediaItem): DestFileInfo {
        val srcName = fileInfo.mDisplayName
        // makeUniqueName is given a check that asks the table whether a candidate name already
        // exists under relativePath.
        val destName = FileUtils.makeUniqueName(srcName) {
            hasSameDisplayName(context, it, tableUri)
        }
        return DestFileInfo(destName)
    }

    override fun onPreTransfer(context: Context): Boolean {
        return true // no need preTransfer
    }

    /**
     * Synchronized so inserts from concurrent copies on this strategy run one at a time.
     */
    @Synchronized
    private fun insertDestUri(context: Context, fileInfo: BaseMediaItem, destName: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.MediaColumns.DISPLAY_NAME, destName)
            put(MediaStore.MediaColumns.MIME_TYPE, fileInfo.mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }
        // insert may return null, which copyFile treats as a failed copy.
        return context.contentResolver.insert(tableUri, values)
    }

    /**
     * 查询目的路径是否有可用 table
     */
    private fun isDestTableValid(context: Context): Boolean {
        var cursor: Cursor? = null
        // Only a thrown exception marks the table invalid; the query's result is not examined
        // beyond closing it.
        return try {
            cursor = context.contentResolver.query(
                tableUri, null,
                null, null, null)
            true
        } catch (e: Exception) {
            SystemCloneLog.errorMessage(
                "CopyByMediaStoreStrategy",
                "isDestTableValid e=" + e
            )
            false
        } finally {
            AppUtils.closeCursorQuietly(cursor)
        }
    }

    /**
     * Exact-match check over the rows that querySimilarDisplayNames returns; an empty result,
     * including one caused by a query error, counts as no clash.
     */
    private fun hasSameDisplayName(
        context: Context, displayName: String,
        tableUri: Uri
    ): Boolean {
        val displayNames: List<String> =
            querySimilarDisplayNames(context, displayName, tableUri)
        for (name in displayNames) {
            if (TextUtils.equals(displayName, name)) {
                return true
            }
        }
        return false
    }

    /**
     * Collects non-empty display names under relativePath that either equal the name or match the
     * LIKE pattern; errors are logged and the names gathered so far are returned.
     */
    private fun querySimilarDisplayNames(
        context: Context, displayName: String, tableUri: Uri
    ): ArrayList<String> {
        val displayNames = ArrayList<String>()
        var cursor: Cursor? = null
        try {
            val columns = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
            // 比如：查询 "test(1).jpg" 时，所有 "test*.jpg" 查询出来。
            val selection = "(${MediaStore.MediaColumns.DISPLAY_NAME}=? or ${MediaStore.MediaColumns.DISPLAY_NAME} like ?) " +
                "and ${MediaStore.MediaColumns.RELATIVE_PATH}=?"
            // The exact-match argument is needed because the pattern alone never matches the bare
            // name: in LIKE, "_" needs one character, so "test_%.jpg" matches "test(1).jpg" but
            // not "test.jpg".
            val selectionArgs = arrayOf(displayName, similarPattern(displayName), relativePath)
            cursor = context.contentResolver.query(tableUri, columns, selection, selectionArgs, null)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                    val name = cursor.getString(index)
                    if (!TextUtils.isEmpty(name)) {
                        displayNames.add(name)
                    }
                }
            }
        } catch (e: Exception) {
            SystemCloneLog.errorMessage("CopyByMediaStoreStrategy", "getSimilarDisplayName failed! e=$e")
        } finally {
            AppUtils.closeCursorQuietly(cursor)
        }
        return displayNames
    }

    /**
     * Inserts "_%" between the two parts from splitName, so a name with no numbered variant still
     * needs at least one extra character to match.
     */
    private fun similarPattern(displayName: String): String {
        val nameArray = FileUtils.splitName(displayName)
        //指定文件名的通配符，例：用户输入filename=photo,ext=jpeg,
        //则sql 的 wildcard 为  photo_%.jpeg
        return nameArray[0] + "_%" + nameArray[1]
    }

    companion object {
        /**
         * Number of reads, plus one, between progress callbacks in copyFile.
         */
        private const val STAT_COUNT_THRESHOLD = 200
    }
}
