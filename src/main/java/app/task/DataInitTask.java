/*
 * Loads a data set through a TaskRunner and hands the results to an observer. start swaps in a
 * fresh runner from createTaskRunner and posts notifyAllData to it. notifyAllData calls
 * loadCustomizeData, which gives null unless overridden, and then the subclass's loadDataItems,
 * passing each result to MainThreadPoster for delivery. The notify methods forward to the
 * observer, or log an error once cancel has cleared it; cancel also stops the current runner.
 */
package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.clone.util.SystemCloneLog;
import app.threading.MainThreadPoster;

public abstract class DataInitTask {

    public Context context;
    public int dataType;
    public TaskRunner runner;
    public DataInitObserver observer;

    public Handler mainHandler;


    public DataInitTask(Context context, int dataType, DataInitObserver observer) {
        this.context = context;
        this.dataType = dataType;
        mainHandler = new Handler(Looper.getMainLooper());
        runner = new PostingTaskRunner();
        this.observer = observer;
    }

    public void cancel() {
		this.runner.stop();
		// Results already handed to MainThreadPoster still run their notify method, which then
		// finds the observer null and logs instead of calling back.
		this.observer = null;
    }

    public Object loadCustomizeData() {
        return null;
    }

    public void start() {
        // The runner made in the constructor is replaced here, so a cancel before start stops only
        // that earlier runner, not the one created now.
        this.runner = createTaskRunner();
        this.runner.post(this::notifyAllData);
    }

    public TaskRunner createTaskRunner() {
        return new PostingTaskRunner();
    }

    public final void notifyAllData() {
        postCustomizeData(loadCustomizeData());
        postDataUpdate(loadDataItems());
    }

    public final void notifyCustomizeData(Object customizeData) {
        if(observer != null) {
            observer.onCustomizeDataComplete(customizeData);
        } else {
            SystemCloneLog.errorMessage("DataInit", "notifyCustomizeDataComplete failed! mDataInitObserver is null");
        }
    }

    public final void notifyDataUpdate(ArrayList<TaskItem> dataItems) {
        if(observer != null) {
            observer.onDataUpdate(dataItems);
        } else {
            SystemCloneLog.errorMessage("DataInit", "notifyDataUpdate failed! mDataInitObserver is null");
        }
    }

    public final void postCustomizeData(Object customizeData) {
        MainThreadPoster.post(this.context,
                () -> notifyCustomizeData(customizeData));
    }

    public final void postDataUpdate(ArrayList<TaskItem> dataItems) {
        MainThreadPoster.post(this.context,
        () -> notifyDataUpdate(dataItems));
    }

    public abstract ArrayList<TaskItem> loadDataItems();
}
