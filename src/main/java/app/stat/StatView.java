/*
 * View contract receiving loaded staff stats from the presenter's callback.
 */
package app.stat;

import app.mvp.BaseView;
import au.com.dortelio.entity.StatEntity;

public interface StatView extends BaseView {
    void onStatLoaded(StatEntity entity);
}
