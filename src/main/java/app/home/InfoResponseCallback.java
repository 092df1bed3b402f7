/*
 * Handles the response to an info request: a non-empty list body has its first entry handed to the
 * presenter's current view, if a view is attached.
 */
package app.home;

import au.com.dortelio.entity.InfoEntity;

import androidx.fragment.app.BaseCallback;

import io.Call;
import io.Response;

import java.util.Collection;
import java.util.List;

public final class InfoResponseCallback extends BaseCallback<List<InfoEntity> > {

    @Override
    public void onResponse(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        List<InfoEntity> list = response.body();
        Collection<InfoEntity> col = (Collection<InfoEntity>)list;
        // A null body and an empty list both return here without touching the view.
        boolean empty = col == null || col.isEmpty();
        if (empty) {
            return;
        }
        // The view is read at response time, so a view detached meanwhile is skipped.
        TimelineView view = presenter.view;
        if (view != null) {
            view.showInfo(list.get(0));
        }
    }

    public InfoResponseCallback(final TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public final TimelinePresenter presenter;
}
