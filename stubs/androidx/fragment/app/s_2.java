package androidx.fragment.app;

import io.Call;
import io.Response;
import io.d_2;

/**
 * Stand-in for the app's base response callback under its renamed name: a Retrofit callback
 * ({@link d_2}) whose {@code a} (failure) and {@code b} (response) hand on to
 * {@code onFailure} and {@code onResponse}. Subclasses override either pair; what they leave out
 * does nothing.
 */
public abstract class s_2<T> implements d_2<T> {
    @Override
    public void a(Call<T> call, Throwable t) {
        onFailure(call, t);
    }

    @Override
    public void b(Call<T> call, Response<T> response) {
        onResponse(call, response);
    }

    public void onFailure(Call<T> call, Throwable t) {
    }

    public void onResponse(Call<T> call, Response<T> response) {
    }
}
