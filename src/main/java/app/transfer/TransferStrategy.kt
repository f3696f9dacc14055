/*
 * Contract that an agent uses to check a destination, choose a name for each item and copy its
 * bytes while reporting progress; MediaStoreCopyStrategy is one implementation.
 */
package app.transfer

import android.content.Context
import media.BaseMediaItem
import app.task.TaskRunner

/**
 * Description: 文件拷贝策略
 *
 */
interface TransferStrategy {
    /**
     * Expected to pass copied byte counts to increaseSizeCallback and return whether the whole
     * item arrived.
     */
    fun copyFile(
        context: Context,
        fileInfo: BaseMediaItem,
        destInfo: DestFileInfo,
        runner: TaskRunner,
        increaseSizeCallback: (Long) -> Unit
    ): Boolean

    /**
     * 目标表是否有效
     */
    fun isDestValid(context: Context): Boolean

    /**
     * 检测目的表是否有同名文件，有进行自动重命名
     * @return 目标文件信息
     */
    fun createDestInfo(context: Context, fileInfo: BaseMediaItem): DestFileInfo

    /**
     * 传输前预处理
     */
    fun onPreTransfer(context: Context): Boolean
}
