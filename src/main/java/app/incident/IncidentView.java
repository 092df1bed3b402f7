/*
 * View side that receives injury lists to show, or null when loading fails.
 */
package app.incident;

import app.mvp.BaseView;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public interface IncidentView extends BaseView {
    void showInjuries(List<InjuryEntity> list);
}
