/*
 * Holds one integer id constant, assigned once in a static initializer.
 */
package app.startup;

public final class StartupIds {
    public final static int androidx_startup;

    static {
        androidx_startup = 2131886159;
    }
}
