/*
 * Gathers several callbacks in one class, chosen by the id and untyped target given at
 * construction. Its accept updates the casual, form, injury, media or meeting views, each only
 * when a view is attached, or forwards a debounced click. Its a scores an n_2 candidate against an
 * n0_2 target, and its b forwards a field of an f1_2 target to the h1_2.b_2 it receives.
 */
package app.casual;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InjuryEntity;

import app.config.DebouncedClickListener;
import app.formdetails.FormDetailsPresenter;
import app.formdetails.FormDetailsView;
import app.injury2.InjuryPayloadFactory;
import app.injury2.InjuryReportView;
import app.meeting.adapter.MeetingBaseAdapter;
import app.meeting.adapter.ExpandableItem;
import app.messageboard.MediaListPresenter;
import app.messageboard.MediaListView;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

import hd.o_2;

import ic.n_2;
import ic.u_2;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import sb.f1_2;
import sb.g0_2;
import sb.h1_2;
import sb.n0_2;

/**
 * Shared callback whose behaviour is selected by {@link #lambdaId}.
 */
public final class InjuryCallback implements vl.e_2, o_2.a_2, u_2.f_2 {
    public final int lambdaId;
    public final Object target;

    public InjuryCallback(int lambdaId, Object target) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    /**
     * Returns 1 when the candidate supports the target, 0 when it does not and -1 when the query fails.
     */
    @Override
    public final int a(Object obj) {
        n0_2 requirement = (n0_2) this.target;
        n_2 candidate = (n_2) obj;
        Pattern pattern = u_2.a;
        // The score starts at -1 and stays there only when candidate.c throws u_2.b_2; any other
        // exception propagates.
        int score = -1;
        try {
            // Example: a candidate whose c returns true scores 1, and one whose c returns false
            // scores 0.
            score = candidate.c(requirement) ? 1 : 0;
        } catch (u_2.b_2 e) {
        }
        return score;
    }

    @Override
    public final void accept(Object obj) {
        String str = null;
        switch (this.lambdaId) {
            case 0: {
                // Gives the same outcome as the non-cancelled branch of CancelResultCallback:
                // loading is hidden, then the status is cleared with an empty id and false.
                BasePresenter presenter = (CasualPresenter) this.target;
                BaseView view = (CasualStaffView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                CasualStaffView casualView = (CasualStaffView) presenter.view;
                if (casualView != null) {
                    casualView.setStatus("", false);
                }
                return;
            }
            case 1: {
                BasePresenter presenter = (FormDetailsPresenter) this.target;
                BaseView view = (FormDetailsView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
            case 2: {
                BasePresenter presenter = (InjuryPayloadFactory) this.target;
                List list = (List) obj;
                Collection collection = (Collection) list;
                // Only the first entry of a non-empty list is shown, and a null or empty list
                // shows null. Loading is hidden afterwards in both cases, so the detail is set
                // before the indicator goes away.
                if (collection != null && !collection.isEmpty()) {
                    InjuryReportView view = (InjuryReportView) presenter.view;
                    if (view != null) {
                        view.showInjuryDetail((InjuryEntity) list.get(0));
                    }
                } else {
                    InjuryReportView view = (InjuryReportView) presenter.view;
                    if (view != null) {
                        view.showInjuryDetail(null);
                    }
                }
                BaseView view = (InjuryReportView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
            case 3: {
                BasePresenter presenter = (MediaListPresenter) this.target;
                MediaListView view = (MediaListView) presenter.view;
                if (view != null) {
                    view.refreshList();
                }
                return;
            }
            case 4: {
                // The target is treated as a BasePresenter through MeetingBaseAdapter, and its
                // view as an ExpandableItem.
                BasePresenter presenter = (MeetingBaseAdapter) this.target;
                BaseEntity entity = (BaseEntity) obj;
                ExpandableItem view = (ExpandableItem) presenter.view;
                if (view != null) {
                    // A null entity sends null to the check in place of a result. A reply whose
                    // result passes the check against "updated" decides the expanded state.
                    view.setExpanded(xm.i_2.a(entity != null ? entity.getResult() : str, "updated"));
                }
                BaseView view2 = (ExpandableItem) presenter.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
                return;
            }
            // Ids beyond 4 expect a DebouncedClickListener; a click that passed its filter (the
            // pair of click times) goes on.
            default: {
                DebouncedClickListener listener = (DebouncedClickListener) this.target;
                listener.delegate.onClick(listener.lastView);
                return;
            }
        }
    }

    @Override
    public final void b(Object obj) {
        f1_2 state = (f1_2) this.target;
        h1_2.b_2 callback = (h1_2.b_2) obj;
        int ignored = g0_2.H;
        // Works like the b in DiaryCallback, but forwards the nested field i.d and calls R instead
        // of f0; the lambda id is ignored.
        callback.R(state.i.d);
    }
}
