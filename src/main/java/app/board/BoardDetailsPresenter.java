/*
 * Both actions first show loading. Each then builds a body whose "list" object carries the stored
 * centre, user and token plus the action's own fields. The request goes out on an IO thread and
 * the reply is handled on the main thread. Both share one failure path, which hides loading and
 * shows a try-again message.
 */
package app.board;

import android.content.SharedPreferences;

import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.BaseEntity;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import observers.ConsumerObserver;
import prefs.AppPrefs;

/**
 * Presenter of a board's details. The board and its lists are loaded by BoardDetailsActivity
 * (BoardListSuccessHandler / BoardListErrorHandler); adding and renaming a list go through here.
 */
public final class BoardDetailsPresenter extends BasePresenter<BoardView2> {

    /** Adds a list named name to the board; the view hears whether it was added. */
    public final void addList(String boardId, String name) {
        showLoading();
        JsonObject list = credentials();
        list.addProperty("BoardId", boardId);
        list.addProperty("Name", name);
        JsonObject body = new JsonObject();
        body.add("list", list);
        new DataApiClient().rxDataApi.addBoardList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<BaseEntity>(result -> {
                    // The view is looked up when the reply arrives, because it may have been
                    // detached while the request ran.
                    BoardView2 view = BoardDetailsPresenter.this.view;
                    if (view != null) {
                        view.hideLoading();
                        // setProgressVisible gets true only for a result of "added" or
                        // "list_added", and false for any other result or a null reply.
                        view.setProgressVisible(isSuccess(result, "added", "list_added"));
                    }
                }, this::fail));
    }

    /**
     * Renames the list listId of the board to name; the view hears it with the column index and
     * the new name.
     */
    public final void updateList(String boardId, String listId, String name, int index) {
        showLoading();
        JsonObject list = credentials();
        list.addProperty("BoardId", boardId);
        list.addProperty("ListId", listId);
        list.addProperty("Name", name);
        JsonObject body = new JsonObject();
        body.add("list", list);
        new DataApiClient().rxDataApi.updateBoardList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<BaseEntity>(result -> {
                    BoardView2 view = BoardDetailsPresenter.this.view;
                    if (view != null) {
                        view.hideLoading();
                        // index is passed back unchanged so the view can update the matching
                        // column.
                        view.onActionResult(index, name, isSuccess(result, "updated", "list_updated"));
                    }
                }, this::fail));
    }

    private void showLoading() {
        BoardView2 view = this.view;
        if (view != null) {
            view.showLoading();
        }
    }

    private void fail(Throwable error) {
        BoardView2 view = this.view;
        if (view != null) {
            view.hideLoading();
            view.showMessageRes(au.com.dortelio.eikoh.R.string.error_try_again);
        }
    }

    /**
     * Compares result.getResult() with each accepted value using Objects.equals. "list_updated"
     * matches updateList's pair, while "error" or a null result string matches none.
     */
    private static boolean isSuccess(BaseEntity result, String... accepted) {
        if (result == null) {
            return false;
        }
        for (String value : accepted) {
            if (Objects.equals(result.getResult(), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A fresh object is returned on every call, so each caller can add its own fields without
     * touching another request.
     */
    private static JsonObject credentials() {
        SharedPreferences preferences = AppPrefs.preferences;
        // With no preferences loaded, each value is null and becomes "" below. A missing key also
        // gives "" through the default.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        JsonObject json = new JsonObject();
        json.addProperty("CentreId", centreId == null ? "" : centreId);
        json.addProperty("UserId", userId == null ? "" : userId);
        json.addProperty("Token", token == null ? "" : token);
        return json;
    }
}
