package androidx.core;

public final class R {

    public static final class attr {
        public static final int alpha = 2130837543;
        public static final int font = 2130837654;
        public static final int fontProviderAuthority = 2130837656;
        public static final int fontProviderCerts = 2130837657;
        public static final int fontProviderFetchStrategy = 2130837658;
        public static final int fontProviderFetchTimeout = 2130837659;
        public static final int fontProviderPackage = 2130837660;
        public static final int fontProviderQuery = 2130837661;
        public static final int fontStyle = 2130837662;
        public static final int fontVariationSettings = 2130837663;
        public static final int fontWeight = 2130837664;
        public static final int ttcIndex = 2130837979;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968709;
        public static final int notification_icon_bg_color = 2130968710;
        public static final int ripple_material_light = 2130968721;
        public static final int secondary_text_default_material_light = 2130968723;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034195;
        public static final int compat_button_inset_vertical_material = 2131034196;
        public static final int compat_button_padding_horizontal_material = 2131034197;
        public static final int compat_button_padding_vertical_material = 2131034198;
        public static final int compat_control_corner_material = 2131034199;
        public static final int compat_notification_large_icon_max_height = 2131034200;
        public static final int compat_notification_large_icon_max_width = 2131034201;
        public static final int notification_action_icon_size = 2131034226;
        public static final int notification_action_text_size = 2131034227;
        public static final int notification_big_circle_margin = 2131034228;
        public static final int notification_content_margin_start = 2131034229;
        public static final int notification_large_icon_height = 2131034230;
        public static final int notification_large_icon_width = 2131034231;
        public static final int notification_main_column_padding_top = 2131034232;
        public static final int notification_media_narrow_margin = 2131034233;
        public static final int notification_right_icon_size = 2131034234;
        public static final int notification_right_side_padding_top = 2131034235;
        public static final int notification_small_icon_background_padding = 2131034236;
        public static final int notification_small_icon_size_as_large = 2131034237;
        public static final int notification_subtext_size = 2131034238;
        public static final int notification_top_pad = 2131034239;
        public static final int notification_top_pad_large_text = 2131034240;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099789;
        public static final int notification_bg = 2131099790;
        public static final int notification_bg_low = 2131099791;
        public static final int notification_bg_low_normal = 2131099792;
        public static final int notification_bg_low_pressed = 2131099793;
        public static final int notification_bg_normal = 2131099794;
        public static final int notification_bg_normal_pressed = 2131099795;
        public static final int notification_icon_background = 2131099796;
        public static final int notification_template_icon_bg = 2131099797;
        public static final int notification_template_icon_low_bg = 2131099798;
        public static final int notification_tile_bg = 2131099799;
        public static final int notify_panel_notification_icon_bg = 2131099800;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165208;
        public static final int action_divider = 2131165210;
        public static final int action_image = 2131165211;
        public static final int action_text = 2131165218;
        public static final int actions = 2131165220;
        public static final int async = 2131165242;
        public static final int blocking = 2131165247;
        public static final int chronometer = 2131165346;
        public static final int forever = 2131165474;
        public static final int icon = 2131165497;
        public static final int icon_group = 2131165498;
        public static final int info = 2131165505;
        public static final int italic = 2131165527;
        public static final int line1 = 2131165559;
        public static final int line3 = 2131165560;
        public static final int normal = 2131165633;
        public static final int notification_background = 2131165634;
        public static final int notification_main_column = 2131165635;
        public static final int notification_main_column_container = 2131165636;
        public static final int right_icon = 2131165721;
        public static final int right_side = 2131165723;
        public static final int tag_transition_group = 2131165828;
        public static final int tag_unhandled_key_event_manager = 2131165829;
        public static final int tag_unhandled_key_listeners = 2131165830;
        public static final int text = 2131165832;
        public static final int text2 = 2131165834;
        public static final int time = 2131165838;
        public static final int title = 2131165840;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230726;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296496;
        public static final int notification_action_tombstone = 2131296497;
        public static final int notification_template_custom_big = 2131296504;
        public static final int notification_template_icon_group = 2131296505;
        public static final int notification_template_part_chronometer = 2131296509;
        public static final int notification_template_part_time = 2131296510;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131493004;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558651;
        public static final int TextAppearance_Compat_Notification_Info = 2131558652;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558654;
        public static final int TextAppearance_Compat_Notification_Time = 2131558657;
        public static final int TextAppearance_Compat_Notification_Title = 2131558659;
        public static final int Widget_Compat_NotificationActionContainer = 2131558766;
        public static final int Widget_Compat_NotificationActionText = 2131558767;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130837543};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {2130837656, 2130837657, 2130837658, 2130837659, 2130837660, 2130837661};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837654, 2130837662, 2130837663, 2130837664, 2130837979};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }

    private R() {
    }
}
