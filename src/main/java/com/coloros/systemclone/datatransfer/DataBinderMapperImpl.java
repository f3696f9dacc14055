/*
 * Maps this module's eight data-bound layouts to their generated binding classes. A layout
 * resource id is first turned into a local index from 1 to 8 through layoutIds. getDataBinder then
 * checks the root view's tag against the expected string and builds the matching binding, or
 * throws if the tag is missing or wrong; for layouts it does not know, it returns null.
 * collectDependencies names three further mappers from other modules, and getLayoutId runs the
 * reverse mapping from tag to resource id through LayoutIdLookup. Both tables are filled in static
 * initializers and must list the same eight layouts.
 */
package com.coloros.systemclone.datatransfer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.EmptyStateBinding;
import app.databinding.RecyclerPageBinding;
import app.databinding.SquareItemBinding;
import app.databinding.CardItemBinding;
import app.databinding.CheckableCardItemBinding;
import app.databinding.LoadingViewBinding;
import app.databinding.CheckRowBinding;
import app.databinding.TransferPageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an absent key, so a layout id from another module yields 0
     * here, which getDataBinder treats as not handled.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // Each index here must match a case label in getDataBinder; adding a layout needs an entry
        // here, a new case and a tag entry in LayoutIdLookup.
        layoutIds.put(R.layout.empty_layout, 1);
        layoutIds.put(R.layout.fragment_data_transfer, 2);
        layoutIds.put(R.layout.fragment_image_album, 3);
        layoutIds.put(R.layout.item_grid_imageview, 4);
        layoutIds.put(R.layout.item_recycle_view_jump, 5);
        layoutIds.put(R.layout.item_recyle_view, 6);
        layoutIds.put(R.layout.loading_layout, 7);
        layoutIds.put(R.layout.select_count_layout, 8);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.coloros.systemclone.common.DataBinderMapperImpl());
        result.add(new com.support.card.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.loading_layout gives 7 and reaches case 7, while an unknown id
        // gives 0, skips the block and ends in the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                // The tag check runs before the switch, so an untagged root view fails the same
                // way for every known layout.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // equals is called on the literal, so a tag that is not a String simply
                    // compares false and leads to the IllegalArgumentException below rather than a
                    // ClassCastException.
                    if("layout/empty_layout_0".equals(tag)) {
                        return new EmptyStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_data_transfer_0".equals(tag)) {
                        return new TransferPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_data_transfer is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_image_album_0".equals(tag)) {
                        return new RecyclerPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_album is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/item_grid_imageview_0".equals(tag)) {
                        return new SquareItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_grid_imageview is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/item_recycle_view_jump_0".equals(tag)) {
                        return new CardItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recycle_view_jump is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/item_recyle_view_0".equals(tag)) {
                        return new CheckableCardItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recyle_view is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/loading_layout_0".equals(tag)) {
                        return new LoadingViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/select_count_layout_0".equals(tag)) {
                        return new CheckRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for select_count_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the given layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Only the first view's tag is checked; no case builds a binding from several views, so
        // this method returns null on every path that does not throw.
        if(views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    /**
     * This is the reverse lookup, from tag to layout resource id. For example,
     * "layout/select_count_layout_0" gives R.layout.select_count_layout. A null or unknown tag
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // A miss in the map gives null, which the next line turns into 0 instead of unboxing it.
        Integer tmpVal = com.coloros.systemclone.datatransfer.DataBinderMapperImpl.LayoutIdLookup.idsByTag.get(tag);
        return tmpVal == null? 0: tmpVal;
    }

    public static class LayoutIdLookup {
        /**
         * Keys are the same tag strings getDataBinder compares against, each mapped back to its
         * R.layout id.
         */
        public static final HashMap<String, Integer> idsByTag;

        static {
            idsByTag = new HashMap<>(8);
            idsByTag.put("layout/empty_layout_0", R.layout.empty_layout);
            idsByTag.put("layout/fragment_data_transfer_0", R.layout.fragment_data_transfer);
            idsByTag.put("layout/fragment_image_album_0", R.layout.fragment_image_album);
            idsByTag.put("layout/item_grid_imageview_0", R.layout.item_grid_imageview);
            idsByTag.put("layout/item_recycle_view_jump_0", R.layout.item_recycle_view_jump);
            idsByTag.put("layout/item_recyle_view_0", R.layout.item_recyle_view);
            idsByTag.put("layout/loading_layout_0", R.layout.loading_layout);
            idsByTag.put("layout/select_count_layout_0", R.layout.select_count_layout);
        }
    }
}
