/*
 * Loads the documents of one child from the data API and pushes them to the attached
 * ChildDocumentView, wrapping the request in showLoading and hideLoading. It reads the centre id,
 * user id and token from the app's shared preferences, then enqueues the call asynchronously. Each
 * callback step rechecks the view, since it can be detached before the reply arrives.
 */
package app.childdocument;

import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.InfoEntity;

import io.Call;
import io.Response;

import java.util.List;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

public final class ChildDocumentPresenter extends BasePresenter<ChildDocumentView> {

    public final void loadChildDocuments(String childId) {
        KotlinIntrinsics.checkNotNullParameter(childId, "childId");
        ChildDocumentView view = (ChildDocumentView) this.view;
        if ((view != null)) {
            view.showLoading();
        }

        DataApiClient api = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // Each preference falls back to an empty string, whether the preferences object is absent
        // or the stored value is null, so the request always gets non-null ids and token.
        String centreId = null, userId = null, token = null;
        if ((sharedPreferences != null)) {
            centreId = sharedPreferences.getString("pref_centre_id", "");
        }
        if ((centreId == null)) {
            centreId = "";
        }
        sharedPreferences = AppPrefs.preferences;
        if ((sharedPreferences != null)) {
            userId = sharedPreferences.getString("pref_user_id", "");
        }
        if ((userId == null)) {
            userId = "";
        }
        sharedPreferences = AppPrefs.preferences;
        if ((sharedPreferences != null)) {
            token = sharedPreferences.getString("pref_user_tkn", "");
        }
        // Arguments go in the order centre id, child id, user id, token.
        api.dataApi.getChildDocuments(centreId, childId, userId, token != null ? token : "").enqueue(new s_2<List<InfoEntity>>() {
            @Override
            public void b(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                ChildDocumentView view = (ChildDocumentView) ChildDocumentPresenter.this.view;
                if ((view != null)) {
                    // The view receives the response body as it is, and hideLoading follows in the
                    // same callback, so the indicator stops after the documents are shown.
                    view.showDocuments(response.body);
                }

                view = (ChildDocumentView) ChildDocumentPresenter.this.view;
                if ((view != null)) {
                    view.hideLoading();
                }
            }

            @Override
            public void a(Call<List<InfoEntity>> call, Throwable t) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(t, "t");
                super.a(call, t);
                // On failure no documents are shown; after the superclass handling, the loading
                // indicator is hidden.
                ChildDocumentView view = (ChildDocumentView) ChildDocumentPresenter.this.view;
                if ((view != null)) {
                    view.hideLoading();
                }

            }
        });
    }
}
