/*
 * Presenter that sends a request to add a staff personal document and tells its view whether the
 * server accepted it. uploadDoc fills a JSON object with the session's user, token, centre and
 * staff name plus the caller's title, notes, type and media URL. It wraps that object under
 * "document" and sends it with the shared callback field. The callback hides loading on both
 * failure and response, then reports true only when the result is "document_added". Every step
 * reads the presenter's view field again and skips the work when it is null.
 */
package app.document;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import java.util.Objects;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

public final class AddDocumentFragment extends BasePresenter<AddDocumentView> {

    /**
     * One callback is made per presenter and reused for every upload, so replies always reach this
     * presenter's current view.
     */
    public final AddDocumentCallback callback = new AddDocumentCallback(this);

    public static final class AddDocumentCallback extends s_2<BaseEntity> {
        public final AddDocumentFragment fragment;

        public AddDocumentCallback(AddDocumentFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void a(Call<BaseEntity> call, Throwable t) {
            super.a(call, t);
            AddDocumentView view = (AddDocumentView) fragment.view;
            if (view != null) view.hideLoading();
        }

        @Override
        public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
            AddDocumentFragment addDocumentFragment = fragment;
            AddDocumentView view = (AddDocumentView) addDocumentFragment.view;
            if (view != null) view.hideLoading();
            // The view field is read again after hiding loading rather than reusing the first
            // value.
            AddDocumentView view2 = (AddDocumentView) addDocumentFragment.view;
            if (view2 != null) {
                BaseEntity baseEntity = (BaseEntity) response.b;
                // A null body or any result other than "document_added" gives false, so the view
                // sees a failed add.
                boolean added = baseEntity != null && Objects.equals(
                        baseEntity.getResult(), "document_added");
                view2.onDocumentAddResult(added);
            }
        }
    }
    /**
     * Adds a personal staff document ("staff/personaldocuments/add"), wrapped under "document";
     * the result reaches the view through onDocumentAddResult.
     */
    public final void uploadDoc(final String title, final String notes, final String type, final String mediaUrl) {
        final JsonObject document = new JsonObject();
        document.addProperty("UserId", UserSession.getUserId());
        document.addProperty("Token", UserSession.getToken());
        document.addProperty("CentreId", UserSession.getCentreId());
        document.addProperty("Centre", UserSession.getCentreName());
        document.addProperty("Staff", UserSession.getUsername());
        document.addProperty("Title", title);
        document.addProperty("Comments", notes);
        document.addProperty("Type", type);
        document.addProperty("MediaUrl", mediaUrl);
        final JsonObject body = new JsonObject();
        body.add("document", document);
        new DataApiClient().dataApi.addStaffPersonalDocument(body).x(callback);
    }
}
