/*
 * Abstract data-binding base for a list page with a recycler view, an empty-state view stub and a
 * coordinator root; it holds those views and the ImageAlbumViewModel set through setState.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.COUIRecyclerView;

import viewmodel.ImageAlbumViewModel;

public abstract class RecyclerPageBaseBinding extends ViewDataBinding {

    public final RelativeLayout containerLayout;
    /**
     * The proxy wraps the empty stub so callers can tell whether it has been inflated and reach
     * the binding it produces.
     */
    public final ViewStubProxy stubBinding;
    public final COUIRecyclerView recyclerView;
    public final CoordinatorLayout coordinatorLayout;
    public ImageAlbumViewModel state;

    public RecyclerPageBaseBinding(Object obj, View view, int i, RelativeLayout relativeLayout, ViewStubProxy viewStubProxy, COUIRecyclerView couiRecyclerView, CoordinatorLayout coordinatorLayout) {
        super(obj, view, i);
        this.containerLayout = relativeLayout;
        this.stubBinding = viewStubProxy;
        this.recyclerView = couiRecyclerView;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * RecyclerPageBinding implements this by storing the model, setting dirty bit 16 and
     * requesting a rebind.
     */
    public abstract void setState(ImageAlbumViewModel viewModel);
}
