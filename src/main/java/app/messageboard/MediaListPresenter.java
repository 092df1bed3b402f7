package app.messageboard;

import android.app.Activity;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import prefs.AppPrefs;

/**
 * Presenter of the staff message board: pages of messages, one message opened on its own, the
 * unread count that shows the mark-all-read button, and marking everything read.
 */
public final class MediaListPresenter extends BasePresenter<MediaListView>
{
    /** Messages asked for per page; the next page starts at the number already loaded. */
    public static final int PAGE_SIZE = 20;

    /**
     * Loads one page of the board from offset; filter is the search text, "-" for none. With
     * append the page is added to what the list shows, otherwise it replaces it.
     */
    public final void getMessageBoard(Activity activity, int offset, String filter, boolean append)
    {
        new DataApiClient().dataApi.getMessageBoard(AppPrefs.getCentreId(), AppPrefs.getUserId(), AppPrefs.getUserToken(),
                PAGE_SIZE, offset, filter).enqueue(new MediaListCallback(this, activity, append));
    }

    /**
     * Loads the single message with this id, shown as a one-item list.
     */
    public final void getMediaDetailList(String messageId)
    {
        MediaListView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        new DataApiClient().dataApi.getMessageBoardMessage(AppPrefs.getCentreId(), AppPrefs.getUserId(), AppPrefs.getUserToken(),
                messageId).enqueue(new MediaEntityCallback(this));
    }

    /**
     * Asks how many messages the user has not read; the mark-all-read button shows only when there
     * are some. A failure leaves the button as it is.
     */
    public final void getUnreadCount()
    {
        new DataApiClient().rxDataApi.getUnreadStaffMessages(AppPrefs.getCentreId(), AppPrefs.getUserId(), AppPrefs.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setting -> {
                    MediaListView view = this.view;
                    if (view != null) {
                        view.setRefreshing3(setting.getUnreadMessage() > 0);
                    }
                }, throwable -> {
                });
    }

    /**
     * Marks every message read for the user; on success the button hides and the list reloads so
     * the unread markers go.
     */
    public final void markAllRead()
    {
        MediaListView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        JsonObject data = new JsonObject();
        data.addProperty("Token", UserSession.getToken());
        data.addProperty("UserId", UserSession.getUserId());
        data.addProperty("CentreId", UserSession.getCentreId());
        data.addProperty("StaffName", UserSession.getUsername());
        JsonObject request = new JsonObject();
        request.add("message", data);
        new DataApiClient().rxDataApi.markAllStaffMessagesRead(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    MediaListView listView = this.view;
                    if (listView != null) {
                        listView.hideLoading();
                        listView.setRefreshing3(false);
                        listView.refreshList();
                    }
                }, throwable -> {
                    MediaListView listView = this.view;
                    if (listView != null) {
                        listView.hideLoading();
                    }
                });
    }
}
