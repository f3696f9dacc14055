package com.coloros.systemclone.datatransfer;

/**
 * Layout resource ids. data_transfer_fragment_container and item_tail_view are absent from
 * DataBinderMapperImpl.layoutIds, so getDataBinder returns null for them.
 */
public final class R$layout {

    public static final int data_transfer_fragment_container = 2131493044;

    public static final int empty_layout = 2131493060;

    public static final int fragment_data_transfer = 2131493062;

    public static final int fragment_image_album = 2131493065;

    public static final int item_grid_imageview = 2131493068;

    public static final int item_recycle_view_jump = 2131493073;

    public static final int item_recyle_view = 2131493074;

    public static final int item_tail_view = 2131493075;

    public static final int loading_layout = 2131493076;

    public static final int select_count_layout = 2131493156;

    private R$layout() {

    }
}
