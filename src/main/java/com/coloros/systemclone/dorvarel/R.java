package com.coloros.systemclone.dorvarel;

public final class R {
    /**
     * Attribute ids. maxHeight must equal the id held in R.styleable.MaxHeightRecyclerView.
     */
    public static final class attr {
      public static final int maxHeight=2130773407;
      private attr() {}
    }

    /**
     * Color ids. They have constant initializers, so reading classes get the values inlined.
     */
    public static final class color {
      public static final int color_black=2131099820;
      public static final int color_black_light_40=2131099821;
      public static final int color_black_light_55=2131099822;
      public static final int color_prime_blue=2131099825;
      private color() {}
    }

    /**
     * Dimension ids. Each field has a constant initializer, so its value is copied into every class
     * that reads it. Changing one here without rebuilding those classes leaves them with the old id.
     */
    public static final class dimen {
      public static final int guide_recycleview_max_height=2131166489;
      public static final int guide_summary=2131166490;
      public static final int guide_title_large=2131166491;
      public static final int guide_title_normal=2131166492;
      public static final int margin_11dp=2131166901;
      public static final int margin_18dp=2131166903;
      public static final int margin_20dp=2131166904;
      public static final int margin_24dp=2131166905;
      public static final int margin_25dp=2131166906;
      public static final int margin_3dp=2131166910;
      public static final int margin_40dp=2131166911;
      public static final int margin_42dp=2131166912;
      public static final int margin_57dp=2131166913;
      public static final int margin_60dp=2131166914;
      public static final int margin_65dp=2131166915;
      public static final int margin_67dp=2131166916;
      public static final int margin_6dp=2131166917;
      public static final int margin_85dp=2131166918;
      public static final int margin_8dp=2131166919;
      public static final int text_size_12sp=2131167355;
      public static final int text_size_14sp=2131167356;
      public static final int text_size_24sp=2131167358;
      public static final int text_size_30sp=2131167359;
      public static final int text_size_36sp=2131167360;
      public static final int top_tips_layout_margin_horizontal=2131167415;
      private dimen() {}
    }

    /**
     * Drawable ids. As constant variables, they are inlined into readers and usable as switch case
     * labels.
     */
    public static final class drawable {
      public static final int coui_text_ripple_bg=2131231584;
      public static final int menu_ic_cancel=2131231680;
      public static final int menu_ic_cancel_disable=2131231681;
      public static final int menu_ic_cancel_normal=2131231682;
      public static final int shape_top_tips=2131231738;
      public static final int shape_top_tips_background=2131231739;
      public static final int top_tips_delete=2131231760;
      public static final int top_tips_info=2131231761;
      private drawable() {}
    }

    /**
     * View ids. Fields set in the static block are not constant expressions: callers read them at run
     * time and cannot use them as case labels, unlike initialized ones such as fragment_container.
     */
    public static final class id {
      public static final int animation_view;
      public static final int appbar_container=2131296345;
      public static final int button;
      public static final int button_container;
      public static final int cancel;
      public static final int constraint_layout=2131296427;
      public static final int delete_system_clone;
      public static final int empty_id=2131296524;
      public static final int fragment_container=2131296556;
      public static final int guide_frame;
      public static final int icon;
      public static final int image=2131296588;
      public static final int image_container;
      public static final int recyclerView;
      public static final int rl_container=2131296832;
      public static final int summary;
      public static final int textView;
      public static final int title;
      public static final int top_tips_container;
      public static final int top_tips_info=2131297012;
      public static final int top_tips_text;

      static {
        // Each blank final above must be assigned here exactly once, or the class fails to compile.
        animation_view=2131296343;
        button=2131296376;
        button_container=2131296378;
        cancel=2131296383;
        delete_system_clone=2131296487;
        guide_frame=2131296569;
        icon=2131296580;
        image_container=2131296590;
        recyclerView=2131296818;
        summary=2131296949;
        textView=2131296981;
        title=2131297001;
        top_tips_container=2131297011;
        top_tips_text=2131297013;
      }

      private id() {}
    }

    /**
     * Layout ids. activity_owner_space is set in the static block, so DataBinderMapperImpl reads it
     * when its lookups are built rather than having it inlined.
     */
    public static final class layout {
      public static final int activity_fragment_container=2131492893;
      public static final int activity_owner_enter;
      public static final int activity_owner_space;
      public static final int button_and_text_layout;
      public static final int button_layout;
      public static final int fragment_guide_image_layout;
      public static final int fragment_guide_layout;
      public static final int image_layout=2131493067;
      public static final int item_guide_description;
      public static final int item_guide_title;
      public static final int lottie_image_layout;

      static {
        activity_owner_enter=2131492894;
        activity_owner_space=2131492895;
        button_and_text_layout=2131492897;
        button_layout=2131492898;
        fragment_guide_image_layout=2131493063;
        fragment_guide_layout=2131493064;
        item_guide_description=2131493069;
        item_guide_title=2131493070;
        lottie_image_layout=2131493077;
      }

      private layout() {}
    }

    /**
     * Menu ids, assigned in the static block, so neither is a compile-time constant or usable as a
     * case label.
     */
    public static final class menu {
      public static final int menu_cancel;
      public static final int menu_remove_clone_user;

      static {
        menu_cancel=2131623936;
        menu_remove_clone_user=2131623937;
      }

      private menu() {}
    }

    /**
     * Raw resource ids, with each "_fold" variant beside its base name. All are set in the static
     * block, so none is a compile-time constant, and readers see a changed value without being
     * rebuilt.
     */
    public static final class raw {
      public static final int create;
      public static final int create_fold;
      public static final int create_success;
      public static final int create_success_fold;
      public static final int creating;
      public static final int creating_fold;
      public static final int set_clone_fingerprint;
      public static final int set_clone_fingerprint_fold;
      public static final int set_clone_fingerprint_optical;
      public static final int set_clone_pwd;
      public static final int set_clone_pwd_fold;

      static {
        create=2131755011;
        create_fold=2131755012;
        create_success=2131755013;
        create_success_fold=2131755014;
        creating=2131755015;
        creating_fold=2131755016;
        set_clone_fingerprint=2131755017;
        set_clone_fingerprint_fold=2131755018;
        set_clone_fingerprint_optical=2131755019;
        set_clone_pwd=2131755020;
        set_clone_pwd_fold=2131755021;
      }

      private raw() {}
    }

    /**
     * String ids of two kinds. Fields with initializers are constant variables, inlined into every
     * reader and usable as switch case labels. The rest are blank finals set in the static block and
     * read at run time. The two kinds are interleaved alphabetically, so check which kind a field is
     * before relying on either property. Moving a field from one kind to the other changes whether
     * callers must be rebuilt to see a new value.
     */
    public static final class string {
      public static final int owner_btn_add_clone_fingerprint;
      public static final int owner_btn_create=2131820841;
      public static final int owner_btn_create_clone;
      public static final int owner_btn_delete_system_clone=2131820843;
      public static final int owner_btn_enter_clone;
      public static final int owner_btn_next_step;
      public static final int owner_btn_setting;
      public static final int owner_button_add=2131820847;
      public static final int owner_create_success_summary=2131820848;
      public static final int owner_dialog_btn_go_on=2131820849;
      public static final int owner_dialog_btn_go_on_temp=2131820850;
      public static final int owner_dialog_btn_set;
      public static final int owner_dialog_exit_creat=2131820852;
      public static final int owner_dialog_goto_multi_user=2131820853;
      public static final int owner_dialog_message_multi_user_full;
      public static final int owner_dialog_message_user_full=2131820855;
      public static final int owner_dialog_msg_function_not_support=2131820856;
      public static final int owner_dialog_msg_set_main_pwd;
      public static final int owner_dialog_set_owner_pwd=2131820858;
      public static final int owner_dialog_title_exit_creat_clone;
      public static final int owner_dialog_title_multi_user_full;
      public static final int owner_dialog_title_set_main_pwd;
      public static final int owner_dialog_title_user_full=2131820862;
      public static final int owner_enter_system_clone=2131820863;
      public static final int owner_notice_share=2131820864;
      public static final int owner_notice_share_summary=2131820865;
      public static final int owner_text_add_clone_fingerprint;
      public static final int owner_text_add_clone_fingerprint_summary2;
      public static final int owner_text_add_fingerprint_summary=2131820868;
      public static final int owner_text_app_clone=2131820869;
      public static final int owner_text_app_clone_summary=2131820870;
      public static final int owner_text_clone_pwd_summary2;
      public static final int owner_text_create_success;
      public static final int owner_text_creating=2131820873;
      public static final int owner_text_creating_clone;
      public static final int owner_text_delete;
      public static final int owner_text_delete_system_clone_msg=2131820876;
      public static final int owner_text_enter_clone=2131820877;
      public static final int owner_text_fast_switch=2131820878;
      public static final int owner_text_fast_switch_summary=2131820879;
      public static final int owner_text_finish=2131820880;
      public static final int owner_text_next_add_fingerprint=2131820881;
      public static final int owner_text_next_set_password=2131820882;
      public static final int owner_text_pwd_summary=2131820883;
      public static final int owner_text_pwd_summary3;
      public static final int owner_text_set_clone_pwd;
      public static final int owner_text_set_password_summary=2131820886;
      public static final int owner_text_skip;
      public static final int owner_text_system_clone_creating=2131820888;
      public static final int owner_text_system_clone_summary=2131820889;
      public static final int owner_title_set_owner_pwd=2131820890;
      public static final int owner_toast_create_fail;
      public static final int owner_toast_delete_fail=2131821032;
      public static final int owner_toast_no_enough_space;
      public static final int owner_toast_only_support=2131820893;

      static {
        // Every blank final above must be assigned exactly once here. A missing or repeated assignment
        // is a compile error.
        owner_btn_add_clone_fingerprint=2131820840;
        owner_btn_create_clone=2131820842;
        owner_btn_enter_clone=2131820844;
        owner_btn_next_step=2131820845;
        owner_btn_setting=2131820846;
        owner_dialog_btn_set=2131820851;
        owner_dialog_message_multi_user_full=2131820854;
        owner_dialog_msg_set_main_pwd=2131820857;
        owner_dialog_title_exit_creat_clone=2131820859;
        owner_dialog_title_multi_user_full=2131820860;
        owner_dialog_title_set_main_pwd=2131820861;
        owner_text_add_clone_fingerprint=2131820866;
        owner_text_add_clone_fingerprint_summary2=2131820867;
        owner_text_clone_pwd_summary2=2131820871;
        owner_text_create_success=2131820872;
        owner_text_creating_clone=2131820874;
        owner_text_delete=2131820875;
        owner_text_pwd_summary3=2131820884;
        owner_text_set_clone_pwd=2131820885;
        owner_text_skip=2131820887;
        owner_toast_create_fail=2131820891;
        owner_toast_no_enough_space=2131820892;
      }

      /**
       * Holds only static constants and is never instantiated.
       */
      private string() {}
    }

    /**
     * Style ids, all with constant initializers.
     */
    public static final class style {
      public static final int TopTipsLayout=2131887198;
      public static final int text_style_medium=2131887747;
      public static final int text_style_regular=2131887748;
      private style() {}
    }

    public static final class styleable {
      /**
       Attributes that can be used with a MaxHeightRecyclerView.
       @see #MaxHeightRecyclerView_maxHeight
       */
      public static final int[] MaxHeightRecyclerView;
      /**
        Offset of the maxHeight attribute's value in the {@link #MaxHeightRecyclerView} array.
      */
      public static final int MaxHeightRecyclerView_maxHeight;

      static {
        // The index must stay the position of maxHeight's id in the array below, and that id must
        // equal R.attr.maxHeight.
        MaxHeightRecyclerView_maxHeight = 0;
        MaxHeightRecyclerView = new int[]{2130773407};
      }

      private styleable() {}
    }

    private R() {
    }
}
