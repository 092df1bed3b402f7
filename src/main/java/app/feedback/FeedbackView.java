/*
 * View contract that adds a setter for whether feedback was provided.
 */
package app.feedback;

import app.mvp.BaseView;

public interface FeedbackView extends BaseView {

    void setFeedbackProvided(boolean feedbackProvided);
}
