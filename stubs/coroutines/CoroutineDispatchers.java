package coroutines;

/** Stand-in for kotlinx.coroutines' Dispatchers under the name the app uses: its IO and Default dispatchers. */
public final class CoroutineDispatchers {
    public static final kotlinx.coroutines.scheduling.e_2 ioDispatcher = new kotlinx.coroutines.scheduling.e_2();
    public static final DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;

    private CoroutineDispatchers() {
    }
}
