/*
 * Holds one transfer row's selected and transferred flags and tells data binding through
 * BindingIds when either changes. Changes the user makes with toggle also reach the
 * SelectionListener, while plain setSelected calls only flip the flag. The static adapters pick
 * the row's thumbnail: Glide decodes photos and videos from their uri, and other items get a fixed
 * drawable chosen by kind.
 */
package item;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.widget.FileThumb;

import app.apps.AppItem;
import app.task.TaskItem;
import binding.BindingIds;
import media.BaseMediaItem;
import thumbloader.FileModel;

/** One selectable row of a transfer page: its task item, whether it is selected and transferred. */
public class FileItem extends BaseObservable {
    public final TaskItem taskItem;
    public final SelectionListener listener;
    /** A row with only its name line is drawn lower. */
    public final boolean singleItem;
    public boolean selected;
    public boolean transferred;

    public FileItem(TaskItem taskItem, SelectionListener listener) {
        this.taskItem = taskItem;
        this.listener = listener;
        // A BaseMediaItem always has its size as its title after loadFromCursor, so only items
        // without a title line count as single.
        this.singleItem = taskItem.title == null;
    }

    public boolean isChecked() {
        return selected;
    }

    public boolean isTransferred() {
        return transferred;
    }

    public void setTransferred(boolean transferred) {
        this.transferred = transferred;
        notifyPropertyChanged(BindingIds.transferred);
    }

    /** Sets the flag only; whoever counts the selection counts it. */
    public void setSelected(boolean selected) {
        setSelected(selected, false);
    }

    /** A transferred item is not selected again; a change is told to the listener when asked. */
    public void setSelected(boolean selected, boolean notify) {
        // Example: toggle on a transferred row returns here and changes nothing, while
        // setSelected(false) without notify still clears it. The early return on an unchanged
        // value also keeps the listener from counting the same change twice.
        if (this.selected == selected || (transferred && notify)) {
            return;
        }
        this.selected = selected;
        notifyPropertyChanged(BindingIds.checked);
        if (notify && listener != null) {
            listener.onSelectChanged(selected);
        }
    }

    public void toggle() {
        setSelected(!selected, true);
    }

    /**
     * Binding adapter of the rows' thumbnail: a photo or video is decoded by Glide from its content,
     * an app shows its icon, any other item its kind's icon.
     */
    public static void bindThumb(FileThumb view, TaskItem item) {
        int type = item instanceof BaseMediaItem ? ((BaseMediaItem) item).getDocumentType() : -1;
        if (type == BaseMediaItem.TYPE_IMAGE || type == BaseMediaItem.TYPE_VIDEO) {
            Glide.with(view).load(new FileModel(((BaseMediaItem) item).uri)).into(view);
            return;
        }
        // Cancels any Glide load still pending for this recycled view, so an earlier photo cannot
        // land over the drawable set next.
        Glide.with(view).clear(view);
        if (item instanceof AppItem) {
            view.setImageDrawable(((AppItem) item).icon);
        } else {
            // A null item and any non-media item, such as a contact, give -1 and the vCard icon. A
            // media file whose store gave no media type has 0 and gets the generic icon.
            view.setImageResource(iconOf(item == null ? -1 : type));
        }
    }

    /**
     * Codes 6 to 9 are the document kinds of getDocumentType; bindThumb never sends images or
     * videos here.
     */
    private static int iconOf(int type) {
        switch (type) {
            case -1:
                return R.drawable.file_vcard_icon;
            case BaseMediaItem.TYPE_AUDIO:
                return R.drawable.file_audio_icon;
            case 6:
                return R.drawable.file_doc_icon;
            case 7:
                return R.drawable.file_excel_icon;
            case 8:
                return R.drawable.file_ppt_icon;
            case 9:
                return R.drawable.file_pdf_icon;
            default:
                return R.drawable.file_other_icon;
        }
    }

    /** Binding adapter: the row's minimum height. */
    public static void setMinHeight(View view, float minHeight) {
        // The binding passes a float, which is truncated here to whole pixels.
        view.setMinimumHeight((int) minHeight);
    }
}
