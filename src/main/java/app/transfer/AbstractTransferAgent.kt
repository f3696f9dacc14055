/*
 * Base for agents that copy a batch of media items through a TransferStrategy and report progress
 * as a percentage. prepareItems must run first: it resets progress, sums the item sizes into
 * totalSize and hands the items to the subclass. startTransfer then checks size, free space and
 * destination, optionally wraps the work in a Hypnus session, and runs the subclass's doTransfer.
 * Strategies report copied bytes through the callback, which feeds increaseProgress.
 */
package app.transfer

import android.content.Context
import app.clone.util.SystemCloneLog
import app.hypnus.HypnusActions
import app.hypnus.HypnusHelper
import media.BaseMediaItem
import app.task.DataTransferObserver
import app.task.TaskRunner
import app.task.TransferTask

/**
 * Description: 文件传输代理基类
 *
 */
abstract class AbstractTransferAgent(
    private val mStrategy: TransferStrategy,
    private val mUseHypnus: Boolean
) : TransferTask<BaseMediaItem> {

    /**
     * Set only by prepareItems; volatile so a transfer thread sees the value written on the
     * preparing thread.
     */
    @Volatile
    var totalSize = 0L
        private set

    /**
     * Bytes reported so far; reset in prepareItems and only grown under the lock in
     * increaseProgress.
     */
    @Volatile
    private var transferredSize = 0L

    /**
     * Checks run in order and the first failure reports to the observer and returns without
     * calling doTransfer: zero total size, too little free space, then an invalid destination.
     */
    override fun startTransfer(
        context: Context,
        items: HashMap<Int, BaseMediaItem>,
        runner: TaskRunner,
        observer: DataTransferObserver
    ) {
        //1.校验文件大小
        if (totalSize == 0L) {
            SystemCloneLog.error("mTransSize is 0, abort transfer!")
            observer.onFailure(0, ArrayList())
            return
        }

        //2.校验 data 空间是否充足
        if (hasNoSpace()) {
            SystemCloneLog.error("hasNoSpace, abort transfer!")
            // Only the free-space failure uses code 101; the other two report 0.
            observer.onFailure(101, ArrayList())
            return
        }

        //校验目标是否有效
        if (!mStrategy.isDestValid(context)) {
            SystemCloneLog.error("onPreTransfer false, abort transfer!")
            observer.onFailure(0, ArrayList())
            return
        }

        // The finally block closes Hypnus and sets action 12 back to 0 even when doTransfer
        // throws; failures of the action calls are logged and do not stop the transfer.
        if (mUseHypnus) {
            try {
                HypnusHelper.open()
                try {
                    HypnusActions.reset()
                    HypnusActions.setAction(12, 300000)
                } catch (e: Exception) {
                    SystemCloneLog.errorMessage(
                        "AbsTransferFileAgent",
                        "HypnusServiceHelper.HypnusSetAction failed"
                    )
                }
                doTransfer(context, items, runner, observer, mStrategy) { size ->
                    increaseProgress(size, observer)
                }
            } finally {
                HypnusHelper.close()
                try {
                    HypnusActions.setAction(12, 0)
                } catch (e: Exception) {
                    SystemCloneLog.errorMessage(
                        "AbsTransferFileAgent",
                        "HypnusServiceHelper.HypnusSetAction failed"
                    )
                }
            }
        } else {
            doTransfer(context, items, runner, observer, mStrategy) { size ->
                increaseProgress(size, observer)
            }
        }
    }

    abstract fun doTransfer(
        context: Context,
        items: HashMap<Int, BaseMediaItem>,
        runner: TaskRunner,
        observer: DataTransferObserver,
        strategy: TransferStrategy,
        increaseSizeCallback: (Long) -> Unit
    )

    abstract fun prepareTransData(items: HashMap<Int, BaseMediaItem>)

    /**
     * Progress is reset before totalSize is recomputed, so a reused agent starts again from 0%.
     */
    override fun prepareItems(items: HashMap<Int, BaseMediaItem>) {
        //重置传输进度
        transferredSize = 0

        //计算总大小
        totalSize = sumFileSizes(items.values)

        prepareTransData(items)
    }

    /**
     * 计算整体传输进度百分比值
     */
    fun getProgressPercent(): Int {
        // Float division, e.g. 250 of 1000 bytes gives 0.25 * 100 = 25.
        return (transferredSize * 1f / totalSize * 100).toInt()
    }

    /**
     * 求 file 长度
     */
    fun sumFileSizes(fileList: Collection<BaseMediaItem?>): Long {
        var fileSizes: Long = 0
        for (fileInfo in fileList) {
            // Any null entry throws here, so prepareItems fails before prepareTransData runs.
            fileSizes += fileInfo!!.size
        }
        return fileSizes
    }

    /**
     * 检查 data 分区剩余空间是否充足, 需预留 500MB
     */
    fun hasNoSpace(): Boolean {
        val storageStats = FileUtils.getStorageStats()
        // The first value from getStorageStats must exceed totalSize by more than 524288000 bytes;
        // e.g. 1,000,000,000 free minus 500,000,000 leaves 500,000,000, which reports no space.
        return storageStats[0] - totalSize <= 524288000L
    }

    /**
     * 累加已传输大小并通知进度
     *
     * @param increaseSize 自上次更新后
     */
    @Synchronized
    fun increaseProgress(increaseSize: Long, observer: DataTransferObserver) {
        // Synchronized so that callbacks arriving at the same time add their increments one after
        // another.
        transferredSize += increaseSize
        observer.onProgress(getProgressPercent())
    }
}
