package com.coloros.systemclone.datatransfer;

/**
 * Plural string resource ids. Read them with getQuantityString, passing the count so the correct
 * singular or plural form is chosen for the locale.
 */
public final class R$plurals {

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

    private R$plurals() {

    }
}
