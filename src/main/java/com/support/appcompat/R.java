package com.support.appcompat;

public final class R {
    /** Attribute ids of the library that the app's code reads (couiColorLink: the link colour). */
    public static final class attr {
        public static final int couiColorLink = 0x7f0101f0;

        private attr() {
        }
    }

    /** Drawable ids; coui_back_arrow keeps the id that com.oplus.sauaar.R gives the same drawable. */
    public static final class drawable {
        public static final int coui_back_arrow = 0x7f0802a5;

        private drawable() {
        }
    }

    /**
     * Each constant is a style resource ID whose value has to match the style entry in the packaged
     * resource table. Editing one number here without rebuilding the resources makes lookups hit a
     * different style or fail. These are static final int compile-time constants, so Java copies their
     * values into every class that uses them. Already compiled callers keep the old number until they
     * are recompiled too.
     */
    public static final class style {
        /**
         * IDs are not contiguous. Animation_COUI_Activity_NoAlpha is 2131886110 and the next declared
         * ID is 2131886192. Never derive one style's ID by adding an offset to another.
         */
        public static final int Animation_COUI = 2131886108;
        public static final int Animation_COUI_Activity = 2131886109;
        public static final int Animation_COUI_Activity_NoAlpha = 2131886110;
        public static final int Base_TextAppearance_AppCompatSupport = 2131886192;
        public static final int Base_TextAppearance_AppCompatSupport_Headline = 2131886193;
        public static final int Base_TextAppearance_AppCompatSupport_Inverse = 2131886194;
        public static final int Base_TextAppearance_AppCompatSupport_Large = 2131886195;
        public static final int Base_TextAppearance_AppCompatSupport_Large_Inverse = 2131886196;
        public static final int Base_TextAppearance_AppCompatSupport_Medium = 2131886197;
        public static final int Base_TextAppearance_AppCompatSupport_Medium_Inverse = 2131886198;
        public static final int Base_TextAppearance_AppCompatSupport_Small = 2131886199;
        public static final int Base_TextAppearance_AppCompatSupport_Small_Inverse = 2131886200;
        public static final int Base_TextAppearance_AppCompatSupport_Subhead = 2131886201;
        public static final int ButtonBar_COUI = 2131886423;
        /**
         * Within each colour family, numbers follow alphabetical order of the suffix, not the ordinal
         * in the name. Blue_Fifth (2131886504) is lower than Blue_First (2131886505), and Blue_Third
         * (2131886508) is the highest of the six. Code that indexes variants as "First plus n" would
         * select the wrong theme.
         */
        public static final int COUIOverlay_Theme_Blue_Default = 2131886503;
        public static final int COUIOverlay_Theme_Blue_Fifth = 2131886504;
        public static final int COUIOverlay_Theme_Blue_First = 2131886505;
        public static final int COUIOverlay_Theme_Blue_Fourth = 2131886506;
        public static final int COUIOverlay_Theme_Blue_Second = 2131886507;
        public static final int COUIOverlay_Theme_Blue_Third = 2131886508;
        /**
         * This entry sits between the Blue and Green families because of name order. Its value,
         * 2131886509, breaks up any numeric run across families.
         */
        public static final int COUIOverlay_Theme_Default_Patch_R = 2131886509;
        public static final int COUIOverlay_Theme_Green_Default = 2131886510;
        public static final int COUIOverlay_Theme_Green_Fifth = 2131886511;
        public static final int COUIOverlay_Theme_Green_First = 2131886512;
        public static final int COUIOverlay_Theme_Green_Fourth = 2131886513;
        public static final int COUIOverlay_Theme_Green_Second = 2131886514;
        public static final int COUIOverlay_Theme_Green_Third = 2131886515;
        public static final int COUIOverlay_Theme_Orange_Default = 2131886516;
        public static final int COUIOverlay_Theme_Orange_Fifth = 2131886517;
        public static final int COUIOverlay_Theme_Orange_First = 2131886518;
        public static final int COUIOverlay_Theme_Orange_Fourth = 2131886519;
        public static final int COUIOverlay_Theme_Orange_Second = 2131886520;
        public static final int COUIOverlay_Theme_Orange_Third = 2131886521;
        public static final int COUIOverlay_Theme_Red_Default = 2131886522;
        public static final int COUIOverlay_Theme_Red_Fifth = 2131886523;
        public static final int COUIOverlay_Theme_Red_First = 2131886524;
        public static final int COUIOverlay_Theme_Red_Fourth = 2131886525;
        public static final int COUIOverlay_Theme_Red_Second = 2131886526;
        public static final int COUIOverlay_Theme_Red_Third = 2131886527;
        /**
         * The Single family has ten entries, 2131886528 through 2131886537, again in name order.
         * Eighth comes first and Third last, so Tenth is not the highest value.
         */
        public static final int COUIOverlay_Theme_Single_Eighth = 2131886528;
        public static final int COUIOverlay_Theme_Single_Fifth = 2131886529;
        public static final int COUIOverlay_Theme_Single_First = 2131886530;
        public static final int COUIOverlay_Theme_Single_Fourth = 2131886531;
        public static final int COUIOverlay_Theme_Single_Ninth = 2131886532;
        public static final int COUIOverlay_Theme_Single_Second = 2131886533;
        public static final int COUIOverlay_Theme_Single_Seventh = 2131886534;
        public static final int COUIOverlay_Theme_Single_Sixth = 2131886535;
        public static final int COUIOverlay_Theme_Single_Tenth = 2131886536;
        public static final int COUIOverlay_Theme_Single_Third = 2131886537;
        public static final int COUIOverlay_Theme_SkyBlue_Default = 2131886538;
        public static final int COUIOverlay_Theme_SkyBlue_Fifth = 2131886539;
        public static final int COUIOverlay_Theme_SkyBlue_First = 2131886540;
        public static final int COUIOverlay_Theme_SkyBlue_Fourth = 2131886541;
        public static final int COUIOverlay_Theme_SkyBlue_Second = 2131886542;
        public static final int COUIOverlay_Theme_SkyBlue_Third = 2131886543;
        public static final int COUIOverlay_Theme_Yellow_Default = 2131886544;
        public static final int COUIOverlay_Theme_Yellow_Fifth = 2131886545;
        public static final int COUIOverlay_Theme_Yellow_First = 2131886546;
        public static final int COUIOverlay_Theme_Yellow_Fourth = 2131886547;
        public static final int COUIOverlay_Theme_Yellow_Second = 2131886548;
        public static final int COUIOverlay_Theme_Yellow_Third = 2131886549;
        public static final int COUISwitchStyle = 2131886565;
        public static final int COUISwitchStyle_Dark = 2131886566;
        public static final int COUISwitchStyle_Light = 2131886567;
        public static final int COUIWindowTitle = 2131886576;
        public static final int COUIWindowTitleBackground = 2131886577;
        public static final int OverFlowMenuStyle = 2131886610;
        public static final int TextAppearance_COUI = 2131886844;
        public static final int TextAppearance_COUI_Inverse = 2131886850;
        public static final int TextAppearance_COUI_List_Title = 2131886856;
        public static final int TextAppearance_COUI_Preference_Summary = 2131886860;
        public static final int TextAppearance_COUI_Widget_PopupMenu = 2131886863;
        public static final int TextAppearance_COUI_Widget_PopupMenu_Large = 2131886864;
        public static final int TextAppearance_COUI_Widget_PopupMenu_Small = 2131886865;
        public static final int TextAppearance_COUI_WindowTitle = 2131886866;
        /**
         * By name, ThemeOverrideBase sorts ahead of Theme_COUI because 'O' comes before '_' in
         * character order. Its value, 2131887197, is larger than every Theme_COUI_* value here.
         * Declaration order tells nothing about numeric order.
         */
        public static final int ThemeOverrideBase = 2131887197;
        /**
         * Theme_COUI is 2131886962 and Theme_COUI_Blue is 2131886964, so a named variant is not simply
         * base plus one.
         */
        public static final int Theme_COUI = 2131886962;
        public static final int Theme_COUI_Blue = 2131886964;
        public static final int Theme_COUI_Blue_Alert = 2131886965;
        public static final int Theme_COUI_Blue_COUIBottomSheetDialog = 2131886966;
        /**
         * Dark, Light and Main are parallel variant sets. Dark_Skyblue and Light_Skyblue use "Skyblue"
         * spelling, while the overlay family above uses "SkyBlue". A name built from one set's
         * spelling will not match a constant in the other.
         */
        public static final int Theme_COUI_Dark = 2131886967;
        public static final int Theme_COUI_Dark_Blue = 2131886968;
        public static final int Theme_COUI_Dark_Green = 2131886969;
        public static final int Theme_COUI_Dark_Orange = 2131886970;
        public static final int Theme_COUI_Dark_Purple = 2131886971;
        public static final int Theme_COUI_Dark_Red = 2131886972;
        public static final int Theme_COUI_Dark_Skyblue = 2131886973;
        public static final int Theme_COUI_Dark_Yellow = 2131886974;
        public static final int Theme_COUI_Green = 2131886978;
        public static final int Theme_COUI_Light = 2131886981;
        public static final int Theme_COUI_Light_Blue = 2131886982;
        public static final int Theme_COUI_Light_Green = 2131886983;
        public static final int Theme_COUI_Light_Orange = 2131886984;
        public static final int Theme_COUI_Light_Purple = 2131886985;
        public static final int Theme_COUI_Light_Red = 2131886986;
        public static final int Theme_COUI_Light_Skyblue = 2131886987;
        public static final int Theme_COUI_Light_Yellow = 2131886988;
        public static final int Theme_COUI_Main = 2131886989;
        public static final int Theme_COUI_Main_Dark = 2131886990;
        public static final int Theme_COUI_Main_Light = 2131886991;
        public static final int Theme_COUI_Orange = 2131886992;
        public static final int Theme_COUI_Orange_Alert = 2131886993;
        public static final int Theme_COUI_Orange_COUIBottomSheetDialog = 2131886994;
        public static final int Theme_COUI_Purple = 2131886995;
        public static final int Theme_COUI_Red = 2131886996;
        public static final int Theme_COUI_Red_Alert = 2131886997;
        public static final int Theme_COUI_Red_COUIBottomSheetDialog = 2131886998;
        public static final int Theme_COUI_Skyblue = 2131886999;
        public static final int Theme_COUI_Yellow = 2131887000;
        public static final int Theme_COUI_Yellow_Alert = 2131887001;
        public static final int Theme_COUI_Yellow_COUIBottomSheetDialog = 2131887002;
        public static final int Widget_COUI_AutoCompleteTextView = 2131887277;
        public static final int Widget_COUI_Button = 2131887278;
        public static final int Widget_COUI_Button_Dark = 2131887279;
        public static final int Widget_COUI_Button_Large = 2131887280;
        public static final int Widget_COUI_Button_Large_Borderless = 2131887281;
        public static final int Widget_COUI_Button_Large_ButtonNew = 2131887282;
        public static final int Widget_COUI_Button_Large_ButtonNew_HalfColor = 2131887283;
        public static final int Widget_COUI_Button_Large_ButtonNew_Secondary = 2131887284;
        public static final int Widget_COUI_Button_Large_ButtonNew_Translate = 2131887285;
        public static final int Widget_COUI_Button_Large_Light = 2131887286;
        public static final int Widget_COUI_Button_Large_TinyFull = 2131887287;
        public static final int Widget_COUI_Button_Large_TinyFull_Dark = 2131887288;
        public static final int Widget_COUI_Button_Large_TinyFull_Light = 2131887289;
        public static final int Widget_COUI_Button_Large_TinyFull_Secondary = 2131887290;
        public static final int Widget_COUI_Button_Small = 2131887291;
        public static final int Widget_COUI_Button_Small_Borderless = 2131887292;
        public static final int Widget_COUI_Button_Small_ButtonNew = 2131887293;
        public static final int Widget_COUI_Button_Small_ButtonNew_HalfColor = 2131887294;
        public static final int Widget_COUI_Button_Small_ButtonNew_Secondary = 2131887295;
        public static final int Widget_COUI_Button_Small_ButtonNew_Translate = 2131887296;
        public static final int Widget_COUI_Button_Small_Light = 2131887297;
        public static final int Widget_COUI_Button_Small_TinySmall = 2131887298;
        public static final int Widget_COUI_Button_Small_TinySmall_HalfColor = 2131887299;
        public static final int Widget_COUI_Button_Small_TinySmall_Secondary = 2131887300;
        public static final int Widget_COUI_Button_Small_TinySmall_Translate = 2131887301;
        /**
         * After Widget_COUI_Button_Small_TinySmall_Translate (2131887301), the next ID is 2131887336.
         * Widget IDs are not a dense range either.
         */
        public static final int Widget_COUI_COUINoContentStyle = 2131887336;
        public static final int Widget_COUI_CompoundButton_COUICheckBox = 2131887344;
        public static final int Widget_COUI_CompoundButton_COUICheckBox_Shape = 2131887345;
        public static final int Widget_COUI_CompoundButton_CheckBox = 2131887346;
        public static final int Widget_COUI_CompoundButton_CheckBox_Icon = 2131887347;
        public static final int Widget_COUI_CompoundButton_CheckBox_Shape = 2131887348;
        public static final int Widget_COUI_CompoundButton_RadioButton = 2131887349;
        public static final int Widget_COUI_CoreToolbar = 2131887350;
        public static final int Widget_COUI_EditText = 2131887351;
        public static final int Widget_COUI_EditText_Dark = 2131887352;
        public static final int Widget_COUI_EditText_Dark_HintAnim = 2131887353;
        public static final int Widget_COUI_EditText_Dark_HintAnim_Line = 2131887354;
        public static final int Widget_COUI_EditText_Dark_HintAnim_Line_HintDisable = 2131887355;
        public static final int Widget_COUI_EditText_Dark_HintAnim_Rectangle = 2131887356;
        public static final int Widget_COUI_EditText_HintAnim = 2131887357;
        public static final int Widget_COUI_EditText_HintAnim_Line = 2131887358;
        public static final int Widget_COUI_EditText_HintAnim_Line_HintDisable = 2131887359;
        public static final int Widget_COUI_EditText_HintAnim_Rectangle = 2131887360;
        public static final int Widget_COUI_EditText_Light = 2131887361;
        public static final int Widget_COUI_ListView = 2131887373;
        public static final int Widget_COUI_ListView_DropDown = 2131887374;
        public static final int Widget_COUI_TextView_ListSeparator = 2131887392;
        public static final int Widget_COUI_WebTextView = 2131887396;
        /**
         * The lower-case names sort after every capitalised name in character order, which is why they
         * come last. Their values still continue upward from 2131887701.
         */
        public static final int couiEditTextTextAppearance = 2131887701;
        public static final int couiTextAppearance = 2131887703;
        public static final int couiTextAppearanceArticleBody = 2131887704;
        public static final int couiTextAppearanceBody = 2131887705;
        public static final int couiTextAppearanceBodyL = 2131887706;
        public static final int couiTextAppearanceButton = 2131887707;
        public static final int couiTextAppearanceButtonL = 2131887708;
        public static final int couiTextAppearanceCaption = 2131887709;
        public static final int couiTextAppearanceDescription = 2131887710;
        public static final int couiTextAppearanceDisplay = 2131887711;
        public static final int couiTextAppearanceDisplayL = 2131887712;
        public static final int couiTextAppearanceDisplayM = 2131887713;
        public static final int couiTextAppearanceHeadline1 = 2131887714;
        public static final int couiTextAppearanceHeadline2 = 2131887715;
        public static final int couiTextAppearanceHeadline3 = 2131887716;
        public static final int couiTextAppearanceHeadline4 = 2131887717;
        public static final int couiTextAppearanceHeadline5 = 2131887718;
        public static final int couiTextAppearanceHeadline6 = 2131887719;
        public static final int couiTextAppearanceSmallButton = 2131887720;
        public static final int couiTextAppearanceTag = 2131887721;
        public static final int couiTextAppearanceTinyHeadline1 = 2131887722;
        public static final int couiTextAppearanceTinyHeadline2 = 2131887723;
        public static final int couiTextAppearanceTinyHeadline3 = 2131887724;
        /**
         * The couiText* sizes (L, M, S, XS) are separate IDs, one apart: BodyL 2131887725, BodyM
         * 2131887726, BodyS 2131887727, BodyXS 2131887728. Their order is alphabetical, not by size.
         */
        public static final int couiTextBodyL = 2131887725;
        public static final int couiTextBodyM = 2131887726;
        public static final int couiTextBodyS = 2131887727;
        public static final int couiTextBodyXS = 2131887728;
        public static final int couiTextButtonL = 2131887729;
        public static final int couiTextButtonM = 2131887730;
        public static final int couiTextButtonS = 2131887731;
        public static final int couiTextCaption = 2131887732;
        public static final int couiTextDescription = 2131887733;
        public static final int couiTextDisplayL = 2131887734;
        public static final int couiTextDisplayM = 2131887735;
        public static final int couiTextDisplayS = 2131887736;
        public static final int couiTextDisplayXS = 2131887737;
        public static final int couiTextHeadlineL = 2131887738;
        public static final int couiTextHeadlineM = 2131887739;
        public static final int couiTextHeadlineS = 2131887740;
        public static final int couiTextHeadlineXS = 2131887741;
        public static final int couiTextTag = 2131887742;

        /**
         * The class carries only constants. A private constructor stops Java from adding a public
         * default one, so no instance can be created.
         */
        private style() {
        }
    }

    private R() {
    }
}
