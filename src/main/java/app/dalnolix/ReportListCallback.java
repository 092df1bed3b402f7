/*
 * Second step of the sytalio load: it receives a room's reports for today and merges them with the
 * user list fetched first into one list for the view. Reports are sorted by room name. Then, for
 * each user, a header entry built from that user's name, id and type is added, followed by every
 * report whose child id matches. Reports that match no user are left out, while users with no
 * reports still get a header. Without a user list, the load ends by hiding the loading indicator.
 */
package app.dalnolix;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.KotlinIntrinsics;

public final class ReportListCallback extends ApiCallback<List<ReportEntity>> {

    public final List<UserEntity> users;

    public final SytalioPresenter presenter;

    public ReportListCallback(List<UserEntity> list, SytalioPresenter presenter) {
        super();
        this.users = list;
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Call<List<ReportEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        SytalioReportView view = (SytalioReportView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        // A null list arrives when the user request returned no body.
        if (this.users == null) {
            SytalioReportView view = (SytalioReportView) this.presenter.view;
            if (view != null) {
                view.hideLoading();
            }
        } else {
            SytalioPresenter sytalioPresenter = this.presenter;
            List<UserEntity> users2 = this.users;
            List<ReportEntity> reports = response.body;
            sytalioPresenter.getClass();
            ArrayList items = new ArrayList();
            // A null report body leaves items empty, so the view still receives a list, with no
            // rows.
            if (reports != null) {
                // Collections.sort is stable, so within each user the reports follow room-name
                // order and ties keep the server's order. Every report needs a non-null room name
                // or the comparator's check fails.
                Collections.sort(reports, new ReportRoomComparator());
                // one header row per child, followed by that child's reports
                for (UserEntity user: users2) {
                    ReportEntity hsr = new ReportEntity();
                    hsr.setChild(user.getName());
                    hsr.setChildId(user.getId());
                    String sytalioType = user.getSytalioType();
                    // A null type becomes "", so each header carries a string.
                    if (sytalioType == null)
                        sytalioType = "";
                    hsr.setSytalioType(sytalioType);
                    hsr.setHeader(true);
                    items.add(hsr);
                    // Scans all reports for each user. For example, users A, B and reports r1 (B),
                    // r2 (A) give [A header, r2, B header, r1].
                    for (ReportEntity next: reports) {
                        if (KotlinIntrinsics.areEqual(next.getChildId(), user.getId())) {
                            items.add(next);
                        }
                    }
                }
            }
            SytalioReportView view2 = (SytalioReportView) sytalioPresenter.view;
            if (view2 != null) {
                view2.showReports(items);
            }
        }
    }

}
