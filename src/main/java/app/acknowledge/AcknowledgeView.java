/*
 * View contract through which the acknowledge presenter reports whether acknowledgement succeeded.
 */
package app.acknowledge;

import app.mvp.BaseView;

public interface AcknowledgeView extends BaseView {
    public void setAcknowledged(boolean z);
}
