/*
 * Shows or hides a loading layout based on one boolean. setLoading, or setVariable with
 * BindingIds.loading, stores the flag, sets dirty bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings makes the root layout VISIBLE when loading is true and GONE
 * otherwise, and changes nothing when neither bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.datatransfer.R;
import com.coui.appcompat.progressbar.COUILoadingView;

import binding.BindingIds;

public class LoadingViewBinding extends LoadingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The loading view and its text have ids but no binding expressions; they take slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.empty_loading, 1);
        sViewsWithIds.put(R.id.loading_text, 2);
    }

    public LoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LoadingViewBinding(DataBindingComponent iComponent, View root, Object[] bindings) {
        // Zero observed fields: loading is a plain boolean, so nothing is registered and
        // onFieldChange always reports no change.
        super(iComponent, root, 0
                , (COUILoadingView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );

        // set view
        this.contentLayout.setTag(null);

        // must call after all fields
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.loading == variableId) {
            // The cast unboxes the value, so the variable must be a Boolean.
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // This default never reaches the view: it is replaced under the same mask 3 that guards
        // setVisibility.
        int loadingVisibility = View.VISIBLE;

        // get boolean
        boolean loading = this.loading;

        if ((dirtyFlags & 3L) != 0) {
            if ((dirtyFlags & 3L) != 0) {
                // Records the branch only in the local copy; the field was already cleared.
                dirtyFlags |= loading ? 8L : 4L;
            }

            loadingVisibility = loading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0) {
            this.contentLayout.setVisibility(loadingVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so the first pass after construction applies the current
            // flag, false by default, and hides the layout.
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
