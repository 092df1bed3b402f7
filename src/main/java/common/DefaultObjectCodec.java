package common;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import schedulers.BackgroundSchedulers;

/**
 * Presenter with a plain BaseView view type that adds nothing to BasePresenter.
 */
public final class DefaultObjectCodec extends BasePresenter<app.mvp.BaseView> {

    /**
     * Records that the user opened the developmental summary sumId. The detail screen already
     * holds the summary, so the answer and any error are ignored.
     */
    @SuppressLint("CheckResult")
    public final void developmentalSummaryDetails(String sumId) {
        JsonObject user = new JsonObject();
        user.addProperty("Id", UserSession.getUserId());
        user.addProperty("Token", UserSession.getToken());
        user.addProperty("CentreId", UserSession.getCentreId());
        user.addProperty("SummaryId", sumId);
        user.addProperty("UserType", UserSession.getUserType());
        JsonObject body = new JsonObject();
        body.add("user", user);
        new DataApiClient().rxDataApi.trackDevelopmentalSummary(body)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }
}
