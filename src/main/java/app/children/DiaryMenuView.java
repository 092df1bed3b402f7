/*
 * Display contract for the diary menu: showDiaryItems shows entities with a flag that tells user
 * lists apart, and showChildList shows the built menu groups.
 */
package app.children;

import app.mvp.BaseView;

import au.com.dortelio.entity.BaseEntity;

import java.util.List;

public interface DiaryMenuView extends BaseView {

    void showDiaryItems(final List<? extends BaseEntity> entities, final boolean isUserList);

    void showChildList(final List<? extends BaseEntity> children);
}
