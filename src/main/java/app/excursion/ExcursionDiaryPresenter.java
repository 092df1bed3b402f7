/*
 * Presenter with no logic of its own, typed to ExcursionDiaryView; callbacks reach its view.
 */
package app.excursion;

import app.mvp.BasePresenter;

public final class ExcursionDiaryPresenter extends BasePresenter<ExcursionDiaryView> {
}
