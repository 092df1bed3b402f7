/*
 * Declares the display contract that GarnoToCallback uses to show a fetched list of goals.
 */
package app.garnoto;

import app.mvp.BaseView;

import au.com.dortelio.entity.GarnoToEntity;

import java.util.List;

public interface GarnoToView extends BaseView {
    void showGoals(List<GarnoToEntity> list);
}
