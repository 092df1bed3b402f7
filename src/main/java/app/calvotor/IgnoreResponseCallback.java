package app.calvotor;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.b_2;
import io.e0_2;

/**
 * Request callback for calls whose reply needs no handling.
 */
public final class IgnoreResponseCallback extends s_2<BaseEntity> {
    // The response is not used.
    @Override
    public void b(b_2<BaseEntity> call, e0_2<BaseEntity> response) {
    }
}
