package app.transfer

import android.content.Context
import app.task.DataTransferObserver
import app.task.TaskRunner
import media.BaseMediaItem

/**
 * Copies the items one by one through the strategy, each under a name still free at the
 * destination. It stops at the first failed copy (code 0) or when the runner is stopped (code 1),
 * reporting the items copied so far.
 */
class MediaTransferAgent(strategy: TransferStrategy, useHypnus: Boolean) :
    AbstractTransferAgent(strategy, useHypnus) {

    override fun doTransfer(
        context: Context,
        items: HashMap<Int, BaseMediaItem>,
        runner: TaskRunner,
        observer: DataTransferObserver,
        strategy: TransferStrategy,
        increaseSizeCallback: (Long) -> Unit
    ) {
        val transferred = ArrayList<Int>()
        for ((position, item) in items) {
            if (runner.isStopped()) {
                observer.onFailure(1, transferred)
                return
            }
            if (!strategy.copyFile(context, item, strategy.createDestInfo(context, item), runner, increaseSizeCallback)) {
                observer.onFailure(if (runner.isStopped()) 1 else 0, transferred)
                return
            }
            transferred.add(position)
        }
        observer.onSuccess(transferred)
    }

    override fun prepareTransData(items: HashMap<Int, BaseMediaItem>) {}
}
