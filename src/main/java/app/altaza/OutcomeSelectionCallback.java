/*
 * Handles the outcome list returned for the tag screen. It marks each outcome whose tag matches
 * one already chosen, then asks the presenter's view to stop loading and show the list.
 */
package app.altaza;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.OutcomeEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class OutcomeSelectionCallback extends s_2<List<OutcomeEntity>> {

    public final List<OutcomeEntity> tags;
    public final UploadTagPresenter presenter;

    public OutcomeSelectionCallback(List<OutcomeEntity> list, UploadTagPresenter uploadTagPresenter) {
        super();
        this.tags = list;
        this.presenter = uploadTagPresenter;
    }

    @Override
    public void b(Call<List<OutcomeEntity>> call, Response<List<OutcomeEntity>> response) {

        // body may be null; in that case no outcome is marked and null is passed to
        // showLearningOutcomes unchanged.
        List<OutcomeEntity> body = response.b;
        List<OutcomeEntity> list = this.tags;

        // Mark outcomes whose tag was already chosen
        if (list != null && body != null) {

            for (OutcomeEntity tag : list) {

                // Because of the break, only the first body item with a matching tag is marked for
                // each chosen tag. Later items with the same tag keep the selection they arrived
                // with.
                for (OutcomeEntity item : body) {

                    if (KotlinIntrinsics.areEqual(tag.getTag(), item.getTag())) {

                        item.setSelected(true);

                        break;
                    }
                }
            }
        }
        LearningOutcomeView view = (LearningOutcomeView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        LearningOutcomeView view2 = (LearningOutcomeView) this.presenter.view;
        if (view2 != null) {
            view2.showLearningOutcomes(body, false);
        }
    }


}
