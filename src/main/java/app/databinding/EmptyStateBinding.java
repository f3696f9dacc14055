/*
 * Binds one String variable, text, to the message view of the empty-state layout. setVariable or
 * setText stores the value and sets dirty bit 1, and invalidateAll sets bit 2; each requests a
 * rebind. executeBindings later takes and clears the bits under the lock and copies text into the
 * view when either bit is set. The layout observes no fields, so onFieldChange never reports a
 * change.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingIds;

public class EmptyStateBinding extends EmptyStateBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the image is found by id, at slot 2; slots 0 and 1 (container and message view) are
        // filled from the layout's binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.empty_image, 2);
    }

    public long mDirtyFlags;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags the layout put on these two views; mapBindings has already used
        // them to fill the slots.
        this.container.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with bit 2, so the first executeBindings writes the
        // current text, null until one is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object data) {
        if (BindingIds.text != localFieldId) {
            return false;
        }
        setText((String) data);
        return true;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            // The lock pairs with executeBindings, which reads and clears the flags under the same
            // monitor.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot then clear, so a setText arriving during this pass stays marked for the
            // next one instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 3 covers bit 1 (new text) and bit 2 (invalidateAll).
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.messageView, this.text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int localFieldId) {
        return false;
    }
}
