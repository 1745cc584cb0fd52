package com.belrivia.zyphonemonitor;

public final class R {
	private R() {}
	public static final class attr {
		private attr() {}
		public static final int font = 2130837565;
		public static final int fontProviderAuthority = 2130837566;
		public static final int fontProviderCerts = 2130837567;
		public static final int fontProviderFetchStrategy = 2130837568;
		public static final int fontProviderFetchTimeout = 2130837569;
		public static final int fontProviderPackage = 2130837570;
		public static final int fontProviderQuery = 2130837571;
		public static final int fontStyle = 2130837572;
		public static final int fontWeight = 2130837573;
	}
	public static final class bool {
		private bool() {}
		public static final int abc_action_bar_embed_tabs = 2130903040;
	}
	public static final class color {
		private color() {}
		public static final int notification_action_color_filter = 2130968649;
		public static final int notification_icon_bg_color = 2130968650;
		public static final int notification_material_background_media_default_color = 2130968651;
		public static final int primary_text_default_material_dark = 2130968654;
		public static final int ripple_material_light = 2130968655;
		public static final int secondary_text_default_material_dark = 2130968666;
		public static final int secondary_text_default_material_light = 2130968667;
	}
	public static final class dimen {
		private dimen() {}
		public static final int compat_button_inset_horizontal_material = 2131034165;
		public static final int compat_button_inset_vertical_material = 2131034166;
		public static final int compat_button_padding_horizontal_material = 2131034167;
		public static final int compat_button_padding_vertical_material = 2131034168;
		public static final int compat_control_corner_material = 2131034169;
		public static final int notification_action_icon_size = 2131034206;
		public static final int notification_action_text_size = 2131034207;
		public static final int notification_big_circle_margin = 2131034208;
		public static final int notification_content_margin_start = 2131034209;
		public static final int notification_large_icon_height = 2131034210;
		public static final int notification_large_icon_width = 2131034211;
		public static final int notification_main_column_padding_top = 2131034212;
		public static final int notification_media_narrow_margin = 2131034213;
		public static final int notification_right_icon_size = 2131034214;
		public static final int notification_right_side_padding_top = 2131034215;
		public static final int notification_small_icon_background_padding = 2131034216;
		public static final int notification_small_icon_size_as_large = 2131034217;
		public static final int notification_subtext_size = 2131034218;
		public static final int notification_top_pad = 2131034219;
		public static final int notification_top_pad_large_text = 2131034220;
	}
	public static final class drawable {
		private drawable() {}
		public static final int close = 2131100075;
		public static final int iv_icon_user_default = 2131100468;
		public static final int notification_action_background = 2131100731;
		public static final int notification_bg = 2131100732;
		public static final int notification_bg_low = 2131100733;
		public static final int notification_bg_low_normal = 2131100734;
		public static final int notification_bg_low_pressed = 2131100735;
		public static final int notification_bg_normal = 2131100736;
		public static final int notification_bg_normal_pressed = 2131100737;
		public static final int notification_icon_background = 2131100738;
		public static final int notification_template_icon_bg = 2131100739;
		public static final int notification_template_icon_low_bg = 2131100740;
		public static final int notification_tile_bg = 2131100741;
		public static final int notify_panel_notification_icon_bg = 2131100742;
	}
	public static final class id {
		private id() {}
		public static final int action0 = 2131165184;
		public static final int action_container = 2131165185;
		public static final int action_divider = 2131165186;
		public static final int action_image = 2131165187;
		public static final int action_text = 2131165188;
		public static final int actions = 2131165189;
		public static final int async = 2131165221;
		public static final int blocking = 2131165231;
		public static final int cancel_action = 2131165244;
		public static final int chronometer = 2131165249;
		public static final int end_padder = 2131165263;
		public static final int forever = 2131165289;
		public static final int icon = 2131165296;
		public static final int icon_group = 2131165297;
		public static final int info = 2131165316;
		public static final int italic = 2131165318;
		public static final int iv_header_close = 2131165329;
		public static final int iv_header_logo = 2131165330;
		public static final int iv_user_photo = 2131165333;
		public static final int line1 = 2131165343;
		public static final int line3 = 2131165344;
		public static final int media_actions = 2131165352;
		public static final int normal = 2131165618;
		public static final int notification_background = 2131165620;
		public static final int notification_main_column = 2131165621;
		public static final int notification_main_column_container = 2131165622;
		public static final int right_icon = 2131165638;
		public static final int right_side = 2131165639;
		public static final int rl_content_box = 2131165642;
		public static final int rl_header_box = 2131165645;
		public static final int rl_root_view = 2131165650;
		public static final int status_bar_latest_event_content = 2131165709;
		public static final int text = 2131165717;
		public static final int text2 = 2131165718;
		public static final int time = 2131165720;
		public static final int title = 2131165724;
		public static final int tv_header_name = 2131165733;
		public static final int tv_introduce = 2131165735;
		public static final int tv_remark = 2131165737;
		public static final int tv_username = 2131165739;
	}
	public static final class integer {
		private integer() {}
		public static final int cancel_button_image_alpha = 2131230720;
		public static final int status_bar_notification_info_maxnum = 2131230734;
	}
	public static final class layout {
		private layout() {}
		public static final int notification_action = 2131296344;
		public static final int notification_action_tombstone = 2131296345;
		public static final int notification_media_action = 2131296346;
		public static final int notification_media_cancel_action = 2131296347;
		public static final int notification_template_big_media = 2131296348;
		public static final int notification_template_big_media_custom = 2131296349;
		public static final int notification_template_big_media_narrow = 2131296350;
		public static final int notification_template_big_media_narrow_custom = 2131296351;
		public static final int notification_template_custom_big = 2131296352;
		public static final int notification_template_icon_group = 2131296353;
		public static final int notification_template_lines_media = 2131296354;
		public static final int notification_template_media = 2131296355;
		public static final int notification_template_media_custom = 2131296356;
		public static final int notification_template_part_chronometer = 2131296357;
		public static final int notification_template_part_time = 2131296358;
		public static final int window_over_flow = 2131296368;
	}
	public static final class string {
		private string() {}
		public static final int status_bar_notification_info_overflow = 2131493014;
	}
	public static final class style {
		private style() {}
		public static final int TextAppearance_Compat_Notification = 2131558407;
		public static final int TextAppearance_Compat_Notification_Info = 2131558408;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131558409;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131558410;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558411;
		public static final int TextAppearance_Compat_Notification_Media = 2131558412;
		public static final int TextAppearance_Compat_Notification_Time = 2131558413;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131558414;
		public static final int TextAppearance_Compat_Notification_Title = 2131558415;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131558416;
		public static final int Widget_Compat_NotificationActionContainer = 2131558417;
		public static final int Widget_Compat_NotificationActionText = 2131558418;
	}
	public static final class styleable {
		private styleable() {}
		public static final int[] FontFamily = { 2130837566, 2130837567, 2130837568, 2130837569, 2130837570, 2130837571 };
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int[] FontFamilyFont = { 2130837565, 2130837572, 2130837573 };
		public static final int FontFamilyFont_font = 0;
		public static final int FontFamilyFont_fontStyle = 1;
		public static final int FontFamilyFont_fontWeight = 2;
	}
}
