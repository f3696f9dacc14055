/*
 * Data-binding base for a layout with an app bar, a divider line and a toolbar. It holds those
 * three views and the title value, and leaves setTitle to the subclass, which applies the title to
 * the toolbar.
 */
package app.toolbar.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityToolbarBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;

  public final View dividerLine;

  public final COUIToolbar toolbar;

  public String mTitle;

  public ActivityToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout,
      View dividerLine, COUIToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.dividerLine = dividerLine;
    this.toolbar = toolbar;
  }

  public abstract void setTitle(String title);
}
