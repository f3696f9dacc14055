/*
 * Binds a TransferViewModel to a header row that holds a checkbox and a count title. The model
 * itself is not observed. Instead, executeBindings reads five of its LiveData fields (hasItems,
 * checkState, emptyVisible, countText and listVisible) and registers them under local ids 0 to 4.
 * Their change notifications land in onFieldChange and set dirty bits 1, 2, 4, 8 and 16. Bit 32
 * marks a new model and bit 64 a full invalidate, and each view update is guarded by a mask that
 * combines those two bits with the bits of the LiveData it depends on. One cached RowClickHandler
 * forwards checkbox clicks to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.coui.appcompat.checkbox.COUICheckBox;

import androidx.databinding.adapters.TextViewBindingAdapter;
import viewmodel.TransferViewModel;
import binding.BindingIds;

public class CheckRowBinding extends CheckableRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * The handler is kept across rebinds, so the same listener object is pointed at each new model
     * instead of allocating one per pass.
     */
    public RowClickHandler clickListener;

    /**
     * Bits 1 to 16 track the five LiveData fields in local-id order, 32 tracks the model and 64 a
     * full invalidate; executeBindings also sets 128/256 and 512/1024 in its local copy to record
     * branch outcomes.
     */
    public long dirtyFlags = -1;

    public CheckRowBinding(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is null, so all three views are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CheckRowBinding(DataBindingComponent iComponent, View root, Object[] bindings) {
        // Five observed local fields, matching the five LiveData registrations made in
        // executeBindings.
        super(iComponent, root, 5
                , (COUICheckBox) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );

        // set view
        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // must call after all fields
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // These casts are unchecked; each local id matches the LiveData that
                // executeBindings registered under it.
                return onHasItemsChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onStateChanged((MutableLiveData<Integer>) object, fieldId);
            case 2:
                // Despite the handler names, local id 2 holds the model's emptyVisible LiveData,
                // id 3 holds countText and id 4 holds listVisible.
                return onExpandedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onHasItemsChanged(MutableLiveData<Boolean> hasItems, int fieldId) {
        // Only BindingIds.all sets the bit; any other field id returns false and causes no rebind.
        // The four handlers below follow the same rule.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onStateChanged(MutableLiveData<Integer> state, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpandedChanged(MutableLiveData<Boolean> expanded, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(MutableLiveData<Boolean> visible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setModel((TransferViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(TransferViewModel model) {
        // Only stores the model; its LiveData fields are registered the next time executeBindings
        // runs.
        this.model = model;
        synchronized (this) {
            // Bit 32 lies in every guard mask (0x60, 0x61, 0x62, 0x68 and 0x74), so a new model
            // refreshes every view.
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData hasItems = null;
        LiveData state = null;
        int stateCastToInt = 0;
        RowClickHandler modelOnClickKotlinSuspendFunctionCheckBoxClick = null;
        LiveData emptyVisible = null;
        boolean emptyVisibleCastToBool = false;
        boolean emptyVisibleCastToBool1 = false;
        boolean hasItemsCastToBool = false;
        LiveData countText = null;
        LiveData listVisible = null;
        boolean listVisibleCastToBool = false;
        boolean listVisibleCastToBool1 = false;
        TransferViewModel model = this.model;
        String title = null;

        // 0x7f covers bits 1 to 64; if none of them is set this whole part is skipped and bits 128
        // and 256 stay clear.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (model != null) {
                    // read model::onCheckBoxClick
                    RowClickHandler modelOnClickKotlinSuspendFunctionCheckBoxClickRef = clickListener;
                    if (modelOnClickKotlinSuspendFunctionCheckBoxClickRef == null) {
                        modelOnClickKotlinSuspendFunctionCheckBoxClickRef = new RowClickHandler();
                        clickListener = modelOnClickKotlinSuspendFunctionCheckBoxClickRef;
                    }
                    // bind returns null for a null model, but this branch only runs with a
                    // non-null model, so the result is the cached handler.
                    modelOnClickKotlinSuspendFunctionCheckBoxClick = modelOnClickKotlinSuspendFunctionCheckBoxClickRef.bind(model);
                }
            }

            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    hasItems = model.hasItems;
                }
                // Registering null releases the previous observer on local id 0 when there is no
                // model.
                updateLiveDataRegistration(0, hasItems);
                if (hasItems != null) {
                    // safeUnbox turns a null value into false, so an unset hasItems disables the
                    // checkbox.
                    hasItemsCastToBool = ViewDataBinding.safeUnbox((Boolean) hasItems.getValue());
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    state = model.checkState;
                }
                updateLiveDataRegistration(1, state);
                if (state != null) {
                    // A null state value unboxes to 0.
                    stateCastToInt = ViewDataBinding.safeUnbox((Integer) state.getValue());
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (model != null) {
                    countText = model.countText;
                }
                updateLiveDataRegistration(3, countText);
                if (countText != null) {
                    title = (String) countText.getValue();
                }
            }
            if ((dirtyFlags & 0x74L) != 0) {
                if (model != null) {
                    listVisible = model.listVisible;
                }
                updateLiveDataRegistration(4, listVisible);
                if (listVisible != null) {
                    listVisibleCastToBool = ViewDataBinding.safeUnbox((Boolean) listVisible.getValue());
                }
                listVisibleCastToBool1 = listVisibleCastToBool;

                if ((dirtyFlags & 0x74L) != 0) {
                    // Records the listVisible result: 256 for true, 128 for false. Only bit 256
                    // lets the next block read emptyVisible.
                    dirtyFlags |= listVisibleCastToBool ? 256L : 128L;
                }
            }
        }

        // emptyVisible is read and registered only when listVisible was true; when listVisible is
        // false the combined result is false without consulting it.
        if ((dirtyFlags & 0x100L) != 0) {
            if (model != null) {
                emptyVisible = model.emptyVisible;
            }
            updateLiveDataRegistration(2, emptyVisible);
            if (emptyVisible != null) {
                emptyVisibleCastToBool = ViewDataBinding.safeUnbox((Boolean) emptyVisible.getValue());
            }
            emptyVisibleCastToBool1 = emptyVisibleCastToBool;
        }
        boolean listVisibleAndEmptyInvisible = false;
        int layoutVisibility = 0;
        if ((dirtyFlags & 0x74L) != 0) {
            // For example, listVisible true with emptyVisible false gives true and the layout is
            // VISIBLE; listVisible true with emptyVisible true gives GONE, and listVisible false
            // also gives GONE.
            listVisibleAndEmptyInvisible = listVisibleCastToBool1 && !(emptyVisibleCastToBool1);

            if ((dirtyFlags & 0x74L) != 0) {
                dirtyFlags |= listVisibleAndEmptyInvisible ? 1024L : 512L;
            }

            layoutVisibility = listVisibleAndEmptyInvisible ?
                    View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The checkbox is enabled only while hasItems holds true.
            this.checkBox.setEnabled(hasItemsCastToBool);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With a null model the local stays null, and passing null removes any click listener
            // from the checkbox.
            this.checkBox.setOnClickListener(modelOnClickKotlinSuspendFunctionCheckBoxClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.checkBox.setState(stateCastToInt);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            this.layout.setVisibility(layoutVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every guard mask, so the next pass rebinds every view.
            this.dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A click listener bound to one model at a time; the binding keeps a single instance and swaps
     * its model on each rebind.
     */
    public static class RowClickHandler implements View.OnClickListener {
        public TransferViewModel model;

        public RowClickHandler bind(TransferViewModel value) {
            this.model = value;
            // Returning null for a null model tells the caller to set no listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view to whichever model was bound last.
            model.onCheckBoxClick(view);
        }
    }
}
