package com.lanvolio.core;

public final class R {

    public static final class integer {
        public final static int cancel_button_image_alpha = 0x7f0a0004;
        public final static int status_bar_notification_info_maxnum = 0x7f0a000b;
    }

    public static final class dimen {
        public final static int compat_button_inset_horizontal_material = 0x7f070069;
        public final static int compat_button_inset_vertical_material = 0x7f07006a;
        public final static int compat_button_padding_horizontal_material = 0x7f07006b;
        public final static int compat_button_padding_vertical_material = 0x7f07006c;
        public final static int compat_control_corner_material = 0x7f07006d;
        public final static int notification_action_icon_size = 0x7f0700b2;
        public final static int notification_action_text_size = 0x7f0700b3;
        public final static int notification_big_circle_margin = 0x7f0700b4;
        public final static int notification_content_margin_start = 0x7f0700b5;
        public final static int notification_large_icon_height = 0x7f0700b6;
        public final static int notification_large_icon_width = 0x7f0700b7;
        public final static int notification_main_column_padding_top = 0x7f0700b8;
        public final static int notification_media_narrow_margin = 0x7f0700b9;
        public final static int notification_right_icon_size = 0x7f0700ba;
        public final static int notification_right_side_padding_top = 0x7f0700bb;
        public final static int notification_small_icon_background_padding = 0x7f0700bc;
        public final static int notification_small_icon_size_as_large = 0x7f0700bd;
        public final static int notification_subtext_size = 0x7f0700be;
        public final static int notification_top_pad = 0x7f0700bf;
        public final static int notification_top_pad_large_text = 0x7f0700c0;
    }

    public static final class styleable {
        public final static int CoordinatorLayout_keylines = 0;
        public final static int CoordinatorLayout_statusBarBackground = 1;
        public final static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public final static int CoordinatorLayout_Layout_layout_anchor = 1;
        public final static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public final static int CoordinatorLayout_Layout_layout_behavior = 3;
        public final static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public final static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public final static int CoordinatorLayout_Layout_layout_keyline = 6;
        public final static int FontFamily_fontProviderAuthority = 0;
        public final static int FontFamily_fontProviderCerts = 1;
        public final static int FontFamily_fontProviderFetchStrategy = 2;
        public final static int FontFamily_fontProviderFetchTimeout = 3;
        public final static int FontFamily_fontProviderPackage = 4;
        public final static int FontFamily_fontProviderQuery = 5;
        public final static int FontFamilyFont_android_font = 0;
        public final static int FontFamilyFont_android_fontWeight = 1;
        public final static int FontFamilyFont_android_fontStyle = 2;
        public final static int FontFamilyFont_font = 3;
        public final static int FontFamilyFont_fontStyle = 4;
        public final static int FontFamilyFont_fontWeight = 5;
        public final static int[] CoordinatorLayout = {R.attr.keylines, R.attr.statusBarBackground};
        public final static int[] CoordinatorLayout_Layout = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
        public final static int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public final static int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
    }

    public static final class style {
        public final static int TextAppearance_Compat_Notification = 0x7f100130;
        public final static int TextAppearance_Compat_Notification_Info = 0x7f100131;
        public final static int TextAppearance_Compat_Notification_Info_Media = 0x7f100132;
        public final static int TextAppearance_Compat_Notification_Line2 = 0x7f100133;
        public final static int TextAppearance_Compat_Notification_Line2_Media = 0x7f100134;
        public final static int TextAppearance_Compat_Notification_Media = 0x7f100135;
        public final static int TextAppearance_Compat_Notification_Time = 0x7f100136;
        public final static int TextAppearance_Compat_Notification_Time_Media = 0x7f100137;
        public final static int TextAppearance_Compat_Notification_Title = 0x7f100138;
        public final static int TextAppearance_Compat_Notification_Title_Media = 0x7f100139;
        public final static int Widget_Compat_NotificationActionContainer = 0x7f1001b2;
        public final static int Widget_Compat_NotificationActionText = 0x7f1001b3;
        public final static int Widget_Support_CoordinatorLayout = 0x7f1001c1;
    }

    public static final class drawable {
        public final static int notification_action_background = 0x7f08016c;
        public final static int notification_bg = 0x7f08016d;
        public final static int notification_bg_low = 0x7f08016e;
        public final static int notification_bg_low_normal = 0x7f08016f;
        public final static int notification_bg_low_pressed = 0x7f080170;
        public final static int notification_bg_normal = 0x7f080171;
        public final static int notification_bg_normal_pressed = 0x7f080172;
        public final static int notification_icon_background = 0x7f080173;
        public final static int notification_template_icon_bg = 0x7f080174;
        public final static int notification_template_icon_low_bg = 0x7f080175;
        public final static int notification_tile_bg = 0x7f080176;
        public final static int notify_panel_notification_icon_bg = 0x7f080177;
    }

    public static final class string {
        public final static int status_bar_notification_info_overflow = 0x7f0f00fb;
    }

    public static final class layout {
        public final static int notification_action = 0x7f0b0081;
        public final static int notification_action_tombstone = 0x7f0b0082;
        public final static int notification_media_action = 0x7f0b0083;
        public final static int notification_media_cancel_action = 0x7f0b0084;
        public final static int notification_template_big_media = 0x7f0b0085;
        public final static int notification_template_big_media_custom = 0x7f0b0086;
        public final static int notification_template_big_media_narrow = 0x7f0b0087;
        public final static int notification_template_big_media_narrow_custom = 0x7f0b0088;
        public final static int notification_template_custom_big = 0x7f0b0089;
        public final static int notification_template_icon_group = 0x7f0b008a;
        public final static int notification_template_lines_media = 0x7f0b008b;
        public final static int notification_template_media = 0x7f0b008c;
        public final static int notification_template_media_custom = 0x7f0b008d;
        public final static int notification_template_part_chronometer = 0x7f0b008e;
        public final static int notification_template_part_time = 0x7f0b008f;
    }

    public static final class id {
        public final static int action0 = 0x7f090016;
        public final static int action_container = 0x7f09001e;
        public final static int action_divider = 0x7f090020;
        public final static int action_image = 0x7f090021;
        public final static int action_text = 0x7f090028;
        public final static int actions = 0x7f090029;
        public final static int async = 0x7f090035;
        public final static int blocking = 0x7f090042;
        public final static int bottom = 0x7f090043;
        public final static int cancel_action = 0x7f09004d;
        public final static int chronometer = 0x7f090061;
        public final static int end = 0x7f0900a8;
        public final static int end_padder = 0x7f0900a9;
        public final static int forever = 0x7f0900cd;
        public final static int icon = 0x7f0900e3;
        public final static int icon_group = 0x7f0900e4;
        public final static int info = 0x7f0900e8;
        public final static int italic = 0x7f0900eb;
        public final static int left = 0x7f090106;
        public final static int line1 = 0x7f090108;
        public final static int line3 = 0x7f090109;
        public final static int media_actions = 0x7f09012d;
        public final static int none = 0x7f090146;
        public final static int normal = 0x7f090147;
        public final static int notification_background = 0x7f090148;
        public final static int notification_main_column = 0x7f090149;
        public final static int notification_main_column_container = 0x7f09014a;
        public final static int right = 0x7f090187;
        public final static int right_icon = 0x7f090188;
        public final static int right_side = 0x7f090189;
        public final static int start = 0x7f0901be;
        public final static int status_bar_latest_event_content = 0x7f0901bf;
        public final static int tag_transition_group = 0x7f0901ca;
        public final static int text = 0x7f0901d0;
        public final static int text2 = 0x7f0901d1;
        public final static int time = 0x7f0901dc;
        public final static int title = 0x7f0901df;
        public final static int top = 0x7f0901f5;
    }

    public static final class color {
        public final static int notification_action_color_filter = 0x7f0600c3;
        public final static int notification_icon_bg_color = 0x7f0600c4;
        public final static int notification_material_background_media_default_color = 0x7f0600c5;
        public final static int primary_text_default_material_dark = 0x7f0600ca;
        public final static int ripple_material_light = 0x7f0600d0;
        public final static int secondary_text_default_material_dark = 0x7f0600d1;
        public final static int secondary_text_default_material_light = 0x7f0600d2;
    }

    public static final class bool {
        public final static int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class attr {
        public final static int coordinatorLayoutStyle = 0x7f0400c7;
        public final static int font = 0x7f040132;
        public final static int fontProviderAuthority = 0x7f040134;
        public final static int fontProviderCerts = 0x7f040135;
        public final static int fontProviderFetchStrategy = 0x7f040136;
        public final static int fontProviderFetchTimeout = 0x7f040137;
        public final static int fontProviderPackage = 0x7f040138;
        public final static int fontProviderQuery = 0x7f040139;
        public final static int fontStyle = 0x7f04013a;
        public final static int fontWeight = 0x7f04013b;
        public final static int keylines = 0x7f04016a;
        public final static int layout_anchor = 0x7f040171;
        public final static int layout_anchorGravity = 0x7f040172;
        public final static int layout_behavior = 0x7f040174;
        public final static int layout_dodgeInsetEdges = 0x7f0401a0;
        public final static int layout_insetEdge = 0x7f0401ad;
        public final static int layout_keyline = 0x7f0401ae;
        public final static int statusBarBackground = 0x7f0402ca;
    }
}
