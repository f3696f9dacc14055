package com.coloros.systemclone.clonespace;

/**
 * String resource ids. Fields initialized at their declaration are compile-time constants inlined
 * into callers; the blank finals below are not.
 */
public final class R$string {
    public static final int clone_category_item_summary_back_main_sys = 2131820589;
    public static final int clone_category_item_summary_enter_sys_clone = 2131820590;
    public static final int clone_category_item_title_launcher_icon = 2131820591;
    public static final int clone_category_item_title_receive_clone_notification = 2131820592;
    public static final int clone_category_item_title_receive_main_notification = 2131820593;
    public static final int clone_category_title_data = 2131820594;
    public static final int clone_category_title_main_sys = 2131820595;
    /**
     * Blank final whose value comes from the static block, so it is not a constant expression and
     * cannot serve as a switch case label or annotation value.
     */
    public static final int clone_dialog_message_cannot_hide_entrance2;
    public static final int clone_dialog_message_hidden_entrance2;
    public static final int clone_dialog_msg;
    public static final int clone_dialog_title_cannot_hide_entrance;
    public static final int clone_dialog_title_hidden_avatar_entrance;
    public static final int clone_go_to_settings = 2131820604;
    public static final int clone_notification_title;
    public static final int clone_panel_guide_summary = 2131820606;
    public static final int clone_text_application_summary2 = 2131820608;
    public static final int clone_text_back_main_space = 2131820609;
    public static final int clone_text_closed;
    public static final int clone_text_continue_delete = 2131820611;
    public static final int clone_text_delete = 2131820612;
    public static final int clone_text_delete_system_clone = 2131820613;
    public static final int clone_text_delete_system_clone_confirm_msg = 2131820614;
    public static final int clone_text_delete_system_clone_msg = 2131820615;
    public static final int clone_text_goto_export_data = 2131820617;
    public static final int clone_text_hidden_avatar_entrance;
    public static final int clone_text_hide;
    public static final int clone_text_hide_temp;
    public static final int clone_text_launcher_icon = 2131820621;
    public static final int clone_text_open;
    public static final int clone_text_set_your_system_clone = 2131820623;
    public static final int clone_text_skip = 2131820624;
    public static final int clone_text_summary_hidden = 2131820625;
    public static final int clone_text_summary_hidden4 = 2131820626;
    public static final int clone_text_summary_warning = 2131820627;
    public static final int clone_text_switch_clone = 2131820628;
    public static final int clone_text_using_help = 2131820629;

    static {
        // Each blank final must be assigned exactly once here or compilation fails; order within
        // this block does not matter.
        clone_dialog_title_hidden_avatar_entrance = 2131820600;
        clone_dialog_title_cannot_hide_entrance = 2131820599;
        clone_dialog_msg = 2131820598;
        clone_dialog_message_hidden_entrance2 = 2131820597;
        clone_dialog_message_cannot_hide_entrance2 = 2131820596;
        clone_notification_title = 2131820605;
        clone_text_open = 2131820622;
        clone_text_hidden_avatar_entrance = 2131820618;
        clone_text_hide_temp = 2131820620;
        clone_text_hide = 2131820619;
        clone_text_closed = 2131820610;
    }

    private R$string() {
    }
}
