/*
 * View contract told whether submitted feedback was recorded.
 */
package app.feedback3;

import app.mvp.BaseView;

public interface FeedbackView extends BaseView {
public abstract void showFeedbackRecorded(boolean z);
}
