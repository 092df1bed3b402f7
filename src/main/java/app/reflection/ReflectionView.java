/*
 * Receives the staff list and save outcomes from the presenter's callbacks; either may arrive as
 * null.
 */
package app.reflection;

import app.mvp.BaseView;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface ReflectionView extends BaseView {
    void onStaffLoaded(List<UserEntity> staffList);

    void onReflectionSaved(boolean isSaved, ReflectionEntity reflection);
}
