/*
 * Integer constants that name attribute resources, for use wherever code refers to these
 * attributes by id. Most are compile-time constants and get inlined at each use.
 * coordinatorLayoutStyle is assigned in the static block, so references to it read the field at
 * run time.
 */
package app.res.attrs;

public final class Attrs 
{
    public static final int alpha = 2130968625;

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
    public static final int keylines = 2130969226;
    public static final int layout_anchor = 2130969239;
    public static final int layout_anchorGravity = 2130969240;
    public static final int layout_behavior = 2130969241;
    public static final int layout_dodgeInsetEdges = 2130969290;
    public static final int layout_insetEdge = 2130969300;
    public static final int layout_keyline = 2130969301;
    /**
     * Because it has no constant initializer, this field is not a constant expression and cannot
     * serve as a switch case label.
     */
    public static final int coordinatorLayoutStyle;
    public static final int statusBarBackground = 2130969695;
    public static final int ttcIndex = 2130969910;

    static {
        coordinatorLayoutStyle = 2130968914;
    }
}
