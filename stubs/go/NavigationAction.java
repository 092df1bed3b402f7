package go;

/**
 * Stand-in for android-gif-drawable's {@code pl.droidsonroids.gif.AnimationListener} under the
 * renamed name the code uses: {@link #navigate()} is its {@code onAnimationCompleted}, called on
 * the main thread each time a {@link pl.droidsonroids.gif.GifDrawable} has played one loop.
 */
public interface NavigationAction {
    void navigate();
}
