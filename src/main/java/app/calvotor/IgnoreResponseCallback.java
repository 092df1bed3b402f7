/*
 * Completion callback for calls that return a BaseEntity; its b handler receives the response and
 * does nothing with it.
 */
package app.calvotor;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

public final class IgnoreResponseCallback extends s_2<BaseEntity> {
    // The response is not used.
    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
    }
}
