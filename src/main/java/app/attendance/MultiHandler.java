/*
 * Gathers several unrelated callbacks in one class, and every method casts the single target field
 * to the type it needs. An instance therefore works only through the method that matches what it
 * was built with. apply() wraps a MediaAction for a Context, b() passes a state value to a
 * listener, and c() walks an initializer's contexts. accept() dispatches on kind: kinds 0, 1, 3
 * and 4 update a presenter's view. Any other kind, 2 included, treats the target as a
 * RosterActivity and, when granted, exports that activity's filtered shifts as calendar events.
 */
package app.attendance;

import android.content.Context;

import app.casual.CasualPresenter;
import app.casual.CasualStaffView;
import app.clicks.MediaAction;
import app.config.CalendarEventObserver;
import app.formdetails.FormDetailsPresenter;
import app.formdetails.FormDetailsView;
import app.elterex.ElteRexPresenter;
import app.elterex.ElteRexView;
import app.roster.RosterPresenter;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.ui.roster.RosterActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sb.f1_2;
import sb.h1_2;

public final class MultiHandler implements vl.e_2, vl.f_2, pb.b_2.a_2, hd.o_2.a_2 {
    // Selects which callback accept() runs.
    public final int kind;
    /**
     * Holds the Context, state, initializer, presenter or activity that the calling method needs;
     * its real type is only checked by the cast inside that method.
     */
    public final Object target;

    @Override
    public final Object apply(Object value) {
        Context context = (Context) this.target;
        MediaEntity mediaEntity = (MediaEntity) value;
        xm.i_2.f(context, "$ctx");
        MediaAction action = new MediaAction(context, mediaEntity, 0);
        return new am.h_2(action);
    }

    @Override
    public final void b(Object value) {
        f1_2 state = (f1_2) this.target;
        h1_2.b_2 listener = (h1_2.b_2) value;
        int i = sb.g0_2.H;
        listener.P(state.f);
    }

    @Override
    public final void accept(Object value) {
        int i = this.kind;
        Object owner = this.target;
        // Starts true and is cleared only by kind 3 when the list has at least one element; the
        // other kinds ignore it.
        boolean isEmpty = true;
        switch (i) {
            case 0:
                VisitorPresenter visitorPresenter = (VisitorPresenter) owner;
                List<BaseEntity> entities = (List) value;
                xm.i_2.f(visitorPresenter, "this$0");
                xm.i_2.f(entities, "baseEntities");
                AttendanceView attendanceView = (AttendanceView) visitorPresenter.view;
                if (attendanceView != null) {
                    attendanceView.showEntities(entities);
                    return;
                }
                return;
            case 1:
                CasualPresenter casualPresenter = (CasualPresenter) owner;
                List casuals = (List) value;
                xm.i_2.f(casualPresenter, "this$0");
                CasualStaffView casualStaffView = (CasualStaffView) casualPresenter.view;
                if (casualStaffView != null) {
                    // The list is shown before loading is hidden, and both steps run even for an
                    // empty list.
                    casualStaffView.showCasualEntities(casuals);
                }
                CasualStaffView casualStaffView2 = (CasualStaffView) casualPresenter.view;
                if (casualStaffView2 != null) {
                    casualStaffView2.hideLoading();
                    return;
                }
                return;
            // Although default appears before cases 3 and 4, it still catches only kinds other
            // than 0, 1, 3 and 4, so kind 2 and any unknown kind run the roster export.
            default:
                RosterActivity rosterActivity = (RosterActivity) owner;
                Boolean granted = (Boolean) value;
                int pageIndex = RosterActivity.defaultPageIndex;
                xm.i_2.f(rosterActivity, "this$0");
                xm.i_2.e(granted, "granted");
                // A false result exports nothing and shows nothing.
                if (granted.booleanValue()) {
                    RosterPresenter presenter = rosterActivity.getPresenter();
                    ArrayList<RosterEntity> rosterList = rosterActivity.rosterList;
                    String title = rosterActivity.getString(R.string.my_shift);
                    xm.i_2.e(title, "getString(R.string.my_shift)");
                    // Only the rosters returned by filterRosters are exported, not the whole
                    // rosterList.
                    ArrayList<RosterEntity> rosters = RosterPresenter.filterRosters(presenter, rosterActivity, rosterList, true, title);
                    ArrayList events = new ArrayList();
                    Iterator<RosterEntity> iterator = rosters.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        RosterEntity rosterEntity = (RosterEntity) next;
                        for (Object child : rosterEntity.getChildList()) {
                            xm.i_2.e(child, "roster.childList");
                            BaseEntity baseEntity = (BaseEntity) child;
                            // Only HomePopupEntity children become events; other child types are
                            // skipped. Each event takes the room name as title, the shift as
                            // description, and the start and end dates unchanged.
                            if (baseEntity instanceof HomePopupEntity) {
                                CalendarEntity calendarEntity = new CalendarEntity();
                                calendarEntity.setTitle(((HomePopupEntity) baseEntity).getRoomName());
                                calendarEntity.setDescription(((HomePopupEntity) baseEntity).getShift());
                                calendarEntity.setStartDate(((HomePopupEntity) baseEntity).getStartDate());
                                calendarEntity.setEndDate(((HomePopupEntity) baseEntity).getEndDate());
                                events.add(calendarEntity);
                            }
                        }
                    }
                    // The event list is passed on even when empty, ending in a
                    // CalendarEventObserver built with -1 and this activity.
                    sl.e_2.f(events).j(jm.a_2.b).h(rl.b_2.a()).a(new CalendarEventObserver(-1, rosterActivity));
                    return;
                }
                return;
            case 3:
                FormDetailsPresenter formDetailsPresenter = (FormDetailsPresenter) owner;
                List forms = (List) value;
                xm.i_2.f(formDetailsPresenter, "this$0");
                // A null or empty list shows no form but still reaches hideLoading below;
                // otherwise only the first FormBuilderEntity is used.
                if (forms != null && !forms.isEmpty()) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    FormBuilderEntity formBuilderEntity = (FormBuilderEntity) forms.get(0);
                    FormDetailsView formDetailsView = (FormDetailsView) formDetailsPresenter.view;
                    if (formDetailsView != null) {
                        formDetailsView.showFormBuilder(formBuilderEntity);
                    }
                }
                FormDetailsView formDetailsView2 = (FormDetailsView) formDetailsPresenter.view;
                if (formDetailsView2 != null) {
                    formDetailsView2.hideLoading();
                    return;
                }
                return;
            case 4:
                ElteRexPresenter elteRexPresenter = (ElteRexPresenter) owner;
                // The error is not read; kind 4 only hides loading.
                Throwable error = (Throwable) value;
                xm.i_2.f(elteRexPresenter, "this$0");
                ElteRexView elteRexView = (ElteRexView) elteRexPresenter.view;
                if (elteRexView != null) {
                    elteRexView.hideLoading();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object c() {
        nb.o_2 initializer = (nb.o_2) this.target;
        // Each context from initializer.b.w() is handed with 1 to initializer.c.b in iteration
        // order, and the method always returns null.
        for (fb.s_2 context : initializer.b.w()) {
            initializer.c.b(context, 1);
        }
        return null;
    }

    /**
     * Arguments come kind first, then target.
     */
    public MultiHandler(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
