/*
 * Callbacks a DataInitTask posts: its customize data, then its loaded items.
 */
package app.task;

import java.util.ArrayList;

public interface DataInitObserver {
    void onCustomizeDataComplete(Object customizeData);
    void onDataUpdate(ArrayList<TaskItem> dataItems);
}
