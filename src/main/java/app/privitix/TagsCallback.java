/*
 * Receives the report list used as tags, puts an "All" entry at its front and shows it on the
 * view. On failure it shows the error message instead.
 */
package app.privitix;

import android.app.Activity;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.ReportCallback;

public final class TagsCallback implements ReportCallback {

    public final Activity activity;

    public final PriviTixPresenter presenter;

    public TagsCallback(PriviTixPresenter presenter, Activity activity) {
        super();
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onReportsLoaded(List<ReportEntity> reports) {
        // The cast needs the list to be an ArrayList, and the insert changes it in place, so the
        // caller's list also gains the entry.
        ArrayList<ReportEntity> tempTags = (ArrayList<ReportEntity>) reports;

        // Setting 'All' Tag
        ReportEntity allTag = new ReportEntity();
        allTag.setTag(activity.getString(R.string.all));
        // The id equals the "All" string, which FilterApplyListener compares with tag ids to mean
        // no tag filter.
        allTag.setId(activity.getString(R.string.all));
        tempTags.add(0, allTag);

        PriviTixView view = presenter.view;
        if (view != null)
            view.showTags(tempTags);
    }

    @Override
    public void onFailure(Throwable throwable) {
        PriviTixView view = presenter.view;
        // String.valueOf turns a null message into the text "null" rather than passing null.
        if (view != null) view.showMessage(String.valueOf(throwable.getMessage()));
    }
}
