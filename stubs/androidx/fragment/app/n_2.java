package androidx.fragment.app;

import io.reactivex.functions.Function;

/**
 * Stand-in for a compiler-generated RxJava mapper that the renaming left under this library
 * package name. MenuFragment maps each of its drawer's responses through it (children, loyalty
 * points, excursions, forms, curriculum, daily diary, staff location, the left menu), and their
 * readers take the mapped value back as the same entity, so it hands the value on unchanged.
 */
public final class n_2 implements Function<Object, Object> {

    @Override
    public Object apply(Object value) {
        return value;
    }
}
