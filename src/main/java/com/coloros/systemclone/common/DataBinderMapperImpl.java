/*
 * Resolves data binding classes for this module's layouts, which here means one toolbar layout. A
 * static sparse array maps each layout resource id to a local id, and getDataBinder uses that
 * local id plus the root view's tag to pick and create the binding. getLayoutId does the reverse
 * lookup from a tag string to a resource id through LayoutTagMap. collectDependencies names the
 * other mappers that handle layouts from those libraries.
 */
package com.coloros.systemclone.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.toolbar.binding.ActivityToolbarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_APPBARWITHDIVIDERLAYOUT = 1;

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
     * a layout of this module".
     */
    public static final SparseIntArray layoutIdToLocalId = new SparseIntArray(1);

    static {
        layoutIdToLocalId.put(R.layout.appbar_with_divider_layout, LAYOUT_APPBARWITHDIVIDERLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.support.card.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdToLocalId.get(layoutId);
        if (localizedLayoutId > 0) {
            // The view's tag carries the layout name and variant, and only that exact tag is
            // accepted below.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_APPBARWITHDIVIDERLAYOUT: {
                    if ("layout/appbar_with_divider_layout_0".equals(tag)) {
                        return new ActivityToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appbar_with_divider_layout is invalid. Received: " + tag);
                }
            }
        }
        // Returning null for unknown layout ids lets the dependency mappers try instead.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The multi-view form only checks that the first view has a tag; every path either throws
        // or returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIdToLocalId.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag yields 0, the same "not found" value that the layout id lookup
        // uses.
        Integer tmpVal = tag == null ? null : LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutTagMap {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

        static {
            tagToLayoutId.put("layout/appbar_with_divider_layout_0", R.layout.appbar_with_divider_layout);
        }
    }
}
