/*
 * Parses the JSON handed back by ApiCalls.handleResponse into a UserEntity list with Gson and
 * shows it through the presenter's view as a user list.
 */
package app.children;

import app.config.ApiCalls;

import com.google.gson.Gson;

import java.util.List;

public final class AccountRequestJsonCallback implements ApiCalls.JsonResultCallback {

    public final DiaryMenuPresenter presenter;

    public AccountRequestJsonCallback(final DiaryMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onJsonResult(final String s, final boolean b) {
        // When the flag is false nothing is parsed and the view is left as it is.
        if (b) {
            final List list = (List) new Gson().fromJson(s, new UserListTypeToken().getType());
            final DiaryMenuView diaryMenuView = (DiaryMenuView) this.presenter.view;
            if (diaryMenuView != null) {
                diaryMenuView.showDiaryItems(list, true);
            }
        }
    }
}
