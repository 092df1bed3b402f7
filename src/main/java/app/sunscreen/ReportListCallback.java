/*
 * Turns the flat report list from the server into one entry per child, each carrying a list of
 * applied-time entries, and hands that list to the view. For each raw report a small applied entry
 * is copied out, then a linear search looks for an existing group with the same childId. The first
 * report of a child becomes the group, and later reports for that child only add their entry.
 * Groups are sorted by child name before showReports, and loading is hidden on both success and
 * failure.
 */
package app.sunscreen;

import app.analytics.CollectionUtils;
import app.mvp.BaseView;
import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.ReportEntity;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.KotlinIntrinsics;

public final class ReportListCallback extends ApiCallback<List<ReportEntity>> {
    public final SunscreenReportPresenter presenter;

    public ReportListCallback(SunscreenReportPresenter sunscreenReportPresenter) {
        this.presenter = sunscreenReportPresenter;
    }

    @Override
    public final void onFailure(Call<List<ReportEntity>> call, Throwable t) {
        super.onFailure(call, t);
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        Object match;
        List body = (List) response.body;
        List grouped = new ArrayList();
        if (!(body == null || body.isEmpty())) {
            Iterator reportIterator = body.iterator();
            while (reportIterator.hasNext()) {
                ReportEntity reportEntity = (ReportEntity) reportIterator.next();
                // Only id, room name, staff and applied time are copied, which covers the staff
                // and time that AppliedTimeAdapter shows.
                ReportEntity appliedEntry = new ReportEntity();

                appliedEntry.setId(reportEntity.getId());
                appliedEntry.setRoomName(reportEntity.getRoomName());
                appliedEntry.setStaff(reportEntity.getStaff());
                appliedEntry.setAppliedTime(reportEntity.getAppliedTime());

                // Look for an already grouped report of the same child
                Iterator groupIterator = grouped.iterator();
                while (true) {
                    if (!groupIterator.hasNext()) {
                        match = null;
                        break;
                    }

                    match = groupIterator.next();
                    if (KotlinIntrinsics.areEqual(((ReportEntity) match).getChildId(), reportEntity.getChildId())) {
                        break;
                    }
                }

                ReportEntity existing = (ReportEntity) match;
                // The raw report itself becomes the group head, and its appliedTimes is replaced
                // by a new list holding its own entry. For example, childIds A, B, A in that order
                // give two groups: A with two entries in response order, and B with one.
                if (existing == null) {
                    reportEntity.setAppliedTimes(CollectionUtils.mutableListOf(new ReportEntity[]{appliedEntry}));
                    grouped.add(reportEntity);
                } else {
                    List<ReportEntity> appliedTimes = existing.getAppliedTimes();
                    KotlinIntrinsics.checkNotNull(appliedTimes);
                    ((ArrayList) appliedTimes).add(appliedEntry);
                }
            }
            CollectionUtils.sortWith(grouped, new ChildComparator2());
        }

        // A null or empty body still reaches showReports, as an empty list.
        SunscreenReportView sunscreenReportView = (SunscreenReportView) this.presenter.view;
        if (sunscreenReportView != null) {
            sunscreenReportView.showReports((ArrayList) grouped);
        }

        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }
}
