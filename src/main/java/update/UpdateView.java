/*
 * Extends BaseView with setUpdated, which UpdateCallback calls after a request.
 */
package update;

import app.mvp.BaseView;

public interface UpdateView extends BaseView {
    void setUpdated(boolean bool);
}
