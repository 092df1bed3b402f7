package upload;

import app.mvp.BaseView;

/**
 * MVP - UploadView
 */

public interface UploadView extends BaseView {

    /**
     * @param mess          result (Ok or error ) message
     * @param outSideMeetTo whether the post succeeded
     */
    void showPostResult(String mess, boolean outSideMeetTo);

    /**
     * Reports upload progress to the view.
     */
    void updateProgress(int progress);

}
