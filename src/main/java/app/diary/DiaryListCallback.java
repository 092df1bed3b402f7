/*
 * Delivers the diary list result to DiaryPresenter's view: b shows the response body, then hides
 * loading; a lets s_2 handle the failure first, then only hides loading.
 */
package app.diary;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.DiaryEntity;

import io.Call;
import io.Response;

import java.util.List;

public final class DiaryListCallback extends s_2<List<DiaryEntity>> {
    public final DiaryPresenter presenter;
    @Override
    public void b(Call<List<DiaryEntity>> call
            , Response<List<DiaryEntity>> response) 
    {
        // presenter.view is re-read before each step and skipped while null, so a detached view
        // makes the callback a no-op.
        final DiaryView view = (DiaryView) presenter.view;
        if ((view) != null) 
        {
            view.showDiaries(response.body);
        }
        final DiaryView view1 = (DiaryView) presenter.view;
        if ((view1) != null) 
        {
            view1.hideLoading();
        }
    }
    @Override
    public void a(Call<List<DiaryEntity>> call, Throwable t) 
    {
        super.a(call, t);
        final DiaryView view = (DiaryView) presenter.view;
        if ((view) != null) 
        {
            view.hideLoading();
        }
    }
    public DiaryListCallback(DiaryPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
