/*
 * Wraps one album's task item for data binding. The static adapters draw the cover through
 * FileItem's thumbnail rules and the count line from the item's title.
 */
package item;

import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.coloros.systemclone.datatransfer.view.widget.FileThumb;

import app.task.TaskItem;

/** One album row: the album's task item. */
public class AlbumItem extends BaseObservable {
    public final TaskItem taskItem;

    public AlbumItem(TaskItem taskItem) {
        this.taskItem = taskItem;
    }

    /** Binding adapter of the album's cover. */
    public static void bindThumb(FileThumb view, TaskItem item) {
        // When the item is a BucketItem, its type is image, so this loads its cover photo with
        // Glide.
        FileItem.bindThumb(view, item);
    }

    /** Binding adapter of the album's second line (its count). */
    public static void bindTitle(TextView view, TaskItem item) {
        view.setText(item == null ? null : item.title);
    }
}
