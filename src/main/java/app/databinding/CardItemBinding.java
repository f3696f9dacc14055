/*
 * Binds an AlbumItem to a card row that shows a thumbnail, a title and a subtitle, all taken from
 * the item's taskItem. setViewModel, or setVariable with BindingIds.model, registers the item as
 * observed local field 0, stores it and sets dirty bit 1. A later change notification carrying
 * BindingIds.all reaches onFieldChange and sets the same bit again. executeBindings snapshots and
 * clears the dirty bits, then pushes the taskItem values into the views when bit 1 or the
 * invalidate bit 2 is set. Every read and write of the flags happens under the binding's lock,
 * because notifications can arrive from other threads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.widget.FileThumb;
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingIds;
import item.AlbumItem;
import app.task.TaskItem;

public class CardItemBinding extends ThumbItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression still need a slot in the bindings array;
     * each entry maps a layout id to its array index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind was requested; -1 marks
     * everything pending until the constructor narrows it to 2.
     */
    public long dirtyFlags = -1;

    // view
    public final COUICardListSelectedItemLayout itemLayout;

    static {
        sViewsWithIds.put(R.id.item_layout, 4);
        sViewsWithIds.put(R.id.right_layout, 5);
        sViewsWithIds.put(R.id.color_preference_widget_jump, 6);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has seven slots: indexes 0 to 3 are views found by their binding tags, and 4
        // to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CardItemBinding(DataBindingComponent iComponent, View root, Object[] bindings) {
        // The count of 1 is the number of observed local fields; only the view model, at local id
        // 0, is watched.
        super(iComponent, root, 1, (ImageView) bindings[6]
                , (FileThumb) bindings[1]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[5]
        );

        // set view
        this.thumb.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.itemLayout = (COUICardListSelectedItemLayout) bindings[0];
        this.itemLayout.setTag(null);

        // must call after all fields
        setRootTag(root);
        // This must run after every view field is assigned, because it schedules a bind that
        // touches them.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((AlbumItem) object, fieldId);
            default:
                break;
        }
        return false;
    }

    public final boolean onViewModelChanged(AlbumItem viewModel, int fieldId) {
        // Only a whole-object change marks the views dirty; any other property id returns false,
        // so no rebind is scheduled for it.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.model == variableId) {
            setViewModel((AlbumItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(AlbumItem viewModel) {
        // Moves the observer from any previous item to this one, or drops it when the item is
        // null, under local id 0 so that onFieldChange case 0 receives its notifications.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so bits set by another thread during
            // binding survive for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AlbumItem viewModel = this.viewModel;
        String subtitle = null;
        TaskItem taskItem = null;

        if ((dirtyFlags & 3L) != 0) {
            // A null model or a null taskItem leaves taskItem and subtitle null, so the binders
            // and setText receive null rather than the previous values.
            if (viewModel != null) {
                taskItem = viewModel.taskItem;
            }
            if (taskItem != null) {
                subtitle = taskItem.text;
            }
        }
        // handle view
        if ((dirtyFlags & 3L) != 0) {
            AlbumItem.bindThumb(this.thumb, taskItem);
            AlbumItem.bindTitle(this.titleView, taskItem);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 falls inside mask 3, so the next pass rebinds all views even when no
            // model is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
