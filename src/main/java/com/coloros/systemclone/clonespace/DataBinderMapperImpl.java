/*
 * Provides the same layout lookups for the clonespace module, with its own empty static tables and
 * a shorter dependency list.
 */
package com.coloros.systemclone.clonespace;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Absent ids read as 0, which getDataBinder treats as unknown.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The four dependencies are created new on each call, and neither this class nor the app-level
    // mapper is among them.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.coloros.systemclone.common.DataBinderMapperImpl());
    arrayList.add(new com.coloros.systemclone.datatransfer.DataBinderMapperImpl());
    arrayList.add(new com.support.card.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This returns null for an unknown id or a tagged view, and throws when the id is known and
    // the view is untagged.
    if (layoutIdLookup.get(layoutId) <= 0 || view.getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    Integer num;
    // StringIdLookup here resolves to the nested class declared below, not the app-level one, and
    // a null or unmapped tag gives 0.
    if (tag == null || (num = StringIdLookup.layoutIds.get(tag)) == null) {
      return 0;
    }
    return num;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array short-circuits to null, and only views[0] is checked for a tag.
    if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  /**
   * Maps tags to layout ids and starts empty.
   */
  public static class StringIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }
}
