/*
 * Holds named int constants for theme attributes. Like DimenIds, every value is inline except
 * drawerLayoutStyle, which the static block assigns.
 */
package app.theme;

public final class ThemeAttrIds {
	public static final int alpha = 2130968625;

	public static final int elevation = 2130969011;

	/**
	 * This is a blank final, so it is read at run time and is not allowed as a switch case label.
	 */
	public static final int drawerLayoutStyle;

	public static final int font = 2130969107;

	public static final int fontProviderAuthority = 2130969109;

	public static final int fontProviderCerts = 2130969110;

	public static final int fontProviderFetchStrategy = 2130969111;

	public static final int fontProviderFetchTimeout = 2130969112;

	public static final int fontProviderPackage = 2130969113;

	public static final int fontProviderQuery = 2130969114;

	public static final int fontStyle = 2130969117;

	public static final int fontVariationSettings = 2130969118;

	public static final int fontWeight = 2130969119;

	public static final int ttcIndex = 2130969910;

	static {
		drawerLayoutStyle = 2130969003;
	}
}
