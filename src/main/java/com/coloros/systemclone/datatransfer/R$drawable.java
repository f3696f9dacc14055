package com.coloros.systemclone.datatransfer;

/**
 * Drawable resource ids for icons and backgrounds in this module. Pass them to a Resources or
 * ContextCompat drawable lookup, or to setImageResource, rather than using the int directly. The
 * private constructor prevents instances.
 */
public final class R$drawable {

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

    private R$drawable() {

    }
}
