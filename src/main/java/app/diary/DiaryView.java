/*
 * View contract adding delivery of a diary list to BaseView.
 */
package app.diary;

import app.mvp.BaseView;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

public interface DiaryView extends BaseView{
    void showDiaries(List<DiaryEntity> diaries);
}
