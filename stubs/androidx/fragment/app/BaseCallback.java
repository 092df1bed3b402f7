package androidx.fragment.app;

/** The app's base response callback {@link s_2} under the name some callbacks extend. */
public abstract class BaseCallback<T> extends s_2<T> {
}
