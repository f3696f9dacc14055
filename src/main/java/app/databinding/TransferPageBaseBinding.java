/*
 * Abstract data-binding base for the transfer page: it keeps final references to the bottom
 * layout, content layout, empty-state stub proxy, recycler container and view, coordinator root
 * and action button, plus the TransferViewModel set through setState.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.button.COUIButton;

import viewmodel.TransferViewModel;

public abstract class TransferPageBaseBinding extends ViewDataBinding {

    public final LinearLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final ViewStubProxy stubBinding;
    public final RelativeLayout recyclerContainer;
    public final COUIRecyclerView recyclerView;
    public final CoordinatorLayout coordinatorLayout;
    public final COUIButton actionButton;
    /**
     * Written by TransferPageBinding.setState and read at the start of its executeBindings; every
     * bound value comes from this model.
     */
    public TransferViewModel mState;

    /**
     * The int is the count of observed fields handed to ViewDataBinding. The subclass passes 6,
     * one for each MutableLiveData registration.
     */
    public TransferPageBaseBinding(Object obj, View view, int i, LinearLayout linearLayout, ConstraintLayout constraintLayout, ViewStubProxy viewStubProxy, RelativeLayout relativeLayout, COUIRecyclerView couiRecyclerView, CoordinatorLayout coordinatorLayout, COUIButton couiButton) {
        super(obj, view, i);
        this.bottomLayout = linearLayout;
        this.contentLayout = constraintLayout;
        this.stubBinding = viewStubProxy;
        this.recyclerContainer = relativeLayout;
        this.recyclerView = couiRecyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.actionButton = couiButton;
    }

    /**
     * The subclass stores the model, sets dirty bit 64 and requests a rebind, so each observed
     * field is re-read and re-registered on the next pass.
     */
    public abstract void setState(TransferViewModel viewModel);
}
