/*
 * Network callback whose response handler only checks its arguments for null and otherwise ignores
 * the result; failures go through the inherited handling.
 */
package app.confirm;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class SilentCallback
  extends s_2<BaseEntity> {

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
    }
}
