package com.oplus.sauaar;

public final class R {
    /**
     * Holds drawable resource IDs as int constants; there is no logic here. Each value uses the
     * Android resource ID layout 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry index.
     * Every field in this class has package byte 0x7f and type byte 0x08. Pass these values only to
     * APIs that expect a drawable ID, because another resource type uses a different type byte. Each
     * field is static final and set from a literal, so it is a Java constant variable. The compiler
     * copies the number into every class that reads it, so changing a value here leaves
     * already-compiled callers holding the old number until they are rebuilt. A value must match the
     * package's compiled resource table. A number edited by hand points at a different entry or at
     * none, and a lookup such as Resources.getDrawable then throws Resources.NotFoundException.
     */
    public static final class drawable {
        /**
         * Worked split of this first value: 0x7f080234a is not the value; it is 0x7f08023a, which
         * gives package 0x7f, type 0x08 and entry 0x023a, or 570 in decimal. The lowest entry in this
         * class is 570, not 0, so a field's position in the list is not its entry index. Because the
         * top byte is 0x7f, bit 31 is clear and every value here is a positive Java int. No field is
         * 0, which Android treats as "no resource".
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08023a;
        public static final int abc_action_bar_item_background_material = 0x7f08023b;
        public static final int abc_btn_borderless_material = 0x7f08023c;
        public static final int abc_btn_check_material = 0x7f08023d;
        public static final int abc_btn_check_material_anim = 0x7f08023e;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08023f;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080240;
        public static final int abc_btn_colored_material = 0x7f080241;
        public static final int abc_btn_default_mtrl_shape = 0x7f080242;
        public static final int abc_btn_radio_material = 0x7f080243;
        public static final int abc_btn_radio_material_anim = 0x7f080244;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080245;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080246;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080247;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080248;
        public static final int abc_cab_background_internal_bg = 0x7f080249;
        public static final int abc_cab_background_top_material = 0x7f08024a;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f08024b;
        public static final int abc_control_background_material = 0x7f08024c;
        public static final int abc_dialog_material_background = 0x7f08024d;
        public static final int abc_edit_text_material = 0x7f08024e;
        public static final int abc_ic_ab_back_material = 0x7f08024f;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080250;
        public static final int abc_ic_clear_material = 0x7f080251;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080252;
        public static final int abc_ic_go_search_api_material = 0x7f080253;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080254;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080255;
        public static final int abc_ic_menu_overflow_material = 0x7f080256;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080257;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080258;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080259;
        public static final int abc_ic_search_api_material = 0x7f08025a;
        public static final int abc_ic_voice_search_api_material = 0x7f08025b;
        public static final int abc_item_background_holo_dark = 0x7f08025c;
        public static final int abc_item_background_holo_light = 0x7f08025d;
        public static final int abc_list_divider_material = 0x7f08025e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08025f;
        public static final int abc_list_focused_holo = 0x7f080260;
        public static final int abc_list_longpressed_holo = 0x7f080261;
        public static final int abc_list_pressed_holo_dark = 0x7f080262;
        public static final int abc_list_pressed_holo_light = 0x7f080263;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080264;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080265;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080266;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080267;
        public static final int abc_list_selector_holo_dark = 0x7f080268;
        public static final int abc_list_selector_holo_light = 0x7f080269;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08026a;
        public static final int abc_popup_background_mtrl_mult = 0x7f08026b;
        public static final int abc_ratingbar_indicator_material = 0x7f08026c;
        public static final int abc_ratingbar_material = 0x7f08026d;
        public static final int abc_ratingbar_small_material = 0x7f08026e;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08026f;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080270;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080271;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080272;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080273;
        public static final int abc_seekbar_thumb_material = 0x7f080274;
        public static final int abc_seekbar_tick_mark_material = 0x7f080275;
        public static final int abc_seekbar_track_material = 0x7f080276;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080277;
        public static final int abc_spinner_textfield_background_material = 0x7f080278;
        public static final int abc_star_black_48dp = 0x7f080279;
        public static final int abc_star_half_black_48dp = 0x7f08027a;
        public static final int abc_switch_thumb_material = 0x7f08027b;
        public static final int abc_switch_track_mtrl_alpha = 0x7f08027c;
        public static final int abc_tab_indicator_material = 0x7f08027d;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08027e;
        public static final int abc_text_cursor_material = 0x7f08027f;
        public static final int abc_text_select_handle_left_mtrl = 0x7f080280;
        public static final int abc_text_select_handle_middle_mtrl = 0x7f080281;
        public static final int abc_text_select_handle_right_mtrl = 0x7f080282;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080283;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080284;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080285;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080286;
        public static final int abc_textfield_search_material = 0x7f080287;
        public static final int abc_vector_test = 0x7f080288;
        public static final int avd_hide_password = 0x7f080289;
        public static final int avd_show_password = 0x7f08028a;
        public static final int btn_checkbox_checked_mtrl = 0x7f08028b;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08028c;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f08028d;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08028e;
        public static final int btn_radio_off_mtrl = 0x7f08028f;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080290;
        public static final int btn_radio_on_mtrl = 0x7f080291;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080292;
        /**
         * The sequence jumps from 0x7f080292 to 0x7f080294 and skips 0x293. The values are not
         * contiguous here or at several later points. Never derive one ID from a neighbour by adding
         * an offset, and never loop over the numeric range between two fields expecting each step to
         * be a listed drawable.
         */
        public static final int coui_activity_title_bar = 0x7f080294;
        public static final int coui_alert_bottom_dialog_corner_button_background = 0x7f080296;
        public static final int coui_alert_dialog_background = 0x7f080297;
        public static final int coui_alert_dialog_builder_background = 0x7f080299;
        public static final int coui_alert_dialog_item_background = 0x7f08029c;
        public static final int coui_alertdialog_button_background = 0x7f08029f;
        public static final int coui_alertdialog_content_background = 0x7f0802a0;
        public static final int coui_alertdialog_content_full_background = 0x7f0802a1;
        public static final int coui_alertdialog_list_area = 0x7f0802a2;
        public static final int coui_alertdialog_title_bar = 0x7f0802a3;
        public static final int coui_back_arrow = 0x7f0802a5;
        public static final int coui_back_arrow_disabled = 0x7f0802a6;
        public static final int coui_back_arrow_normal = 0x7f0802a7;
        public static final int coui_back_arrow_pressed = 0x7f0802a8;
        public static final int coui_bottom_alert_dialog_bg = 0x7f0802ab;
        public static final int coui_btn_check = 0x7f0802ac;
        public static final int coui_btn_check_mark = 0x7f0802ad;
        public static final int coui_btn_check_off_disabled = 0x7f0802ae;
        public static final int coui_btn_check_off_normal = 0x7f0802af;
        public static final int coui_btn_check_on_disabled = 0x7f0802b0;
        public static final int coui_btn_check_on_normal = 0x7f0802b1;
        public static final int coui_btn_eye_off = 0x7f0802b2;
        public static final int coui_btn_eye_off_anim = 0x7f0802b3;
        /**
         * Another gap: 0x7f0802b3 is followed by 0x7f0802b7, skipping three values. The eye_off and
         * eye_on groups sit next to each other by name but not by number.
         */
        public static final int coui_btn_eye_on = 0x7f0802b7;
        public static final int coui_btn_eye_on_anim = 0x7f0802b8;
        public static final int coui_btn_next = 0x7f0802bc;
        public static final int coui_btn_next_disabled = 0x7f0802bd;
        public static final int coui_btn_next_normal = 0x7f0802be;
        public static final int coui_btn_next_pressed = 0x7f0802bf;
        public static final int coui_btn_part_check_on_disabled = 0x7f0802c0;
        public static final int coui_btn_part_check_on_normal = 0x7f0802c1;
        public static final int coui_btn_radio = 0x7f0802c2;
        public static final int coui_btn_radio_off = 0x7f0802c3;
        public static final int coui_btn_radio_off_disabled = 0x7f0802c4;
        public static final int coui_btn_radio_off_to_on_animation = 0x7f0802c5;
        public static final int coui_btn_radio_on = 0x7f0802c6;
        public static final int coui_btn_radio_on_disabled = 0x7f0802c7;
        public static final int coui_btn_radio_on_to_off_animation = 0x7f0802c8;
        public static final int coui_btn_select = 0x7f0802c9;
        public static final int coui_btn_select_disable = 0x7f0802ca;
        public static final int coui_btn_select_normal = 0x7f0802cb;
        public static final int coui_btn_select_pressed = 0x7f0802cc;
        public static final int coui_center_alert_dialog_bg = 0x7f0802cd;
        public static final int coui_checkbox_part_to_selected = 0x7f0802ce;
        public static final int coui_checkbox_part_to_unselected = 0x7f0802d0;
        public static final int coui_checkbox_selected_to_part = 0x7f0802d1;
        public static final int coui_checkbox_selected_to_unselected = 0x7f0802d3;
        public static final int coui_checkbox_state = 0x7f0802d4;
        public static final int coui_checkbox_unselected_to_part = 0x7f0802d5;
        public static final int coui_checkbox_unselected_to_selected = 0x7f0802d6;
        public static final int coui_detail_floating_arrow_down = 0x7f0802dc;
        public static final int coui_detail_floating_arrow_up = 0x7f0802dd;
        public static final int coui_detail_floating_background = 0x7f0802de;
        public static final int coui_divider_horizontal_default = 0x7f0802e0;
        public static final int coui_divider_horizontal_without_padding = 0x7f0802e1;
        public static final int coui_divider_preference_default = 0x7f0802e3;
        public static final int coui_edittext_default_background = 0x7f0802e5;
        public static final int coui_edittext_default_background_focus = 0x7f0802e6;
        public static final int coui_edittext_default_background_focus_tint = 0x7f0802e7;
        public static final int coui_edittext_default_background_normal = 0x7f0802e8;
        public static final int coui_edittext_password_icon = 0x7f0802e9;
        public static final int coui_edittext_warning_background = 0x7f0802eb;
        public static final int coui_edittext_warning_background_normal = 0x7f0802ec;
        public static final int coui_fast_scroller_message_background = 0x7f0802ed;
        public static final int coui_fast_scroller_slide_bar_background = 0x7f0802ee;
        public static final int coui_fast_scroller_union = 0x7f0802ef;
        public static final int coui_free_bottom_alert_dialog_background = 0x7f0802f0;
        public static final int coui_grid_selector_background = 0x7f0802f2;
        public static final int coui_grid_selector_background_focus = 0x7f0802f3;
        public static final int coui_grid_selector_background_pressed = 0x7f0802f4;
        public static final int coui_icon_btn_check = 0x7f0802f6;
        public static final int coui_icon_btn_check_off_normal = 0x7f0802f8;
        public static final int coui_icon_btn_check_on_normal = 0x7f0802fa;
        public static final int coui_icon_btn_selected_to_unselected = 0x7f0802fb;
        public static final int coui_icon_btn_unselected_to_selected = 0x7f0802fc;
        public static final int coui_install_load_progress_circle_load = 0x7f080305;
        public static final int coui_install_load_progress_circle_pause = 0x7f080306;
        public static final int coui_install_load_progress_circle_reload = 0x7f080307;
        public static final int coui_list_preference_bg = 0x7f080309;
        public static final int coui_list_selector_background = 0x7f08030a;
        public static final int coui_list_selector_background_disabled = 0x7f08030b;
        public static final int coui_list_selector_background_transition = 0x7f08030c;
        public static final int coui_list_statusbar_bg = 0x7f08030d;
        public static final int coui_list_toolbar_bg = 0x7f08030e;
        public static final int coui_menu_background = 0x7f08030f;
        public static final int coui_menu_dropdown_panel = 0x7f080310;
        public static final int coui_menu_ic_cancel = 0x7f080311;
        public static final int coui_menu_ic_cancel_disable = 0x7f080312;
        public static final int coui_menu_ic_cancel_normal = 0x7f080313;
        public static final int coui_menu_ic_checkbox = 0x7f080314;
        public static final int coui_menu_ic_checkbox_selected = 0x7f080315;
        public static final int coui_menu_ic_save = 0x7f080316;
        public static final int coui_menu_ic_save_disable = 0x7f080317;
        public static final int coui_menu_ic_save_normal = 0x7f080318;
        public static final int coui_page_indicator_dot = 0x7f08031b;
        public static final int coui_page_indicator_dot_stroke = 0x7f08031c;
        public static final int coui_panel_bg_with_shadow = 0x7f08031d;
        public static final int coui_panel_bg_without_shadow = 0x7f08031e;
        public static final int coui_panel_drag_view = 0x7f08031f;
        public static final int coui_panel_nine_patch_bg_with_shadow = 0x7f080322;
        public static final int coui_popup_list_selector = 0x7f080328;
        public static final int coui_popup_window_bg = 0x7f08032a;
        public static final int coui_preference_bg_selector = 0x7f08032b;
        public static final int coui_progress_indeterminate_horizontal = 0x7f08032d;
        public static final int coui_progressbar_indeterminate1 = 0x7f08032e;
        public static final int coui_progressbar_indeterminate2 = 0x7f08032f;
        public static final int coui_progressbar_indeterminate3 = 0x7f080330;
        public static final int coui_rate_star_big_half = 0x7f080331;
        public static final int coui_rate_star_big_off = 0x7f080332;
        public static final int coui_rate_star_big_on = 0x7f080333;
        public static final int coui_rate_star_small_half = 0x7f080334;
        public static final int coui_rate_star_small_off = 0x7f080335;
        public static final int coui_rate_star_small_on = 0x7f080336;
        public static final int coui_ratingbar_drawable_big = 0x7f080337;
        public static final int coui_ratingbar_drawable_small = 0x7f080338;
        public static final int coui_recommended_last_bg = 0x7f080339;
        public static final int coui_round_image_view_shadow = 0x7f08033a;
        public static final int coui_scrollbar_handle_vertical = 0x7f08033b;
        public static final int coui_scrollbar_handle_vertical_dark = 0x7f08033c;
        public static final int coui_scrollbar_thumb = 0x7f08033d;
        public static final int coui_search_clear_selector = 0x7f08033e;
        public static final int coui_search_view_close_button_selector = 0x7f08033f;
        public static final int coui_search_view_cursor = 0x7f080340;
        public static final int coui_search_view_icon = 0x7f080341;
        public static final int coui_searchview_cancel_button_bg = 0x7f080343;
        public static final int coui_searchview_corner_rect_bg = 0x7f080344;
        public static final int coui_searchview_edit_background = 0x7f080345;
        public static final int coui_searchview_textfield_default = 0x7f080346;
        public static final int coui_searchview_textfield_disable = 0x7f080347;
        public static final int coui_searchview_voice = 0x7f080348;
        public static final int coui_searchview_voice_normal = 0x7f080349;
        public static final int coui_searchview_voice_pressed = 0x7f08034a;
        public static final int coui_shape_btn_check = 0x7f08034b;
        public static final int coui_shape_btn_check_off_disabled = 0x7f08034c;
        public static final int coui_shape_btn_check_off_normal = 0x7f08034d;
        public static final int coui_shape_checkbox_part_to_unselected = 0x7f080350;
        public static final int coui_shape_checkbox_selected_to_unselected = 0x7f080351;
        public static final int coui_shape_checkbox_state = 0x7f080352;
        public static final int coui_shape_checkbox_unselected_to_part = 0x7f080353;
        public static final int coui_shape_checkbox_unselected_to_selected = 0x7f080354;
        public static final int coui_snack_bar_background = 0x7f080355;
        public static final int coui_spinner_dropdown_background = 0x7f080356;
        public static final int coui_spinner_dropdown_background_down = 0x7f080357;
        public static final int coui_spinner_dropdown_background_up = 0x7f080358;
        public static final int coui_support_menu_item_cover = 0x7f08035c;
        public static final int coui_tablayout_bg = 0x7f08035d;
        public static final int coui_tablayout_bg_dark = 0x7f08035e;
        public static final int coui_text_cursor_default = 0x7f08035f;
        public static final int coui_text_select_left_default = 0x7f080361;
        public static final int coui_text_select_left_tint = 0x7f080362;
        public static final int coui_text_select_middle_default = 0x7f080363;
        public static final int coui_text_select_middle_tint = 0x7f080364;
        public static final int coui_text_select_right_default = 0x7f080365;
        public static final int coui_text_select_right_tint = 0x7f080366;
        public static final int coui_tool_tips_arrow_down = 0x7f080367;
        public static final int coui_tool_tips_arrow_left = 0x7f080368;
        public static final int coui_tool_tips_arrow_right = 0x7f080369;
        public static final int coui_tool_tips_arrow_up = 0x7f08036a;
        public static final int coui_tool_tips_background = 0x7f08036b;
        public static final int coui_tool_tips_delete_icon = 0x7f08036c;
        public static final int coui_toolbar_menu_bg = 0x7f08036e;
        public static final int coui_toolbar_menu_icon_more = 0x7f08036f;
        public static final int coui_toolbar_menu_icon_more_disable = 0x7f080370;
        public static final int coui_toolbar_menu_icon_more_normal = 0x7f080371;
        public static final int coui_toolbar_menu_icon_more_pressed = 0x7f080372;
        public static final int coui_toolbar_text_menu_bg = 0x7f080373;
        public static final int coui_window_background_selector = 0x7f080376;
        public static final int coui_window_background_with_card_selector = 0x7f080377;
        public static final int coui_window_bg_with_card = 0x7f080378;
        public static final int coui_with_card_toolbar_bg = 0x7f080379;
        public static final int design_fab_background = 0x7f08037a;
        public static final int design_ic_visibility = 0x7f08037b;
        public static final int design_ic_visibility_off = 0x7f08037c;
        public static final int design_password_eye = 0x7f08037d;
        public static final int design_snackbar_background = 0x7f08037e;
        /**
         * A wider gap: 0x7f08037e jumps to 0x7f080389, skipping the ten values 0x37f through 0x388.
         * Name order and numeric order both ascend through this file, but equal name spacing does not
         * mean equal number spacing.
         */
        public static final int ic_arrow_down_24dp = 0x7f080389;
        public static final int ic_clock_black_24dp = 0x7f08038b;
        public static final int ic_coui_btn_next = 0x7f08038c;
        public static final int ic_edit_text_delete = 0x7f080390;
        public static final int ic_edit_text_delete_search_view = 0x7f080392;
        public static final int ic_keyboard_black_24dp = 0x7f080393;
        public static final int ic_mtrl_checked_circle = 0x7f08039a;
        public static final int ic_mtrl_chip_checked_black = 0x7f08039b;
        public static final int ic_mtrl_chip_checked_circle = 0x7f08039c;
        public static final int ic_mtrl_chip_close_circle = 0x7f08039d;
        public static final int ic_search_clear_normal = 0x7f0803a1;
        public static final int ic_search_clear_pressed = 0x7f0803a2;
        /**
         * The largest gap in this class: 0x7f0803a2 jumps to 0x7f0803b6, skipping the nineteen values
         * 0x3a3 through 0x3b5.
         */
        public static final int material_cursor_drawable = 0x7f0803b6;
        public static final int material_ic_calendar_black_24dp = 0x7f0803b7;
        public static final int material_ic_clear_black_24dp = 0x7f0803b8;
        public static final int material_ic_edit_black_24dp = 0x7f0803b9;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803ba;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0803bb;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0803bc;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0803bd;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0803be;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0803bf;
        public static final int mtrl_dialog_background = 0x7f0803ce;
        public static final int mtrl_dropdown_arrow = 0x7f0803cf;
        public static final int mtrl_ic_arrow_drop_down = 0x7f0803d0;
        public static final int mtrl_ic_arrow_drop_up = 0x7f0803d1;
        public static final int mtrl_ic_cancel = 0x7f0803d2;
        public static final int mtrl_ic_error = 0x7f0803d6;
        public static final int mtrl_navigation_bar_item_background = 0x7f0803d8;
        public static final int mtrl_popupmenu_background = 0x7f0803d9;
        public static final int mtrl_tabs_default_indicator = 0x7f0803e7;
        public static final int navigation_empty_icon = 0x7f0803e8;
        public static final int notification_action_background = 0x7f0803e9;
        public static final int notification_bg = 0x7f0803ea;
        public static final int notification_bg_low = 0x7f0803eb;
        public static final int notification_bg_low_normal = 0x7f0803ec;
        public static final int notification_bg_low_pressed = 0x7f0803ed;
        public static final int notification_bg_normal = 0x7f0803ee;
        public static final int notification_bg_normal_pressed = 0x7f0803ef;
        public static final int notification_icon_background = 0x7f0803f0;
        public static final int notification_template_icon_bg = 0x7f0803f2;
        public static final int notification_template_icon_low_bg = 0x7f0803f3;
        public static final int notification_tile_bg = 0x7f0803f4;
        public static final int notify_panel_notification_icon_bg = 0x7f0803f5;
        public static final int preference_list_divider_material = 0x7f0803f6;
        public static final int recommended_text_ripple_bg = 0x7f0803f7;
        public static final int red_dot_stroke_circle = 0x7f0803f8;
        public static final int search_linear_divider = 0x7f0803f9;
        public static final int switch_custom_track_off = 0x7f0803fc;
        public static final int switch_custom_track_off_disable = 0x7f0803fd;
        public static final int switch_custom_track_on = 0x7f0803fe;
        public static final int switch_custom_track_on_disable = 0x7f0803ff;
        public static final int switch_loading = 0x7f080400;
        public static final int switch_themed_checked_drawable = 0x7f080401;
        public static final int switch_themed_loading_checked_background = 0x7f080402;
        public static final int switch_themed_loading_unchecked_background = 0x7f080403;
        public static final int switch_themed_unchecked_drawable = 0x7f080404;
        public static final int switch_track_background = 0x7f080405;
        public static final int test_level_drawable = 0x7f080406;
        public static final int text_ripple_bg = 0x7f080407;
        public static final int tooltip_frame_dark = 0x7f08040e;
        /**
         * This is the highest value here, 0x7f08040f, with entry 0x040f, or 1039 in decimal. The
         * entries in this class therefore fall between 570 and 1039 inclusive, far below the 16-bit
         * entry limit of 0xffff (65535). No value can spill into the type byte.
         */
        public static final int tooltip_frame_light = 0x7f08040f;

        /**
         * The private constructor and the final class keep this a pure holder of constants. It is
         * never instantiated or subclassed, and its fields are read statically as R.drawable.<name>.
         */
        private drawable() {
        }
    }

    private R() {
    }
}
