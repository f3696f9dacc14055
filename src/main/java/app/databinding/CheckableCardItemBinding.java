/*
 * Binds a FileItem to a selectable card row that shows a thumbnail, a title, a summary, a checkbox
 * and a transferred icon. setModel observes the item as local field 0. Its notifications set dirty
 * bit 1 for a whole-object change, 2 for the transferred property and 4 for checked, while bit 8
 * marks a full invalidate. executeBindings snapshots the bits and updates only the views whose
 * guard mask matches: 9 for thumbnail, height and texts, 0xb for checkbox and icon visibility, and
 * 0xd for the checked state. A transferred item hides the checkbox and shows the icon in its
 * place.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.widget.FileThumb;
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.checkbox.COUICheckBox;

import binding.BindingIds;
import item.FileItem;
import app.task.TaskItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckableCardItemBinding extends CheckableItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression: index 7 is rightLayout and index 8 is frame.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1;

    public final COUICardListSelectedItemLayout itemLayout;

    static {
        sViewsWithIds.put(R.id.right_layout, 7);
        sViewsWithIds.put(R.id.check_transflag_frame, 8);
    }

    public CheckableCardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 6 are tagged views, and 7 and 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CheckableCardItemBinding(DataBindingComponent iComponent, View root, Object[] bindings) {
        // One observed local field, the FileItem at local id 0.
        super(iComponent, root, 1
                , (COUICheckBox) bindings[5]
                , (FrameLayout) bindings[8]
                , (FileThumb) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[6]
        );

        // set view
        this.checkBox.setTag(null);
        this.thumb.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.summaryView.setTag(null);
        this.itemLayout = (COUICardListSelectedItemLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.icon.setTag(null);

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
     * Each property id sets its own bit. For example, a checked change sets only bit 4, so only
     * the setChecked step runs again and the thumbnail and texts are left untouched.
     */
    private boolean onModelChanged(FileItem model, int fieldId) {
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
        this.model = model;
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

        float contentMinHeight = 0;
        boolean checked = false;
        boolean titleVisible = false;
        int checkboxVisibility = View.GONE;
        String title = null;
        boolean iconVisible = false;
        TaskItem taskItem = null;
        String summary = null;

        // get variable
        FileItem model = this.model;

        boolean singleItem = false;
        // 0xf covers all four bits; if none is set, nothing is recomputed.
        if ((dirtyFlags & 0xf) != 0) {

            if ((dirtyFlags & 9) != 0) {
                if (model != null) {
                    taskItem = model.taskItem;
                    // A null model keeps singleItem false and taskItem null, which selects the
                    // normal height and leaves the texts null.
                    singleItem = model.singleItem;
                }

                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags |= singleItem ? 128L : 64L;
                }

                // singleItem true picks recycle_view_single_item_min_height and false picks
                // recycle_view_item_min_height; the dimension is read through the content layout's
                // resources.
                contentMinHeight = this.contentLayout.getResources()
                        .getDimension(singleItem ? R.dimen.recycle_view_single_item_min_height : R.dimen.recycle_view_item_min_height);
                if (taskItem != null) {
                    title = taskItem.title;
                    summary = taskItem.text;
                }
                // A null title hides the title view instead of showing it empty.
                titleVisible = title != null;
                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags |= titleVisible ? 512L : 256L;
                }
            }

            if ((dirtyFlags & 0xb) != 0) {
                // get boolean
                boolean iconAndFadeVisible = model != null && model.isTransferred();

                if ((dirtyFlags & 0xb) != 0) {
                    dirtyFlags |= iconAndFadeVisible ? 2080L : 1040L;
                }

                iconVisible = iconAndFadeVisible;
                // The checkbox and icon are always opposite: a transferred item shows the icon and
                // hides the checkbox.
                checkboxVisibility = iconAndFadeVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xd) != 0) {
                // A null model counts as unchecked.
                checked = model != null && model.isChecked();
            }
        }

        // view
        if ((dirtyFlags & 0xb) != 0) {
            this.checkBox.setVisibility(checkboxVisibility);
            this.icon.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xd) != 0) {
            checkBox.setChecked(checked);
        }
        if ((dirtyFlags & 9) != 0) {
            FileItem.bindThumb(this.thumb, taskItem);
            FileItem.setMinHeight(this.contentLayout, contentMinHeight);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.summaryView, summary);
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
