package app.calvelix;

import au.com.dortelio.entity.CalveLixEntity;

import java.util.List;

import app.mvp.BaseView;

/**
 * Screen contract for the staff news list; the presenter calls showCalveLix with the loaded
 * entries.
 */
public interface CalveLixView extends BaseView {
    void showCalveLix(List<CalveLixEntity> list);
}
