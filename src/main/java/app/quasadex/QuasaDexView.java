/*
 * View contract for the non-attendance screen: showChildren receives the converted child list, and
 * onSubmitFinished is called after a submission result has been shown.
 */
package app.quasadex;

import app.mvp.BaseView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface QuasaDexView extends BaseView {
    void showChildren(final List<UserEntity> list);

    void onSubmitFinished();
}
