package jo;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import io.b_2;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Stand-in for Retrofit's RxJava 2 call adapter factory under its renamed name. Besides the real
 * RxJava 2 types it adapts the renamed return types of the endpoint interfaces, each handed on to
 * the real adapter for the type it stands for: {@link b_2} (a {@link retrofit2.Call}),
 * {@link sl.i_2} (a {@link Single}) and {@link sl.e_2} (an {@link Observable}).
 */
public final class h_2 extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(returnType);
        if (raw == b_2.class) {
            final CallAdapter<Object, Object> real = (CallAdapter<Object, Object>)
                    retrofit.nextCallAdapter(this, like(retrofit2.Call.class, returnType), annotations);
            return adapter(real, result -> b_2.of((retrofit2.Call<Object>) result));
        }
        if (raw == sl.i_2.class) {
            final CallAdapter<Object, Object> real = (CallAdapter<Object, Object>)
                    rx.get(like(Single.class, returnType), annotations, retrofit);
            return adapter(real, result -> sl.i_2.wrap((Single<Object>) result));
        }
        if (raw == sl.e_2.class) {
            final CallAdapter<Object, Object> real = (CallAdapter<Object, Object>)
                    rx.get(like(Observable.class, returnType), annotations, retrofit);
            return adapter(real, result -> sl.e_2.wrap((Observable<Object>) result));
        }
        return rx.get(returnType, annotations, retrofit);
    }

    private interface Wrap {
        Object apply(Object result);
    }

    private static CallAdapter<Object, Object> adapter(CallAdapter<Object, Object> real, Wrap wrap) {
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return real.responseType();
            }

            @Override
            public Object adapt(retrofit2.Call<Object> call) {
                return wrap.apply(real.adapt(call));
            }
        };
    }

    /** The type {@code raw<A>} for the argument A of {@code type}. */
    private static ParameterizedType like(Class<?> raw, Type type) {
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException(getRawType(type).getSimpleName() + " return type must be parameterized");
        }
        final Type[] arguments = {getParameterUpperBound(0, (ParameterizedType) type)};
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return arguments.clone();
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof ParameterizedType && raw.equals(((ParameterizedType) other).getRawType())
                        && Arrays.equals(arguments, ((ParameterizedType) other).getActualTypeArguments());
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(arguments) ^ raw.hashCode();
            }
        };
    }
}
