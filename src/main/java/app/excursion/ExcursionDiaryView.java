/*
 * Screen contract for showing an excursion diary entry and its signed state.
 */
package app.excursion;

import au.com.dortelio.entity.DiaryEntity;

import app.mvp.BaseView;

public interface ExcursionDiaryView extends BaseView {
    void showDiary(DiaryEntity diaryEntity);
    void setSigned(String str, boolean z);
}
