/*
 * Extends the data-init flow with a timed item transfer. startTransfer wraps the work in an
 * internal observer, and startTransferWithObserver swaps in a runner from createTransferRunner and
 * posts doTransfer to it. doTransfer resets progress and the start time, lets the subclass prepare
 * the items, then hands them to transferItems. The subclass reports back through that observer:
 * progress is paced by notifyProgressIfNeeded, and each outcome records elapsed-time stats via
 * DCSUtils, posts to transferObserver through MainThreadPoster, then calls onTransferComplete.
 */
package app.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.clone.util.DCSUtils;
import app.clone.util.SystemCloneLog;
import app.threading.MainThreadPoster;

public abstract class DataTransferTask extends DataInitTask {
    /**
     * Receives progress and the final outcome; it is separate from the inherited init observer and
     * is cleared by cancel.
     */
    public DataTransferObserver transferObserver;
    public int transferType;

    /**
     * Last percent posted, in 0 to 100; notifyProgressIfNeeded ignores a repeat of it, and
     * doTransfer resets it to 0.
     */
    public int transferProgress = 0;

    /**
     * Wall-clock millis when doTransfer began; both report methods and the progress pacing measure
     * elapsed time from it.
     */
    public long startTime = 0L;

    public DataTransferTask(
            Context context,
            int dataType,
            int type,
            DataInitObserver observer,
            DataTransferObserver dataTransferObserver
    ) {
        super(context, dataType, observer);

        this.transferObserver = dataTransferObserver;
        this.transferType = type;
    }

    public final void reportTransferFailed(
            int transferErrorCode,
            ArrayList<Integer> transferResults
    ) {
        long now = System.currentTimeMillis();
        long costTime = now - startTime;
        String message = "transfer failed! costTime=" + costTime;
        SystemCloneLog.debug("DataTransfer", message);
        // Result code 1 marks failure here, while reportTransferSuccess uses 0; the count is the
        // size of the list passed in, so that list must not be null.
        HashMap<String, String> stats = createStatsBuilder()
                .setTransType(transferType)
                .setTransScene(dataType)
                .setTransResult(1)
                .setTransFailedReason(transferErrorCode)
                .setTransCount(transferResults.size())
                .setTransTime(costTime)
                .getParams();
        DCSUtils.reportTransferDataEvent(context, stats);
        // Stats are sent before the observer hears of the outcome, and the notify runs later
        // through MainThreadPoster, so it sees whether cancel has cleared transferObserver by
        // then.
        MainThreadPoster.post(
                context,
                () -> notifyTransferFailed(transferErrorCode, transferResults)
        );
    }

    public final void postProgress(int percent) {
        MainThreadPoster.post(this.context,
                () -> notifyTransferProgress(percent));
    }

    public final void reportTransferSuccess(ArrayList<Integer> transferResults) {
        long costTime = System.currentTimeMillis() - startTime;
        String message = "transfer success! costTime=" + costTime;
        SystemCloneLog.debug("DataTransfer", message);
        HashMap<String, String> stats = createStatsBuilder()
                .setTransType(transferType)
                .setTransScene(dataType)
                .setTransResult(0)
                .setTransCount(transferResults.size())
                .setTransTime(costTime)
                .getParams();
        DCSUtils.reportTransferDataEvent(context, stats);
        MainThreadPoster.post(context,
                () -> notifyTransferSuccess(transferResults));
    }

    public DCSUtils.ReportBuilder createStatsBuilder() {
        return new DCSUtils.ReportBuilder(this.context);
    }

    /**
     * Transfer complete callback
     * @param result true for success, false for fail
     */
    public void onTransferComplete(boolean result) {
        // Only logs here; subclasses may override it. It runs after the outcome has been handed to
        // MainThreadPoster, not necessarily after that outcome has been delivered.
        SystemCloneLog.debug("DataTransfer", "onTransferComplete,success: " + result);
    }

    @Override
    public void cancel() {
        // Clearing transferObserver as well makes transfer notifies still queued in
        // MainThreadPoster log an error instead of calling back.
        super.cancel();
        observer = null;
        transferObserver = null;
        runner.stop();
    }

    public abstract void prepareTransfer(HashMap<Integer, TaskItem> items);

    public void startTransfer(HashMap<Integer, TaskItem> items) {
        // The anonymous observer routes subclass events: progress goes through the pacing in
        // notifyProgressIfNeeded, and each outcome goes through its report method followed by
        // onTransferComplete.
        startTransferWithObserver(items, new DataTransferObserver() {
            @Override
            public void onProgress(int progress) {
                notifyProgressIfNeeded(progress);
            }

            @Override
            public void onSuccess(ArrayList<Integer> transferredItems) {
                reportTransferSuccess(transferredItems);
                onTransferComplete(true);
            }

            @Override
            public void onFailure(int errorCode, ArrayList<Integer> transferredItems) {
                reportTransferFailed(errorCode, transferredItems);
                onTransferComplete(false);
            }
        });
    }

    public TaskRunner createTransferRunner() {
        return new BackgroundTaskRunner();
    }

    /**
     * When posted by startTransferWithObserver it runs on the transfer runner; state is reset
     * before prepareTransfer so that pacing and cost time count from this run.
     */
    public final void doTransfer(
            HashMap<Integer, TaskItem> items,
            DataTransferObserver observer
    ) {
        this.transferProgress = 0;
        this.startTime = System.currentTimeMillis();
        // prepareTransfer sees the map even when it is null or empty, before the emptiness check
        // below.
        this.prepareTransfer(items);
        boolean hasItems = items != null && items.size() > 0;
        if (hasItems) {
            // this.runner is the one set by startTransferWithObserver, so transferItems can post
            // further work on it or check isStopped.
            transferItems(items, this.runner, observer);
        }
        else
        {
            // A null or empty map fails with code 0 and an empty list, through the given observer:
            // stats, the main-thread post and onTransferComplete, as any other failure.
            observer.onFailure(0, new ArrayList<>());
        }
    }

    public abstract void transferItems(
            HashMap<Integer, TaskItem> items,
            TaskRunner runner,
            DataTransferObserver dataTransferObserver);

    public void startTransferWithObserver(
            HashMap<Integer, TaskItem> items,
            DataTransferObserver observer
    ) {
        // Replaces the init runner, so a cancel after this point stops the transfer runner, while
        // a cancel before it stops only the earlier one.
        this.runner = createTransferRunner();
        this.runner.post(() -> doTransfer(items, observer));
    }

    public final void notifyTransferFailed(int errorCode, ArrayList<Integer> transferredItems) {
        if(this.transferObserver != null) {
            this.transferObserver.onFailure(errorCode, transferredItems);
        } else {
            SystemCloneLog.errorMessage(
                    "DataTransfer",
                    "notifyTransferFailed failed!"
                            + " mDataTransferObserver is null"
            );
        }
    }

    public final void notifyTransferProgress(int percent) {
        if(this.transferObserver != null) {
            this.transferObserver.onProgress(percent);
        } else {
            SystemCloneLog.errorMessage(
                    "DataTransfer",
                    "notifyTransferProgress failed!"
                            + " mDataTransferObserver is null"
            );
        }
    }

    public final void notifyTransferSuccess(ArrayList<Integer> transferredItems) {
        if(this.transferObserver != null) {
            this.transferObserver.onSuccess(transferredItems);
        } else {
            SystemCloneLog.errorMessage(
                    "DataTransfer",
                    "notifyTransferSuccess failed!"
                            + " mDataTransferObserver is null"
            );
        }
    }

    /**
     * It sleeps on the calling thread, which is whichever thread invoked the internal observer's
     * onProgress, so that call blocks until the paced steps finish.
     */
    public void notifyProgressIfNeeded(int newProgress) {
        if (newProgress <= 100 && newProgress >= 0
                && newProgress != this.transferProgress) {

            // Progress is paced at 10 ms per percent since the transfer started;
            // if ahead of that pace, intermediate values are posted in 10 ms steps.
            long progressTime = newProgress * 10L;
            long currentTime = System.currentTimeMillis();
            long actualDelta = currentTime - this.startTime;
            long remainingTime = progressTime - actualDelta;

            if (remainingTime <= 0L) {
                transferProgress = newProgress;
                postProgress(transferProgress);
            } else {
                // For example, 200 ms elapsed, new 50, last 20: progressTime is 500, remainingTime
                // 300, giving 30 steps of 10 ms.
                int count = (int) (remainingTime / 10L);
                if (count <= 0) {
                    transferProgress = newProgress;
                    postProgress(transferProgress);
                } else {
                    // With those numbers delta is 30/30 = 1.0, so the loop posts 20, 21 … 49 and
                    // then 50 below; a drop in progress gives a negative delta and counts down.
                    float delta = (float) (newProgress - transferProgress) / count;
                    for (int index = 0; index < count; index++) {
                        try {
                            int newTransferProgress =
                                    this.transferProgress + (int) (index * delta);
                            postProgress(newTransferProgress);
                            Thread.sleep(10L);
                        } catch (InterruptedException interruptedException) {
                            // An interrupt only logs, and the loop goes on with the next step.
                            SystemCloneLog.errorMessage(
                                    "DataTransfer",
                                    "notifyProgressIfNeeded e="
                                            + interruptedException.toString()
                            );
                        }
                    }
                    // Ends exactly on newProgress, since the truncated steps never reach it.
                    this.transferProgress = newProgress;
                    postProgress(this.transferProgress);
                }
            }
        }
    }
}
