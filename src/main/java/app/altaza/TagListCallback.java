/*
 * Passes the tag names in the response's b field straight to the presenter's view, and skips the
 * call when the presenter has no view. The list is neither filtered nor checked for null.
 */
package app.altaza;

import androidx.fragment.app.s_2;

import io.Call;
import io.Response;

import java.util.List;

public final class TagListCallback extends s_2<List<String>> {
    public final UploadTagPresenter presenter;

    public TagListCallback(UploadTagPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void b(Call<List<String>> call, Response<List<String>> response) {
        LearningOutcomeView view = this.presenter.view;
        if (view != null) {
            view.showTags(response.b);
        }
    }

}
