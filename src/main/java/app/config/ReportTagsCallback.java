/*
 * Parses a JSON array of reports with Gson and passes the list to its ReportCallback, but only
 * when the flag is true.
 */
package app.config;

import com.google.gson.Gson;

import java.util.List;

import ui.KotlinIntrinsics;

public final class ReportTagsCallback implements ApiCalls.JsonResultCallback {
    public final ReportCallback callback;

    public ReportTagsCallback(ReportCallback reportCallback) {
        this.callback = reportCallback;
    }

    @Override
    public final void onJsonResult(String str, boolean z) {
        if (z) {
            try {
                List list = (List) new Gson().fromJson(str, new ReportListType().getType());
                ReportCallback reportCallback = this.callback;
                KotlinIntrinsics.checkNotNullExpressionValue(list, "tags");
                // Any exception in this block is swallowed, so the callback then gets neither
                // onReportsLoaded nor onFailure.
                reportCallback.onReportsLoaded(list);
            } catch (Exception unused) {
            }
        }
    }
}
