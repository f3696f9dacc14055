/*
 * Binds a FileItem to a square grid cell with a thumbnail and a checkbox, plus a square marker and
 * an overlay for transferred files. setModel observes the item as local field 0 and stores it in
 * the inherited state field. Notifications set dirty bit 1 for a whole-object change, 2 for
 * transferred and 4 for checked, and invalidateAll sets bit 8. executeBindings snapshots the bits,
 * then updates visibility under mask 0xb, the checked state under 0xd and the thumbnail under 9. A
 * transferred item shows the square view and overlay and hides the checkbox; an untransferred item
 * does the reverse.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.datatransfer.view.widget.FileThumb;
import com.coloros.systemclone.datatransfer.view.widget.SquareView;
import com.coui.appcompat.checkbox.COUICheckBox;

import binding.BindingIds;
import item.FileItem;
import app.task.TaskItem;

public class SquareItemBinding extends FileItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final View overlayView;

    public long dirtyFlags = -1;

    public SquareItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: container at 0, thumb at 1, checkBox at 2, squareView at 3 and overlayView
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SquareItemBinding(DataBindingComponent iComponent, View root, Object[] bindings) {
        // One observed local field, the FileItem at local id 0.
        super(iComponent, root, 1
                , (COUICheckBox) bindings[2]
                , (FileThumb) bindings[1]
                , (RelativeLayout) bindings[0]
                , (SquareView) bindings[3]
        );

        // set view
        this.checkBox.setTag(null);
        this.thumb.setTag(null);
        this.container.setTag(null);
        this.squareView.setTag(null);
        // Assigned before invalidateAll below, which schedules a bind that reads this field.
        this.overlayView = (View) bindings[4];
        this.overlayView.setTag(null);

        // must call after all fields
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((FileItem) object, fieldId);
            default:
                break;
        }
        return false;
    }

    /**
     * For example, a checked notification sets only bit 4, so the next pass reruns setChecked
     * under mask 0xd and skips visibility and the thumbnail.
     */
    public final boolean onModelChanged(FileItem model, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BindingIds.transferred) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BindingIds.checked) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.model == variableId) {
            setModel((FileItem) variable);
            return true;
        }
        return false;
    }

    public void setModel(FileItem model) {
        updateRegistration(0, model);
        // The item is stored in state, which executeBindings reads back as the model.
        this.state = model;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean checked = false;
        boolean squareVisible = false;
        boolean checkBoxVisible = false;
        TaskItem taskItem = null;

        // get variable
        FileItem model = state;

        if ((dirtyFlags & 0xf) != 0) {
            if ((dirtyFlags & 0xb) != 0) {
                // get boolean
                boolean transferred = model != null && model.isTransferred();

                if ((dirtyFlags & 0xb) != 0) {
                    // Records the branch only in the local copy; the field was already cleared.
                    dirtyFlags |= transferred ? 160L : 80L;
                }

                squareVisible = transferred;
                checkBoxVisible = !transferred;
            }

            if ((dirtyFlags & 9L) != 0) {
                if (model != null) {
                    // Without a model, taskItem stays null and bindThumb receives null.
                    taskItem = model.taskItem;
                }
            }
            if ((dirtyFlags & 0xd) != 0) {
                // A null model counts as unchecked.
                checked = model != null && model.isChecked();
            }
        }

        // view
        if ((dirtyFlags & 0xb) != 0) {
            this.checkBox.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
            this.squareView.setVisibility(squareVisible ? View.VISIBLE : View.GONE);
            this.overlayView.setVisibility(squareVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xd) != 0) {
            checkBox.setChecked(checked);
        }
        if ((dirtyFlags & 9) != 0) {
            FileItem.bindThumb(this.thumb, taskItem);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in masks 9, 0xb and 0xd, so the next pass rebinds every view.
            this.dirtyFlags = 8;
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
