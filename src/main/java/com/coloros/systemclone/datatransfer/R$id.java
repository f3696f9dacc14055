package com.coloros.systemclone.datatransfer;

/**
 * View ids used with findViewById and in layouts. Each value is an id, not a view, so a lookup
 * returns null when the current layout has no view with that id. This class holds constants only,
 * and its private constructor blocks instantiation.
 */
public final class R$id {

    public static final int bottom_button_layout = 2131296367;

    public static final int check_box = 2131296396;

    public static final int check_transflag_frame = 2131296398;

    public static final int color_preference_widget_jump = 2131296422;

    public static final int content_container = 2131296432;

    public static final int empty_image = 2131296525;

    public static final int empty_layout = 2131296526;

    public static final int empty_loading = 2131296527;

    public static final int empty_stub = 2131296528;

    public static final int empty_text = 2131296529;

    public static final int fragment_container = 2131296556;

    public static final int glide_tag_id = 2131296562;

    public static final int imageView = 2131296589;

    public static final int item_layout = 2131296604;

    public static final int loading_container = 2131296641;

    public static final int loading_text = 2131296642;

    public static final int mark_file_list_item_detail = 2131296649;

    public static final int mark_file_list_item_title = 2131296650;

    public static final int masking_view = 2131296653;

    public static final int recycler_view_container = 2131296820;

    public static final int recyler_view_id = 2131296821;

    public static final int right_layout = 2131296830;

    public static final int rootView = 2131296836;

    public static final int select_all_checkbox = 2131296879;

    public static final int select_count_layout = 2131296880;

    public static final int select_count_title = 2131296881;

    public static final int start_transfer_button = 2131296938;

    public static final int tail_layout = 2131296973;

    public static final int trans_flag = 2131297015;

    private R$id() {

    }
}
