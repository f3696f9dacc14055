package com.coloros.systemclone.datatransfer;

/**
 * String resource ids, read with getString or a view's setText. Names ending in _title and _msg
 * come in pairs for the same dialog, for example dialog_aural_title with dialog_aural_msg. Entries
 * with _trans_in and _trans_out split texts by transfer direction, and _app variants cover apps
 * separately from files. Count-based texts are kept in R$plurals instead of here.
 */
public final class R$string {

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

    private R$string() {

    }
}
