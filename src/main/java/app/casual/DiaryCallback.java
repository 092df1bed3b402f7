/*
 * Groups unrelated callbacks behind one class, chosen by the id and untyped target set at
 * construction. Its accept updates the view of a presenter picked by id, and each update is
 * skipped when no view is attached. Its test filters diary entries for DalveLixFragment by whether
 * their type is a task, and its b forwards a field of an f1_2 target to the h1_2.b_2 it receives.
 */
package app.casual;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.SettingEntity;

import app.formdetails.FormDetailsPresenter;
import app.formdetails.FormDetailsView;
import app.injury2.InjuryPayloadFactory;
import app.injury2.InjuryReportView;
import app.medication.MedicationPresenter;
import app.medication.MedicationView;
import app.messageboard.MediaListPresenter;
import app.messageboard.MediaListView;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.dalvelix.DalveLixFragment;

import hd.o_2;

import java.util.List;
import java.util.Locale;

import sb.f1_2;
import sb.g0_2;
import sb.h1_2;

/**
 * Shared callback whose behaviour is selected by {@link #lambdaId}.
 */
public final class DiaryCallback implements vl.e_2, vl.g_2, o_2.a_2, hd.EventConsumer {
    public final int lambdaId;
    public final Object target;

    public DiaryCallback(int lambdaId, Object target) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override
    public final void b(Object obj) {
        f1_2 state = (f1_2) this.target;
        h1_2.b_2 callback = (h1_2.b_2) obj;
        int ignored = g0_2.H;
        // The lambda id is not consulted here; every instance forwards state.f the same way.
        callback.f0(state.f);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            // Id 0 is the callback CasualPresenter passes when it loads its list, and it only
            // hides loading.
            case 0: {
                BasePresenter presenter = (CasualPresenter) this.target;
                BaseView view = (CasualStaffView) presenter.view;
                if (view != null) {
                    view.hideLoading();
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
                InjuryReportView view = (InjuryReportView) presenter.view;
                if (view != null) {
                    view.showStaffList(list);
                }
                return;
            }
            case 3: {
                BasePresenter presenter = (MedicationPresenter) this.target;
                List list = (List) obj;
                MedicationView view = (MedicationView) presenter.view;
                if (view != null) {
                    view.showUsers(list);
                }
                return;
            }
            case 4: {
                BasePresenter presenter = (MediaListPresenter) this.target;
                SettingEntity entity = (SettingEntity) obj;
                MediaListView view = (MediaListView) presenter.view;
                if (view != null) {
                    // An unread count above zero passes true, and 0 or less passes false; for
                    // example, 3 unread messages give true.
                    view.setRefreshing3(entity.getUnreadMessage() > 0);
                }
                return;
            }
            // Ids above 4, and negative ids, expect the target to be an Exception and obj to be a
            // wb.j_2.a_2, whose e receives that exception.
            default: {
                Exception error = (Exception) this.target;
                ((wb.j_2.a_2) obj).e(error);
                return;
            }
        }
    }

    /**
     * Keeps only tasks when the fragment shows tasks, otherwise everything except tasks.
     */
    @Override
    public final boolean test(Object obj) {
        DalveLixFragment fragment = (DalveLixFragment) this.target;
        DiaryEntity entity = (DiaryEntity) obj;
        int defaultIndex = DalveLixFragment.DEFAULT_INDEX;
        // The fragment is asked on every call, so the filter direction follows whichever screen it
        // currently reports.
        boolean showTasksOnly = fragment.isTaskScreen();
        String type = entity.getType();
        String lowerType = null;
        boolean matches;
        if (showTasksOnly) {
            if (type != null) {
                // Lowering with Locale.US keeps the match independent of the device locale, so
                // "Task" and "TASK" both become "task".
                lowerType = type.toLowerCase(Locale.US);
            }
            // A null type stays null and is passed to the check as is. Example: type "Task" is
            // kept on the task screen and dropped on the other screen.
            matches = xm.i_2.a(lowerType, "task");
        } else {
            if (type != null) {
                lowerType = type.toLowerCase(Locale.US);
            }
            // The same check is negated here, so an entry kept on the task screen is dropped from
            // the other screen.
            matches = !xm.i_2.a(lowerType, "task");
        }
        return matches;
    }
}
