/*
 * Presenter for a DiaryView; DiaryListCallback reads its view field.
 */
package app.diary.curriculum;

import app.mvp.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {}
