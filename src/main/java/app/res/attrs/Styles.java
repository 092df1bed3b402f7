/*
 * Integer constants that name style resources for notification text appearances and
 * CoordinatorLayout widgets. Widget_Support_CoordinatorLayout is set in the static block rather
 * than inline, so it is read at run time instead of being inlined.
 */
package app.res.attrs;

public final class Styles
{
    public static final int TextAppearance_Compat_Notification = 2131952089;
    public static final int TextAppearance_Compat_Notification_Info = 2131952090;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952092;
    public static final int TextAppearance_Compat_Notification_Time = 2131952095;
    public static final int TextAppearance_Compat_Notification_Title = 2131952097;

    public static final int Widget_Compat_NotificationActionContainer = 2131952457;
    public static final int Widget_Compat_NotificationActionText = 2131952458;
    /**
     * Not a constant expression, so it cannot be used as a switch case label.
     */
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131952731;
    }
}
