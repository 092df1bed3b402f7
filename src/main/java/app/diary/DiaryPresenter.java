/*
 * Presenter whose view is a DiaryView; adds nothing to BasePresenter.
 */
package app.diary;

import app.mvp.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {
}
