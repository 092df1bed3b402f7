/*
 * Handles the checklists-of-a-date request. Failure path a calls the superclass and clears
 * loading. Answer path b passes the body, possibly null, to showChecklists. Both paths clear
 * loading only when isLoading says this request showed the indicator, so a request made without it
 * never hides it.
 */
package app.checklist;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.ChecklistEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

/**
 * Callback of the checklists of a date: the list (null when the response had none) goes to the
 * view; the loading indicator shown for the request (isLoading) ends either way.
 */
public final class ChecklistTypesCallback extends s_2<List<ChecklistEntity>> {
    public final ChecklistPresenter presenter;
    /**
     * True when the caller showed the loading indicator for this request; with false, neither path
     * touches it.
     */
    public final boolean isLoading;

    public ChecklistTypesCallback(ChecklistPresenter presenter, boolean isLoading) {
        this.presenter = presenter;
        this.isLoading = isLoading;
    }

    @Override
    public final void a(Call<List<ChecklistEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        ChecklistView view = presenter.view;
        if (view != null && isLoading) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(Call<List<ChecklistEntity>> call, Response<List<ChecklistEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        if (isLoading) {
            view.hideLoading();
        }
        // The body goes through unchanged, so showChecklists must handle null.
        view.showChecklists(response.body);
    }
}
