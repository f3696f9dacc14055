/*
 * A data binding mapper that resolves one layout, activity_owner_space, to
 * ActivityOwnerSpaceBinding. getDataBinder turns the resource id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds the binding only for the tag
 * "layout/activity_owner_space_0". getLayoutId maps that tag back to the resource id through
 * InnerLayoutIdLookup. Unknown ids and tags give null or 0.
 */
package com.coloros.systemclone.dorvarel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityOwnerSpaceBinding;

/**
 * Maps this module's layouts to bindings. Layouts from other modules are left to the mappers
 * returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes must be above 0 because SparseIntArray.get returns 0 for a missing key, which
   * the lookups treat as not found.
   */
  private static final int LAYOUT_ACTIVITYOWNERSPACE = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_owner_space, LAYOUT_ACTIVITYOWNERSPACE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.coloros.systemclone.common.DataBinderMapperImpl());
    result.add(new com.support.card.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module is absent here and yields 0, so the method skips to returning
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout known here whose root view has no tag is an error, not a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOWNERSPACE: {
          if ("layout/activity_owner_space_0".equals(tag)) {
            return new ActivityOwnerSpaceBinding(component, view);
          }
          // Any other tag on this layout throws and names the tag, instead of returning null.
          throw new IllegalArgumentException("The tag for activity_owner_space is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the known layout this checks the first view's tag but builds no binding, so the method
    // returns null on every path that does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The reverse map from tag to layout id, sized for its single entry.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_owner_space_0", R.layout.activity_owner_space);
    }
  }
}
