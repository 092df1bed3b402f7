package tb;

/**
 * Stand-in for ExoPlayer's AnalyticsListener under its renamed name (ExoPlayer cannot play under
 * Robolectric, so no player reports events): its callbacks do nothing unless overridden; a_2 is
 * its EventTime.
 */
public interface i_2 {
    default void c() {
    }

    default void g() {
    }

    default void i() {
    }

    default void k() {
    }

    default void p() {
    }

    default void u() {
    }

    default void z() {
    }

    default void C() {
    }

    default void L() {
    }

    default void R() {
    }

    default void Z() {
    }

    default void b0() {
    }

    /** The time an analytics event happened at. */
    final class a_2 {
    }
}
