package com.coloros.systemclone.datatransfer;

/**
 * Dimension resource ids. The ints here are ids, not sizes, so read the actual size through
 * Resources, for example with getDimensionPixelSize.
 */
public final class R$dimen {

    public static final int check_box_width = 2131165310;

    public static final int content_count_layout_margin_padding = 2131165324;

    public static final int content_count_layout_margin_top = 2131165325;

    public static final int file_list_video_icon_width = 2131166477;

    public static final int glide_grid_real_max_size = 2131166478;

    public static final int grid_img_divider_margin_bottom = 2131166485;

    public static final int grid_img_divider_margin_horizontal = 2131166486;

    public static final int grid_img_recycler_margin_horizontal = 2131166487;

    public static final int recycle_view_item_min_height = 2131167214;

    public static final int recycle_view_padding_top_with_content_count = 2131167215;

    public static final int recycle_view_single_item_min_height = 2131167216;

    public static final int weixin_grid_icon_size = 2131167416;

    private R$dimen() {

    }
}
