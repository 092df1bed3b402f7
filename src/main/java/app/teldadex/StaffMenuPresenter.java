package app.teldadex;

import app.analytics.UserSession;
import app.attendance.ActionConsumer;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.mvvm.base.BaseActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import observers.ConsumerObserver;

/**
 * Presenter for the staff menu; StaffMenuCallback reads its view field to deliver results.
 */
public final class StaffMenuPresenter extends BasePresenter<StaffMenuView> {

    /**
     * Looks up where the signed-in staff member is (staff/location); StaffMenuCallback shows the
     * user's status and, when showFull is set, builds the task list.
     */
    public void getStaffMenuSettings(BaseActivity activity, boolean showFull) {
        new DataApiClient().dataApi.getStaffLocations(UserSession.getCentreId(), UserSession.getUserId(),
                UserSession.getToken()).enqueue(new StaffMenuCallback(this, showFull, activity));
    }

    /**
     * Asks for the number of unread staff message-board posts; ActionConsumer (kind 2) hands it to
     * the view's openSetting. A failed request leaves the badges as they are.
     */
    public void loadUserCheckStatus() {
        new DataApiClient().rxDataApi.getUnreadStaffMessages(UserSession.getCentreId(), UserSession.getUserId(),
                UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new ActionConsumer(this, 2), error -> {
                }));
    }
}
