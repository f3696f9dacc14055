/*
 * Binds an ImageAlbumViewModel to a page made of a coordinator root, a list container, an
 * empty-state view stub and two included layouts, a loading indicator and an app bar. Four
 * LiveData fields of the model are observed in registration slots 0 to 3: loading, titleText,
 * emptyState and emptyText. A value change, a new model or invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits, re-reads only the fields whose
 * masks are hit, pushes container and stub visibility, the loading flag, the title and the stub
 * text, then runs the included and stub bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coloros.systemclone.datatransfer.R;

import binding.BindingIds;
import app.toolbar.binding.ActivityToolbarBinding;
import viewmodel.ImageAlbumViewModel;

public class RecyclerPageBinding extends RecyclerPageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        // Both includes hang off layout slot 0 and fill binding slots 3 (loading) and 4 (app bar),
        // the indices the constructor casts.
        includedLayouts.setIncludes(0, new String[]{"loading_layout", "appbar_with_divider_layout"}, new int[]{3, 4}, new int[]{R.layout.loading_layout, com.coloros.systemclone.common.R.layout.appbar_with_divider_layout});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Id lookups fill slots 2 (empty stub) and 5 (recycler view); slots 0 and 1, the root and
        // the container, come from layout tags.
        viewsWithIds.put(R.id.empty_stub, 2);
        viewsWithIds.put(R.id.recyler_view_id, 5);
    }

    public final LoadingBinding loadingBinding;
    public final ActivityToolbarBinding appBarBinding;
    public long mDirtyFlags;

    public RecyclerPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RecyclerPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four observed fields match MutableLiveData registration ids 0 to 3.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[1], new ViewStubProxy((ViewStub) bindings[2]), (COUIRecyclerView) bindings[5], (CoordinatorLayout) bindings[0]);
        // Replaced by bit 32 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        this.stubBinding.setContainingBinding(this);
        this.loadingBinding = (LoadingBinding) bindings[3];
        // A contained binding routes its rebind requests through this one, and executeBindings
        // runs it after pushing values into it.
        setContainedBinding(this.loadingBinding);
        this.appBarBinding = (ActivityToolbarBinding) bindings[4];
        setContainedBinding(this.appBarBinding);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts observe their own LiveData with the same owner as this
        // page.
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
        this.appBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int localFieldId, Object data) {
        // Any id other than albumViewModel returns false, telling the caller this layout has no
        // such variable.
        if (BindingIds.albumViewModel != localFieldId) {
            return false;
        }
        setState((ImageAlbumViewModel) data);
        return true;
    }

    @Override
    public void setState(ImageAlbumViewModel viewModel) {
        this.state = viewModel;
        synchronized (this) {
            // Bit 16 marks a new model. Every field mask includes it, so all MutableLiveData fields are
            // re-read.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.albumViewModel);
        super.requestRebind();
    }

    /**
     * Slot 3 (emptyText) sets bit 8, part of mask 56. Like each handler here it ignores ids other
     * than BindingIds.all, and returning true makes ViewDataBinding schedule a rebind.
     */
    public final boolean onLabelChanged(MutableLiveData<String> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 2 (emptyState) sets bit 4, which is in both masks 52 and 53, so the stub visibility and
     * the container and loading split are both recomputed.
     */
    public final boolean onVisibleChanged(MutableLiveData<Boolean> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 0 (loading) sets bit 1, part of mask 53 only.
     */
    public final boolean onEnabledChanged(MutableLiveData<Boolean> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 (titleText) sets bit 2, part of mask 50, the app bar title.
     */
    public final boolean onSummaryChanged(MutableLiveData<String> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot then clear under the lock. Bits 64 and above are set only on this local copy to
        // note which branch a value took; they never reach mDirtyFlags.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ImageAlbumViewModel viewModel = this.state;
        MutableLiveData<Boolean> emptyState = null;
        String emptyText = null;
        boolean loadingFlag;
        boolean inverseLoadingFlag;
        String titleText;
        Boolean emptyStateValue;
        int emptyVisibility;
        // 63 covers all six stored bits: 1, 2, 4, 8, 16 and 32.
        if ((63 & dirtyFlags) != 0) {
            // 53 = 32|16|4|1: invalidateAll, a new model, an emptyState change or a loading
            // change.
            if ((dirtyFlags & 53) != 0) {
                MutableLiveData<Boolean> loadingState = viewModel != null ? viewModel.loading : null;
                // Slot 0 now observes this model's loading LiveData, and a null argument drops the
                // old observation; safeUnbox turns a missing or null value into false.
                updateLiveDataRegistration(0, loadingState);
                loadingFlag = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
                if ((dirtyFlags & 53) != 0) {
                    if (loadingFlag) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                inverseLoadingFlag = !loadingFlag;
                // One of 8192 (loading true) and 128 (loading false) is always set here, so the
                // second empty-flag block below runs whenever this one did.
                if ((dirtyFlags & 53) != 0) {
                    if (inverseLoadingFlag) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            } else {
                inverseLoadingFlag = false;
                loadingFlag = false;
            }
            // 50 = 32|16|2.
            if ((dirtyFlags & 50) != 0) {
                MutableLiveData<String> titleState = viewModel != null ? viewModel.titleText : null;
                updateLiveDataRegistration(1, titleState);
                titleText = titleState != null ? titleState.getValue() : null;
            } else {
                titleText = null;
            }
            // 52 = 32|16|4.
            if ((dirtyFlags & 52) != 0) {
                emptyState = viewModel != null ? viewModel.emptyState : null;
                updateLiveDataRegistration(2, emptyState);
                if (emptyState != null) {
                    emptyStateValue = emptyState.getValue();
                } else {
                    emptyStateValue = null;
                }
                // 空白页 显示=> true 隐藏=> false
                boolean showEmpty = ViewDataBinding.safeUnbox(emptyStateValue);
                if ((dirtyFlags & 52) != 0) {
                    if (showEmpty) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so a true emptyState shows the stub.
                emptyVisibility = showEmpty ? 0 : 8;
            } else {
                emptyState = null;
                emptyStateValue = null;
                emptyVisibility = 0;
            }
            // 56 = 32|16|8; emptyText stays null when this mask is not hit.
            if ((dirtyFlags & 56) != 0) {
                MutableLiveData<String> emptyTextState = viewModel != null ? viewModel.emptyText : null;
                updateLiveDataRegistration(3, emptyTextState);
                if (emptyTextState != null) {
                    emptyText = emptyTextState.getValue();
                }
            }
        } else {
            titleText = null;
            emptyStateValue = null;
            inverseLoadingFlag = false;
            loadingFlag = false;
            emptyVisibility = 0;
        }
        // the empty flag is needed again once either loading state is known
        boolean notEmpty;
        // 8320 = 8192|128. With no model, emptyState and the fallback value are both null,
        // safeUnbox gives false, and notEmpty becomes true.
        if ((8320 & dirtyFlags) != 0) {
            if (viewModel != null) {
                emptyState = viewModel.emptyState;
            }
            updateLiveDataRegistration(2, emptyState);
            // 空白页 显示=> true 隐藏=> false
            boolean showEmpty = ViewDataBinding.safeUnbox(emptyState != null ? emptyState.getValue() : emptyStateValue);
            if ((dirtyFlags & 52) != 0) {
                if (showEmpty) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            notEmpty = !showEmpty;
        } else {
            notEmpty = false;
        }
        boolean showLoading;
        int visibility;
        if ((dirtyFlags & 53) != 0) {
            // Example: loading false and empty false give showLoading true and visibility 8;
            // loading true and empty false give showLoading false and visibility 0; an empty value
            // of true makes both flags false and visibility 8.
            showLoading = inverseLoadingFlag ? notEmpty : false;
            boolean showContainer = loadingFlag ? notEmpty : false;
            if ((dirtyFlags & 53) != 0) {
                if (showContainer) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            visibility = showContainer ? 0 : 8;
        } else {
            visibility = 0;
            showLoading = false;
        }
        if ((dirtyFlags & 53) != 0) {
            this.containerLayout.setVisibility(visibility);
            this.loadingBinding.setLoading(showLoading);
        }
        // Only the stub itself is changed, and only before inflation; setting a ViewStub to
        // VISIBLE (0) inflates it.
        if ((dirtyFlags & 52) != 0 && !this.stubBinding.isInflated()) {
            this.stubBinding.getViewStub().setVisibility(emptyVisibility);
        }
        // Runs after the line above, so a stub inflated in this same pass gets its text now when
        // bit 8, 16 or 32 is set.
        if ((dirtyFlags & 56) != 0 && this.stubBinding.isInflated()) {
            this.stubBinding.getBinding().setVariable(BindingIds.text, emptyText);
        }
        if ((dirtyFlags & 50) != 0) {
            this.appBarBinding.setTitle(titleText);
        }
        // The stub's binding exists only after inflation, so it is run only then.
        ViewDataBinding.executeBindingsOn(this.loadingBinding);
        ViewDataBinding.executeBindingsOn(this.appBarBinding);
        if (this.stubBinding.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubBinding.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending field bits, which costs nothing since 32 is in every field
            // mask (50, 52, 53, 56).
            this.mDirtyFlags = 32;
        }
        this.loadingBinding.invalidateAll();
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int localFieldId) {
        // Slot to bit: 0 to 1, 1 to 2, 2 to 4, 3 to 8; any other slot reports no change.
        if (index == 0) {
            return onEnabledChanged((MutableLiveData) data, localFieldId);
        }
        if (index == 1) {
            return onSummaryChanged((MutableLiveData) data, localFieldId);
        }
        if (index == 2) {
            return onVisibleChanged((MutableLiveData) data, localFieldId);
        }
        if (index != 3) {
            return false;
        }
        return onLabelChanged((MutableLiveData) data, localFieldId);
    }
}
