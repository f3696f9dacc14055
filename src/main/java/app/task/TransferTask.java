/*
 * Contract for a typed item transfer that prepares a keyed item map and starts it with a runner
 * and observer.
 */
package app.task;

import android.content.Context;

import java.util.HashMap;

public interface TransferTask<T extends TaskItem> {
    void startTransfer(
            Context context,
            HashMap<Integer, T> items,
            TaskRunner runner,
            DataTransferObserver observer);

    void prepareItems(HashMap<Integer, T> items);
}
