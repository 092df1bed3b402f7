/*
 * View that receives diaries after DiaryListCallback sets their checked flags.
 */
package app.diary.curriculum;

import au.com.dortelio.entity.DiaryEntity;

import app.mvp.BaseView;

import java.util.List;

public interface DiaryView extends BaseView {
	void showDiaries(List<DiaryEntity> list);
}
