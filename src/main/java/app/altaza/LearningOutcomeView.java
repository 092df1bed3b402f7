/*
 * Screen contract that the upload-tag callbacks drive: outcome lists, tag names and an upload tag
 * entity, plus hideLoading through BaseView.
 */
package app.altaza;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UploadTagEntity;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

public interface LearningOutcomeView extends BaseView {

    void showOutcomes(ArrayList<OutcomeEntity> items);

    void showTags(List<String> tags);

    /**
     * Every caller in these files passes false for isRefresh.
     */
    void showLearningOutcomes(List<OutcomeEntity> items, boolean isRefresh);

    void showUploadTag(UploadTagEntity entity);
}
