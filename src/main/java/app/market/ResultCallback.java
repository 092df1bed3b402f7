/*
 * Shared callback whose accept switches on kind. Each branch casts target and the incoming value
 * to the types it expects, so an instance must be built with a matching pair. Kinds 0, 1 and the
 * default handle errors for their presenters, kind 2 fills the program list, and kind 3 confirms a
 * recorded temperature. apply ignores kind: it treats target as a map and groups cursor rows into
 * it by their first column.
 */
package app.market;

import android.database.Cursor;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import ob.u_2;

import app.childdetail.ChildDetailView;
import app.childdetail.ChildNotePresenter;
import app.mvp.BaseView;
import app.programdetail.ProgramListAdapter;
import app.report2.ReportPresenter;
import app.report2.ReportView;
import app.resources2.ViewIds;
import app.dalvelix.DalveLixPresenter;
import app.dalvelix.DalveLixView;

public class ResultCallback implements vl.e_2, u_2.a_2 {

    public final int kind;

    public final Object target;

    public ResultCallback(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {


        // Branches that reach a presenter's view check it for null first, so a detached screen
        // gets no call.
        switch (kind) {
            case 0 /*0*/:
                // MarketPresenter
                MarketPresenter presenter_1 = (MarketPresenter) target;
                Throwable throwable_1 = (Throwable) o;
                MarketCommentView marketCommentView = (MarketCommentView) presenter_1.view;
                if(marketCommentView != null){
                    // null, not an empty list, is how the market screen learns that loading
                    // comments failed.
                    marketCommentView.showComments(null);
                }
                return;
            case 1 /*1*/:
                // ChildNotePresenter
                ChildNotePresenter presenter = (ChildNotePresenter) target;
                Throwable throwable = (Throwable) o;
                ChildDetailView presenterView = (ChildDetailView) presenter.view;
                if (presenterView != null) {
                    String message = throwable.getMessage();
                    // Falls back to the error's description if it has no message.
                    if (message == null) {
                        message = throwable.toString();
                    }
                    presenterView.showMessage(message, "", false);
                }
                return;
            case 2 /*2*/:
                ProgramDetailActivity programDetailActivity = (ProgramDetailActivity) target;
                List programDetails = (List) o;
                int defaultCode = ProgramDetailActivity.DEFAULT_CODE;
                // Both flags default to false when the launching intent lacks the extra.
                boolean checkBox = programDetailActivity.getIntent().getBooleanExtra("intent_program_show_check", false);
                boolean mode = programDetailActivity.getIntent().getBooleanExtra("intent_program_from_public_mode", false);
                // A null list fails here with an exception before any adapter is built.
                Intrinsics.checkNotNull(programDetails);
                ProgramListAdapter programListAdapter = new ProgramListAdapter(checkBox, mode, programDetails, programDetailActivity);
                ((SwipeListView) programDetailActivity.findCachedView(ViewIds.program_detail_rv)).setAdapter(programListAdapter);
                return;
            case 3 /*3*/:
                ReportPresenter presenter_2 = (ReportPresenter) target;
                BaseEntity baseEntity = (BaseEntity) o;
                // Only the exact result "recorded" shows the message; any other or null result
                // leaves the view untouched.
                if (Intrinsics.areEqual(baseEntity.getResult(), "recorded")) {
                    ReportView reportView = (ReportView) presenter_2.view;
                    if(reportView != null){
                        reportView.showMessageRes(R.string.msg_temperature_recorded);
                    }
                }
                return;
            default:
                DalveLixPresenter dalveLixPresenter = (DalveLixPresenter) target;
                Throwable error = (Throwable) o;
                DalveLixView dalveLixView = (DalveLixView) dalveLixPresenter.view;
                if (dalveLixView != null) {
                    // Unlike kind 0, an error here shows an empty list rather than null, then
                    // hides loading.
                    dalveLixView.showDiaries(new java.util.ArrayList<>());
                }
                // The view is read again before hideLoading, and that call also runs only while a
                // view is attached.
                BaseView baseView = (DalveLixView) dalveLixPresenter.view;
                if (baseView != null) {
                    baseView.hideLoading();
                }
                return;
        }

    }

    @Override
    public Object apply(Object o) {

        // Rows are read from the cursor's current position to its end. Column 0 is the key, and
        // columns 1 and 2 form one entry in that key's set. For example, rows (7, a, x) and (7, b,
        // y) produce one set under key 7 with two entries. The map is filled in place and null is
        // returned.
        Map<Long, Set<u_2.b_2>> map = (Map) target;
        Cursor cursor = (Cursor)o;
        cb.b_2 encoding = u_2.H;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<u_2.b_2> set = map.get(eventId);
            // The first row for a key creates its set; later rows with that key add to the same
            // set.
            if (set == null) {
                set = new HashSet<>();
                map.put(eventId, set);
            }
            set.add(new u_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
