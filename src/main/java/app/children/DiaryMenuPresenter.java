/*
 * Diary menu presenter whose static helper makes group header entities that use the same string as
 * both title and group title.
 */
package app.children;

import app.mvp.BasePresenter;

import au.com.dortelio.entity.DiaryEntity;

public final class DiaryMenuPresenter extends BasePresenter<DiaryMenuView> {

    public static DiaryEntity createGroupEntity(final String title) {
        final DiaryEntity diaryEntity = new DiaryEntity();
        diaryEntity.setTitle(title);
        diaryEntity.setGroupTitle(title);
        return diaryEntity;
    }
}
