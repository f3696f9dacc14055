/*
 * Binds a TransferViewModel to the transfer page: a content layout, an empty-state view stub, an
 * action button and two included layouts, a loading indicator and an app bar. Six LiveData fields
 * of the model are observed in registration slots 0 to 5: subtitleText, emptyVisible, listVisible,
 * titleText, messageText and startEnabled. A value change, setState or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, re-reads only the
 * fields whose masks are hit, pushes visibility, loading state, title, stub text and button state,
 * text and listener, then runs the included and stub bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coloros.systemclone.datatransfer.R;
import com.coui.appcompat.button.COUIButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingIds;
import app.toolbar.binding.ActivityToolbarBinding;
import viewmodel.TransferViewModel;

public class TransferPageBinding extends TransferPageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        // Both includes hang off layout slot 0 and fill binding slots 4 (loading) and 5 (app bar).
        includedLayouts.setIncludes(0, new String[]{"loading_layout", "appbar_with_divider_layout"}, new int[]{4, 5}, new int[]{R.layout.loading_layout, com.coloros.systemclone.common.R.layout.appbar_with_divider_layout});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Id lookups fill slots 3, 6, 7 and 8; slots 0 to 2 (root, content layout, action button)
        // come from layout tags, and these are the views whose tags the constructor clears.
        viewsWithIds.put(R.id.empty_stub, 3);
        viewsWithIds.put(R.id.recycler_view_container, 6);
        viewsWithIds.put(R.id.recyler_view_id, 7);
        viewsWithIds.put(R.id.bottom_button_layout, 8);
    }

    public final LoadingBinding loadingBinding;
    public final ActivityToolbarBinding appBarBinding;
    public long mDirtyFlags;
    /**
     * Created the first time it is needed and reused; each rebind points it at the current model.
     */
    public PageClickListener clickListener;

    public TransferPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public TransferPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six observed fields, indices 0 to 5, match the MutableLiveData registration ids used in
        // executeBindings.
        super(bindingComponent, root, 6, (LinearLayout) bindings[8], (ConstraintLayout) bindings[1], new ViewStubProxy((ViewStub) bindings[3]), (RelativeLayout) bindings[6], (COUIRecyclerView) bindings[7], (CoordinatorLayout) bindings[0], (COUIButton) bindings[2]);
        // Replaced by bit 128 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        this.stubBinding.setContainingBinding(this);
        this.loadingBinding = (LoadingBinding) bindings[4];
        // A contained binding routes its rebind requests through this one, and executeBindings
        // runs it after pushing values into it.
        setContainedBinding(this.loadingBinding);
        this.appBarBinding = (ActivityToolbarBinding) bindings[5];
        setContainedBinding(this.appBarBinding);
        this.coordinatorLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included layouts observe their own LiveData with the same owner as this
        // page.
        this.loadingBinding.setLifecycleOwner(owner);
        this.appBarBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int localFieldId, Object data) {
        // Any id other than transferViewModel returns false, telling the caller this layout has no
        // such variable.
        if (BindingIds.transferViewModel != localFieldId) {
            return false;
        }
        setState((TransferViewModel) data);
        return true;
    }

    @Override
    public void setState(TransferViewModel viewModel) {
        this.mState = viewModel;
        synchronized (this) {
            // Bit 64 marks a new view model. Every field mask includes it, so all MutableLiveData fields are
            // re-read and re-registered.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BindingIds.transferViewModel);
        super.requestRebind();
    }

    /**
     * Slot 4 (messageText) sets bit 16, part of mask 208. Like each handler here it ignores ids
     * other than BindingIds.all, and returning true makes ViewDataBinding schedule a rebind.
     */
    public final boolean onLabelChanged(MutableLiveData<String> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 1 (emptyVisible) sets bit 2, which is in masks 194 and 198, so the stub visibility and
     * the content and loading split are both redone.
     */
    public final boolean onFlagChanged(MutableLiveData<Boolean> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 (listVisible) sets bit 4, part of mask 198 only.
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
     * Slot 3 (titleText) sets bit 8, part of mask 200, the app bar title.
     */
    public final boolean onSummaryChanged(MutableLiveData<String> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 5 (startEnabled) sets bit 32, part of mask 224, the button's enabled state.
     */
    public final boolean onEnabledChanged(MutableLiveData<Boolean> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 0 (subtitleText) sets bit 1, part of mask 193, the button text.
     */
    public final boolean onTitleChanged(MutableLiveData<String> liveData, int fromWhat) {
        if (fromWhat != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot then clear under the lock; bits from 256 up are set only on this local copy
            // to note which branch a value took.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TransferViewModel viewModel = this.mState;
        PageClickListener pageClickListener;
        String subtitleText;
        MutableLiveData<Boolean> emptyVisible;
        Boolean emptyVisibleValue;
        int emptyVisibility;
        boolean listVisible;
        boolean listHidden;
        String titleText;
        String messageText;
        boolean startEnabled;
        // 255 covers all stored bits, 1 through 128.
        if ((dirtyFlags & 255) != 0) {
            // 192 = 128|64: only invalidateAll or a new model rebinds the click listener, and with
            // no model the button receives a null listener.
            if ((dirtyFlags & 192) != 0 && viewModel != null) {
                PageClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new PageClickListener();
                    this.clickListener = listener;
                }
                pageClickListener = listener.bind(viewModel);
            } else {
                pageClickListener = null;
            }
            // 193 = 192|1.
            if ((dirtyFlags & 193) != 0) {
                MutableLiveData<String> subtitle = viewModel != null ? viewModel.subtitleText : null;
                // Slot 0 now observes this model's LiveData; passing null drops the previous
                // observation.
                updateLiveDataRegistration(0, subtitle);
                subtitleText = subtitle != null ? subtitle.getValue() : null;
            } else {
                subtitleText = null;
            }
            // 194 = 192|2.
            if ((dirtyFlags & 194) != 0) {
                emptyVisible = viewModel != null ? viewModel.emptyVisible : null;
                updateLiveDataRegistration(1, emptyVisible);
                emptyVisibleValue = emptyVisible != null ? emptyVisible.getValue() : null;
                boolean showEmpty = ViewDataBinding.safeUnbox(emptyVisibleValue);
                if ((dirtyFlags & 194) != 0) {
                    if (showEmpty) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so a true emptyVisible shows the stub.
                emptyVisibility = showEmpty ? 0 : 8;
            } else {
                emptyVisible = null;
                emptyVisibility = 0;
                emptyVisibleValue = null;
            }
            // 198 = 192|4|2: bit 2 is included because the content and loading split below needs
            // the empty flag as well.
            if ((dirtyFlags & 198) != 0) {
                MutableLiveData<Boolean> listVisibleState = viewModel != null ? viewModel.listVisible : null;
                updateLiveDataRegistration(2, listVisibleState);
                // safeUnbox gives false for a null model, a null LiveData or a null value.
                listVisible = ViewDataBinding.safeUnbox(listVisibleState != null ? listVisibleState.getValue() : null);
                // 2048 and 1024 note listVisible true and false, 32768 and 16384 note listHidden;
                // only 2048 and 32768 are tested later (mask 34816).
                if ((dirtyFlags & 198) != 0) {
                    if (listVisible) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                listHidden = !listVisible;
                if ((dirtyFlags & 198) != 0) {
                    if (listHidden) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
            } else {
                listVisible = false;
                listHidden = false;
            }
            // 200 = 192|8.
            if ((dirtyFlags & 200) != 0) {
                MutableLiveData<String> title = viewModel != null ? viewModel.titleText : null;
                updateLiveDataRegistration(3, title);
                titleText = title != null ? title.getValue() : null;
            } else {
                titleText = null;
            }
            // 208 = 192|16.
            if ((dirtyFlags & 208) != 0) {
                MutableLiveData<String> message = viewModel != null ? viewModel.messageText : null;
                updateLiveDataRegistration(4, message);
                messageText = message != null ? message.getValue() : null;
            } else {
                messageText = null;
            }
            // 224 = 192|32.
            if ((dirtyFlags & 224) != 0) {
                MutableLiveData<Boolean> enabledState = viewModel != null ? viewModel.startEnabled : null;
                updateLiveDataRegistration(5, enabledState);
                startEnabled = ViewDataBinding.safeUnbox(enabledState != null ? enabledState.getValue() : null);
            } else {
                startEnabled = false;
            }
        } else {
            subtitleText = null;
            pageClickListener = null;
            emptyVisible = null;
            messageText = null;
            startEnabled = false;
            titleText = null;
            emptyVisibility = 0;
            listVisible = false;
            listHidden = false;
            emptyVisibleValue = null;
        }
        // the empty flag is needed again once either list state is known
        boolean notEmpty;
        // 34816 = 32768|2048, and one of them is set whenever the 198 block ran. The fallback to
        // emptyVisibleValue applies only when emptyVisible is null, and then both are null, so
        // showEmpty is false.
        if ((dirtyFlags & 34816) != 0) {
            if (viewModel != null) {
                emptyVisible = viewModel.emptyVisible;
            }
            updateLiveDataRegistration(1, emptyVisible);
            boolean showEmpty = ViewDataBinding.safeUnbox(emptyVisible != null ? emptyVisible.getValue() : emptyVisibleValue);
            if ((dirtyFlags & 194) != 0) {
                if (!showEmpty) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 512;
                }
            }
            notEmpty = !showEmpty;
        } else {
            notEmpty = false;
        }
        boolean showLoading;
        int visibility;
        if ((dirtyFlags & 198) != 0) {
            // Example: listVisible true with emptyVisible false gives visibility 0 and showLoading
            // false; listVisible false with emptyVisible false gives visibility 8 and showLoading
            // true; emptyVisible true makes both false and visibility 8.
            boolean showContent = listVisible ? notEmpty : false;
            showLoading = listHidden ? notEmpty : false;
            if ((dirtyFlags & 198) != 0) {
                if (showContent) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            visibility = showContent ? 0 : 8;
        } else {
            showLoading = false;
            visibility = 0;
        }
        if ((dirtyFlags & 198) != 0) {
            this.contentLayout.setVisibility(visibility);
            this.loadingBinding.setLoading(showLoading);
        }
        // Only the stub itself is changed, and only before inflation; setting a ViewStub to
        // VISIBLE (0) inflates it.
        if ((dirtyFlags & 194) != 0 && !this.stubBinding.isInflated()) {
            this.stubBinding.getViewStub().setVisibility(emptyVisibility);
        }
        // Runs after the line above, so a stub inflated in this same pass receives messageText now
        // when bit 16, 64 or 128 is set.
        if ((dirtyFlags & 208) != 0 && this.stubBinding.isInflated()) {
            this.stubBinding.getBinding().setVariable(BindingIds.text, messageText);
        }
        if ((dirtyFlags & 200) != 0) {
            this.appBarBinding.setTitle(titleText);
        }
        if ((dirtyFlags & 224) != 0) {
            this.actionButton.setEnabled(startEnabled);
        }
        if ((dirtyFlags & 192) != 0) {
            // A null listener removes any listener the button had.
            this.actionButton.setOnClickListener(pageClickListener);
        }
        if ((193 & dirtyFlags) != 0) {
            // The subtitle value becomes the action button's text.
            TextViewBindingAdapter.setText(this.actionButton, subtitleText);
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
            // Assignment drops pending field bits, which costs nothing since 128 is in every mask,
            // so all six fields are re-read.
            this.mDirtyFlags = 128;
        }
        this.loadingBinding.invalidateAll();
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int localFieldId) {
        // Slot to bit: 0 to 1, 1 to 2, 2 to 4, 3 to 8, 4 to 16, 5 to 32; any other slot reports no
        // change.
        if (index == 0) {
            return onTitleChanged((MutableLiveData) data, localFieldId);
        }
        if (index == 1) {
            return onFlagChanged((MutableLiveData) data, localFieldId);
        }
        if (index == 2) {
            return onVisibleChanged((MutableLiveData) data, localFieldId);
        }
        if (index == 3) {
            return onSummaryChanged((MutableLiveData) data, localFieldId);
        }
        if (index == 4) {
            return onLabelChanged((MutableLiveData) data, localFieldId);
        }
        if (index == 5) {
            return onEnabledChanged((MutableLiveData) data, localFieldId);
        }
        return false;
    }

    /**
     * Click handler for the action button. bind stores the model and returns null for a null
     * model, so the button then gets no listener; otherwise the same instance is returned.
     */
    public static class PageClickListener implements View.OnClickListener {

        public TransferViewModel state;

        public PageClickListener bind(TransferViewModel viewModel) {
            this.state = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view to the bound model's handler.
            this.state.onClickShowDialog(view);
        }
    }
}
