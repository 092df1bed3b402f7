/*
 * Callback contract a screen implements to receive and display a list of reflections.
 */
package app.reflection2;

import app.mvp.BaseView;

import au.com.dortelio.entity.ReflectionEntity;

import java.util.List;

public interface StaffReflectionsView extends BaseView {

    void showReflections(List<ReflectionEntity> reflectionEntities);
}
