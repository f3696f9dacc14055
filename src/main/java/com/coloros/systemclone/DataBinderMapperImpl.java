/*
 * Serves as the data-binding mapper for the app module: it lists the mappers of its libraries and
 * modules, and answers layout lookups from two static tables that start empty. A known layout id
 * with an untagged view throws, and every other lookup returns null or 0.
 */
package com.coloros.systemclone;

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
     * SparseIntArray.get returns 0 for an absent id, so any id without a positive entry counts as
     * unknown.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    public static class StringIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Every call builds a new list of six new mapper instances, always in this order.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.coloros.systemclone.clonespace.DataBinderMapperImpl());
        arrayList.add(new com.coloros.systemclone.common.DataBinderMapperImpl());
        arrayList.add(new com.coloros.systemclone.datatransfer.DataBinderMapperImpl());
        arrayList.add(new com.coloros.systemclone.dorvarel.DataBinderMapperImpl());
        arrayList.add(new com.support.card.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // This returns null for an unknown id or a tagged view. Because of short-circuiting, a
        // null view only causes a NullPointerException when the id is known.
        if (layoutIdLookup.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag, or one missing from layoutIds, maps to 0.
        if (tag == null || (num = StringIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return num;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, and only the first view's tag is
        // checked.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
