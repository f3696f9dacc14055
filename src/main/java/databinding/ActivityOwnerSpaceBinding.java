/*
 * Ties the inflated owner-space layout to its single view reference and an untyped view model
 * slot. The public constructor scans the view tree once through mapBindings, and the private one
 * takes the frame from the resulting array and tags the root. Nothing is ever marked dirty, so
 * executeBindings never has work to do.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.dorvarel.R;

import binding.BindingIds;

/**
 * Binding of activity_owner_space: the root (slot 0) holds guide_frame (slot 1), where the guide
 * pages go. The view model is held for the layout; no view shows one of its values.
 */
public class ActivityOwnerSpaceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guide_frame, 1);
    }

    public final FrameLayout guideFrame;
    protected Object viewModel;

    public ActivityOwnerSpaceBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the bindings array: slot 0 for the root and slot 1 for guide_frame, as
        // mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityOwnerSpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields, which is why onFieldChange has nothing to handle
        // and returns false.
        super(bindingComponent, root, 0);
        guideFrame = (FrameLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public Object getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id returns false, so the caller can tell the value was not taken.
        if (BindingIds.viewModel == variableId) {
            viewModel = value;
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
