package com.coloros.systemclone.clonespace;

public final class R {
    /**
     * Array resource id; the private constructor keeps this class uninstantiable.
     */
    public static final class array {
        public static final int delete_system_clone_button_array = 2130903049;

        private array() {
        }
    }

    /**
     * Color resource ids, not color values; resolve them before drawing.
     */
    public static final class color {
        public static final int color_black = 2131099820;
        public static final int color_black_light_40 = 2131099821;
        public static final int color_clone_panel_guide_title_text_color = 2131099824;
        public static final int color_transparent = 2131099827;

        private color() {
        }
    }

    /**
     * Dimension resource ids. Each int names a resource rather than a size, so resolve it to pixels
     * before use in layout code.
     */
    public static final class dimen {
        public static final int margin_11dp = 2131166901;
        public static final int margin_16dp = 2131166902;
        public static final int margin_20dp = 2131166904;
        public static final int margin_26dp = 2131166907;
        public static final int margin_27dp = 2131166908;
        public static final int margin_30dp = 2131166909;
        public static final int margin_40dp = 2131166911;
        public static final int text_size_14sp = 2131167356;
        public static final int text_size_16sp = 2131167357;

        private dimen() {
        }
    }

    /**
     * View id constants, looked up in inflated layouts; never instantiated.
     */
    public static final class id {
        public static final int delete_clone_user = 2131296486;
        public static final int fragment_container = 2131296556;

        private id() {
        }
    }

    /**
     * Layout resource id for inflation; the class cannot be instantiated.
     */
    public static final class layout {
        public static final int activity_fragment_container = 2131492893;

        private layout() {
        }
    }

    /**
     * Menu resource id for inflation; the class cannot be instantiated.
     */
    public static final class menu {
        public static final int menu_system_clone_setting = 2131623938;

        private menu() {
        }
    }

    /**
     * String resource ids. Fields initialized at their declaration are compile-time constants inlined
     * into callers; the blank finals below are not.
     */
    public static final class string {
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

        private string() {
        }
    }

    /**
     * Style resource ids for text appearance; never instantiated.
     */
    public static final class style {
        public static final int text_style_medium = 2131887747;
        public static final int text_style_regular = 2131887748;

        private style() {
        }
    }

    /**
     * Blank finals set in the static block, so not usable as case labels.
     */
    public static final class xml {
        public static final int prf_clone_setting;
        public static final int prf_hidden_avatar_entrance;

        static {
            prf_clone_setting = 2132017152;
            prf_hidden_avatar_entrance = 2132017153;
        }

        private xml() {
        }
    }

    private R() {
    }
}
