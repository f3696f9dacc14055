package com.coloros.systemclone.datatransfer;

public final class R {
    /**
     * Color resource ids; this class holds constants only and cannot be instantiated.
     */
    public static final class color {

        public static final int blur_color = 2131099804;

        public static final int color_bottom_color_normal = 2131099823;

        public static final int grid_loading_img_color = 2131101046;

        public static final int trans_img_masking = 2131101771;

        private color() {

        }
    }

    /**
     * Dimension resource ids. The ints here are ids, not sizes, so read the actual size through
     * Resources, for example with getDimensionPixelSize.
     */
    public static final class dimen {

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

        private dimen() {

        }
    }

    /**
     * Drawable resource ids for icons and backgrounds in this module. Pass them to a Resources or
     * ContextCompat drawable lookup, or to setImageResource, rather than using the int directly. The
     * private constructor prevents instances.
     */
    public static final class drawable {

        public static final int common_bottom_btn_background = 2131231379;

        public static final int empty_content_image = 2131231616;

        public static final int file_audio_icon = 2131231617;

        public static final int file_doc_icon = 2131231618;

        public static final int file_excel_icon = 2131231619;

        public static final int file_other_icon = 2131231620;

        public static final int file_pdf_icon = 2131231621;

        public static final int file_ppt_icon = 2131231622;

        public static final int file_vcard_icon = 2131231623;

        public static final int ic_transfered = 2131231652;

        public static final int icon_empty_app = 2131231653;

        public static final int icon_empty_audio = 2131231654;

        public static final int icon_empty_contact = 2131231655;

        public static final int icon_empty_file = 2131231656;

        public static final int icon_empty_image = 2131231657;

        public static final int icon_empty_video = 2131231658;

        public static final int thumbnail_icon = 2131231752;

        public static final int title_audio_icon = 2131231753;

        public static final int title_contacts_icon = 2131231754;

        public static final int title_doc_icon = 2131231755;

        public static final int title_image_icon = 2131231756;

        public static final int title_video_icon = 2131231757;

        public static final int trans_complete_icon = 2131231762;

        private drawable() {

        }
    }

    /**
     * View ids used with findViewById and in layouts. Each value is an id, not a view, so a lookup
     * returns null when the current layout has no view with that id. This class holds constants only,
     * and its private constructor blocks instantiation.
     */
    public static final class id {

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

        private id() {

        }
    }

    /**
     * Layout resource ids. data_transfer_fragment_container and item_tail_view are absent from
     * DataBinderMapperImpl.layoutIds, so getDataBinder returns null for them.
     */
    public static final class layout {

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

        private layout() {

        }
    }

    /**
     * Plural string resource ids. Read them with getQuantityString, passing the count so the correct
     * singular or plural form is chosen for the locale.
     */
    public static final class plurals {

        public static final int datatrans_cfm_dialog_pos_trans_in_contacts = 2131689473;

        public static final int datatrans_cfm_dialog_pos_trans_in_file = 2131689474;

        public static final int datatrans_cfm_dialog_pos_trans_in_image = 2131689475;

        public static final int datatrans_cfm_dialog_pos_trans_out_contacts = 2131689476;

        public static final int datatrans_cfm_dialog_pos_trans_out_file = 2131689477;

        public static final int datatrans_cfm_dialog_pos_trans_out_image = 2131689478;

        public static final int datatrans_title_select_count_app = 2131689479;

        public static final int datatrans_title_select_count_contacts = 2131689480;

        public static final int datatrans_title_select_count_file = 2131689481;

        public static final int datatrans_title_select_count_image = 2131689482;

        public static final int datatrans_title_total_count_app = 2131689483;

        public static final int datatrans_title_total_count_contacts = 2131689484;

        public static final int datatrans_title_total_count_file = 2131689485;

        public static final int datatrans_title_total_count_image = 2131689486;

        private plurals() {

        }
    }

    /**
     * String resource ids, read with getString or a view's setText. Names ending in _title and _msg
     * come in pairs for the same dialog, for example dialog_aural_title with dialog_aural_msg. Entries
     * with _trans_in and _trans_out split texts by transfer direction, and _app variants cover apps
     * separately from files. Count-based texts are kept in R.plurals instead of here.
     */
    public static final class string {

        public static final int datatrans_background_loading = 2131820668;

        public static final int datatrans_bottom_btn_trans_in = 2131820669;

        public static final int datatrans_bottom_btn_trans_in_app = 2131820670;

        public static final int datatrans_bottom_btn_trans_out = 2131820671;

        public static final int datatrans_cat_title_trans_in = 2131820672;

        public static final int datatrans_cat_title_trans_out = 2131820673;

        public static final int datatrans_contacts_path = 2131820674;

        public static final int datatrans_dialog_summary_trans_in_warning_small_image = 2131820675;

        public static final int datatrans_dialog_title_no_space = 2131820676;

        public static final int datatrans_dialog_title_trans_in_fail = 2131820677;

        public static final int datatrans_dialog_title_trans_in_fail_app = 2131820678;

        public static final int datatrans_dialog_title_trans_in_warning_small_image = 2131820679;

        public static final int datatrans_dialog_title_trans_out_fail = 2131820680;

        public static final int datatrans_image_path = 2131820681;

        public static final int datatrans_no_app = 2131820682;

        public static final int datatrans_no_audio = 2131820683;

        public static final int datatrans_no_contacts = 2131820684;

        public static final int datatrans_no_document = 2131820685;

        public static final int datatrans_no_file = 2131820686;

        public static final int datatrans_no_image = 2131820687;

        public static final int datatrans_no_video = 2131820688;

        public static final int datatrans_pro_dialog_title_trans_ining = 2131820689;

        public static final int datatrans_pro_dialog_title_trans_ining_app = 2131820690;

        public static final int datatrans_pro_dialog_title_trans_outing = 2131820691;

        public static final int datatrans_title_app = 2131820692;

        public static final int datatrans_title_audio = 2131820693;

        public static final int datatrans_title_contacts = 2131820694;

        public static final int datatrans_title_document = 2131820695;

        public static final int datatrans_title_image = 2131820696;

        public static final int datatrans_title_trans_in = 2131820697;

        public static final int datatrans_title_trans_out = 2131820698;

        public static final int datatrans_title_video = 2131820699;

        public static final int datatrans_toast_trans_in_success_app = 2131820700;

        public static final int datatrans_toast_trans_in_success_file = 2131820701;

        public static final int datatrans_toast_trans_out_success_file = 2131820702;

        public static final int dialog_aural_msg = 2131820704;

        public static final int dialog_aural_title = 2131820705;

        public static final int dialog_contact_msg = 2131820707;

        public static final int dialog_contact_title = 2131820708;

        public static final int dialog_manager_all_files_msg = 2131820709;

        public static final int dialog_manager_all_files_title = 2131820710;

        public static final int dialog_visual_msg = 2131820712;

        public static final int dialog_visual_title = 2131820713;

        public static final int select_all = 2131820987;

        private string() {

        }
    }

    /**
     * XML resource ids; this class holds constants only and cannot be instantiated.
     */
    public static final class xml {

        public static final int prf_trans_type_list = 2132017154;

        private xml() {

        }
    }

    private R() {
    }
}
