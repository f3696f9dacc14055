/*
 * Binds a title string to the toolbar. setTitle and setVariable store the title, mark a dirty bit
 * and request a rebind. executeBindings then takes and clears the dirty bits under a lock and
 * pushes the title to the toolbar.
 */
package app.toolbar.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.systemclone.common.R;

import binding.BindingIds;

public class ActivityToolbarBindingImpl extends ActivityToolbarBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The divider line goes in slot 2 of the three-slot array from mapBindings. The constructor
    // reads the app bar from slot 0 and the toolbar from slot 1.
    sViewsWithIds.put(R.id.divider_line, 2);
  }

  /**
   * Bit 0x1 means the title changed and 0x2 means everything was invalidated. Starting at -1 sets
   * every bit, so bindings stay pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ActivityToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ActivityToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
    super(bindingComponent, root, 0,
        (com.google.android.material.appbar.AppBarLayout) objects[0],
        (android.view.View) objects[2],
        (com.coui.appcompat.toolbar.COUIToolbar) objects[1]);
    this.appBarLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.title == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.mTitle;
    // Either bit triggers the update. After setTitle("A") the flags are 0x1, and 0x1 & 0x3 is
    // non-zero, so the toolbar gets "A".
    if ((dirtyFlags & 0x3L) != 0) {
      this.toolbar.setTitle(title);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
