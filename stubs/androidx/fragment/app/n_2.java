package androidx.fragment.app;

import io.reactivex.functions.Function;

/**
 * Stand-in for a compiler-generated RxJava mapper that the renaming left under this library
 * package name. MenuFragment maps the loyalty-points response through it, and DiaryMenuBuilder
 * reads the mapped value back as the same BaseEntity, so it hands the value on unchanged.
 */
public final class n_2 implements Function<Object, Object> {

    @Override
    public Object apply(Object value) {
        return value;
    }
}
