/*
 * View contract told by LimitCheckCallback whether the media limit is exceeded.
 */
package main.listeners;

import app.mvp.BaseView;

public interface MediaLimitView extends BaseView {
    void showOverLimit(boolean isOverLimit);
}
