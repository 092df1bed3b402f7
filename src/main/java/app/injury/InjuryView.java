/*
 * View contract receiving incident reports, possibly null, from InjuryPresenter.loadInjuries.
 */
package app.injury;

import au.com.dortelio.entity.InjuryEntity;

import app.mvp.BaseView;

import java.util.List;

public interface InjuryView extends BaseView {
    void showInjuries(List<InjuryEntity> infos);
}
