/*
 * Connects a report request to a ReportCallback. A failure is passed to onFailure after the base
 * handling runs. A response goes through ApiCalls.handleResponse with a ReportTagsCallback, which
 * parses the JSON and calls onReportsLoaded.
 */
package app.config;

import android.app.Activity;

import androidx.fragment.app.ApiCallback;

import app.privitix.TagsCallback;
import io.Call;
import io.Response;
import en.b0_2;
import ui.KotlinIntrinsics;

public final class ReportFetchCallback extends ApiCallback<b0_2> {
    public final Activity activity;
    public final ReportCallback callback;

    /**
     * The TagsCallback is stored as a ReportCallback, so that type must implement the interface.
     */
    public ReportFetchCallback(Activity activity, TagsCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<b0_2> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        super.onFailure(call, th);
        this.callback.onFailure(th);
    }

    @Override
    public final void onResponse(Call<b0_2> call, Response<b0_2> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        ApiCalls.handleResponse(this.activity, response.body, new ReportTagsCallback(this.callback));
    }
}
