/*
 * View contract that adds one callback, onToggled, which receives a boolean flag.
 */
package app.dismiss;

import app.mvp.BaseView;

public interface ToggleView extends BaseView {
    void onToggled(final boolean toggled);
}
