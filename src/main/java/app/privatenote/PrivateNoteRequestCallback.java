package app.privatenote;

import com.google.gson.JsonObject;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

/**
 * Presenter for private notes; PrivateNoteUpdateCallback reads its view field to reach the screen.
 */
public final class PrivateNoteRequestCallback extends BasePresenter<PrivateNoteView> {

    /**
     * Adds a staff private note on the child, with the uploaded media's address (empty for none),
     * sent under a "notes" key; the reply goes to the view through PrivateNoteUpdateCallback.
     */
    public final void createNote(String childId, String childName, String note, String mediaUrl) {
        JsonObject request = new JsonObject();
        request.addProperty("Token", UserSession.getToken());
        request.addProperty("Notes", note);
        request.addProperty("StaffId", UserSession.getUserId());
        request.addProperty("MediaUrl", mediaUrl == null ? "" : mediaUrl);
        request.addProperty("Child", childName);
        request.addProperty("ChildId", childId);
        request.addProperty("Staff", UserSession.getUsername());
        request.addProperty("Centre", UserSession.getCentreName());
        request.addProperty("CentreId", UserSession.getCentreId());
        JsonObject body = new JsonObject();
        body.add("notes", request);
        new DataApiClient().dataApi.addPrivateNote(body).enqueue(new PrivateNoteUpdateCallback(this));
    }
}
