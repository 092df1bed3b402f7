/*
 * Integer constants that name view id resources, covering accessibility actions, notification
 * layout parts, view tags and view-tree owners. The values follow the alphabetical order of the
 * names, not any numeric meaning, and they are not contiguous. Most are inlined as compile-time
 * constants. fragment_container_view_tag, special_effects_controller_view_tag and
 * visible_removing_fragment_view_tag are set in the static block and read at run time.
 */
package app.res.ids;

public final class Ids 
{
    /**
     * The custom action ids are sorted as text, so 10 to 19 come between 1 and 2. An index cannot
     * be turned into an id by adding to action 0's value: _0 is 0x7f0a0010 and _1 is 0x7f0a0011,
     * but _2 is 0x7f0a001c, while 0x7f0a0012 belongs to _10. Code needing the nth action must name
     * each constant.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a000f;
    public static final int accessibility_custom_action_0 = 0x7f0a0010;
    public static final int accessibility_custom_action_1 = 0x7f0a0011;
    public static final int accessibility_custom_action_10 = 0x7f0a0012;
    public static final int accessibility_custom_action_11 = 0x7f0a0013;
    public static final int accessibility_custom_action_12 = 0x7f0a0014;
    public static final int accessibility_custom_action_13 = 0x7f0a0015;
    public static final int accessibility_custom_action_14 = 0x7f0a0016;
    public static final int accessibility_custom_action_15 = 0x7f0a0017;
    public static final int accessibility_custom_action_16 = 0x7f0a0018;
    public static final int accessibility_custom_action_17 = 0x7f0a0019;
    public static final int accessibility_custom_action_18 = 0x7f0a001a;
    public static final int accessibility_custom_action_19 = 0x7f0a001b;
    public static final int accessibility_custom_action_2 = 0x7f0a001c;
    public static final int accessibility_custom_action_20 = 0x7f0a001d;
    public static final int accessibility_custom_action_21 = 0x7f0a001e;
    public static final int accessibility_custom_action_22 = 0x7f0a001f;
    public static final int accessibility_custom_action_23 = 0x7f0a0020;
    public static final int accessibility_custom_action_24 = 0x7f0a0021;
    public static final int accessibility_custom_action_25 = 0x7f0a0022;
    public static final int accessibility_custom_action_26 = 0x7f0a0023;
    public static final int accessibility_custom_action_27 = 0x7f0a0024;
    public static final int accessibility_custom_action_28 = 0x7f0a0025;
    public static final int accessibility_custom_action_29 = 0x7f0a0026;
    public static final int accessibility_custom_action_3 = 0x7f0a0027;
    public static final int accessibility_custom_action_30 = 0x7f0a0028;
    public static final int accessibility_custom_action_31 = 0x7f0a0029;
    public static final int accessibility_custom_action_4 = 0x7f0a002a;
    public static final int accessibility_custom_action_5 = 0x7f0a002b;
    public static final int accessibility_custom_action_6 = 0x7f0a002c;
    public static final int accessibility_custom_action_7 = 0x7f0a002d;
    public static final int accessibility_custom_action_8 = 0x7f0a002e;
    public static final int accessibility_custom_action_9 = 0x7f0a002f;
    /**
     * The values jump here, from 0x7f0a002f to 0x7f0a003b, and gaps like this recur through the
     * file, so no id can be derived from a neighbour's value.
     */
    public static final int action_container = 0x7f0a003b;

    public static final int action_divider = 0x7f0a003e;
    public static final int action_image = 0x7f0a003f;
    public static final int action_text = 0x7f0a0048;
    public static final int actions = 0x7f0a0049;
    public static final int async = 0x7f0a0087;
    public static final int blocking = 0x7f0a00b0;
    public static final int chronometer = 0x7f0a01f3;
    public static final int dialog_button = 0x7f0a0299;
    public static final int forever = 0x7f0a03b8;
    /**
     * Assigned in the static block, so it is not a compile-time constant and cannot be used as a
     * switch case label; the same holds for the two other fields set there.
     */
    public static final int fragment_container_view_tag;
    public static final int icon = 0x7f0a0445;
    public static final int icon_group = 0x7f0a0446;
    public static final int info = 0x7f0a0460;
    public static final int italic = 0x7f0a04c1;
    public static final int line1 = 0x7f0a0726;
    public static final int line3 = 0x7f0a0727;
    public static final int normal = 0x7f0a0874;
    public static final int notification_background = 0x7f0a087e;
    public static final int notification_main_column = 0x7f0a0883;
    public static final int notification_main_column_container = 0x7f0a0884;
    public static final int right_icon = 0x7f0a098e;
    public static final int right_side = 0x7f0a098f;
    public static final int special_effects_controller_view_tag;
    /**
     * The tag_ ids follow one another in runs with occasional gaps, such as 0x7f0a0a89 to
     * 0x7f0a0a92.
     */
    public static final int tag_accessibility_actions = 0x7f0a0a86;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0a87;
    public static final int tag_accessibility_heading = 0x7f0a0a88;
    public static final int tag_accessibility_pane_title = 0x7f0a0a89;
    public static final int tag_screen_reader_focusable = 0x7f0a0a92;
    public static final int tag_transition_group = 0x7f0a0a95;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0a96;
    public static final int tag_unhandled_key_listeners = 0x7f0a0a97;
    public static final int text = 0x7f0a0aa0;
    public static final int text2 = 0x7f0a0aa1;
    public static final int time = 0x7f0a0ab8;
    public static final int title = 0x7f0a0abd;
    public static final int view_tree_lifecycle_owner = 0x7f0a0b73;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a0b74;
    public static final int view_tree_view_model_store_owner = 0x7f0a0b75;
    public static final int visible_removing_fragment_view_tag;

    static {
        // These three assignments complete the fields declared without initializers above; they
        // run once, when the class is initialised.
        fragment_container_view_tag = 0x7f0a03c9;
        special_effects_controller_view_tag = 0x7f0a0a1d;
        visible_removing_fragment_view_tag = 0x7f0a0b77;
    }

}
