package update;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

/**
 * Presenter of the program evaluation update screen: sends a staff member's evaluation and
 * reflection of a curriculum program; UpdateCallback reports whether it was stored.
 */
public final class UpdatePresenter extends BasePresenter<UpdateView> {

    public final void updateProgram(String programId, String evaluation, String reflection) {
        UpdateView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        JsonObject curriculum = new JsonObject();
        curriculum.addProperty("UserId", UserSession.getUserId());
        curriculum.addProperty("Token", UserSession.getToken());
        curriculum.addProperty("CentreId", UserSession.getCentreId());
        curriculum.addProperty("Staff", UserSession.getUsername());
        curriculum.addProperty("ProgramId", programId);
        curriculum.addProperty("ProgramEvaluation", evaluation);
        curriculum.addProperty("ProgramReflection", reflection);
        JsonObject body = new JsonObject();
        body.add("curriculum", curriculum);
        new DataApiClient().dataApi.addStaffCurriculumFeedback(body).enqueue(new UpdateCallback(this));
    }
}
