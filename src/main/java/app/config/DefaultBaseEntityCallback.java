/*
 * Handles calls that return a BaseEntity by checking call and response for null and ignoring the
 * body. Failures fall through to the inherited ApiCallback handling.
 */
package app.config;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

public final class DefaultBaseEntityCallback extends ApiCallback<BaseEntity> {
    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
    }
}
