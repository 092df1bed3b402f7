package coroutinecontext;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for the key of Kotlin's ContinuationInterceptor under the name the app uses: Key.INSTANCE is the real key. */
public final class ContinuationInterceptor {
    private ContinuationInterceptor() {
    }

    public static final class Key {
        public static final CoroutineContext.Key<kotlin.coroutines.ContinuationInterceptor> INSTANCE = kotlin.coroutines.ContinuationInterceptor.Key;

        private Key() {
        }
    }
}
