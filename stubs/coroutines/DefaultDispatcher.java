package coroutines;

import kotlinx.coroutines.Dispatchers;

/** Stand-in for kotlinx.coroutines' DefaultScheduler under the name the app uses: hands on to Dispatchers.Default. */
public final class DefaultDispatcher extends kotlinx.coroutines.scheduling.e_2 {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(Dispatchers.getDefault());
    }
}
