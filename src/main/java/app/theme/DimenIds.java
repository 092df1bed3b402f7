/*
 * Holds one int constant per named dimension for other code to look up. All but one are constant
 * expressions given inline, and Java copies those values into any class that reads them.
 * def_drawer_elevation is a blank final assigned in the static initializer, so readers fetch it
 * from this class at run time.
 */
package app.theme;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
	public static final int compat_button_inset_horizontal_material = 2131165319;
	public static final int compat_button_inset_vertical_material = 2131165320;
	public static final int compat_button_padding_horizontal_material = 2131165321;
	public static final int compat_button_padding_vertical_material = 2131165322;
	public static final int compat_control_corner_material = 2131165323;
	public static final int compat_notification_large_icon_max_height = 2131165324;
	public static final int compat_notification_large_icon_max_width = 2131165325;
	/**
	 * This field has no initializer, so it is not a constant variable. It cannot be used as a
	 * switch case label, and its value is read only after the class has been initialized.
	 */
	public static final int def_drawer_elevation;
	public static final int notification_action_icon_size = 2131165942;
	public static final int notification_action_text_size = 2131165943;
	public static final int notification_big_circle_margin = 2131165944;
	public static final int notification_content_margin_start = 2131165945;
	public static final int notification_large_icon_height = 2131165946;
	public static final int notification_large_icon_width = 2131165947;
	public static final int notification_main_column_padding_top = 2131165948;
	public static final int notification_media_narrow_margin = 2131165949;
	public static final int notification_right_icon_size = 2131165950;
	public static final int notification_right_side_padding_top = 2131165951;
	public static final int notification_small_icon_background_padding = 2131165952;
	public static final int notification_small_icon_size_as_large = 2131165953;
	public static final int notification_subtext_size = 2131165954;
	public static final int notification_top_pad = 2131165955;
	public static final int notification_top_pad_large_text = 2131165956;

	static {
		// Runs once at class initialization, before any code can read the field.
		def_drawer_elevation = 2131165333;
	}
}
