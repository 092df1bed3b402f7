package u;

/**
 * Stand-in for the custom-tabs intent builder's colour settings (androidx.browser's
 * CustomTabColorSchemeParams) under its renamed name: a is the toolbar colour, null when unset.
 */
public final class a_2 {
    public Integer a;
}
