/*
 * One consumer shared by several presenters. kind picks a branch, and both target and the consumed
 * value must have the types that branch casts to, or a ClassCastException is thrown. Branches 1
 * and 3 only clear loading on the presenter's view. Branch 2 reports whether the ISBN item was
 * stored. Any other kind flattens sleep reports into header and check rows for the CalvoTor view.
 * Every branch reads the presenter's view at call time and leaves it alone when it is null.
 */
package app.board;

import java.util.ArrayList;
import java.util.List;

import app.calvotor.CalvoTorPresenter;
import app.calvotor.CalvoTorView;
import app.isbn.IsbnLookupPresenter;
import app.isbn.IsbnLookupView;
import app.market.MarketCommentView;
import app.market.MarketPresenter;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

/**
 * Result and error consumer shared by several screens; kind picks the branch and the types that
 * target and the argument must have.
 */
public final class MultiTaskHandler implements vl.e_2<Object> {
    /** Result the server gives for a library item it has stored. */
    public static final String RESULT_ADDED = "added";

    /**
     * 1, 2 and 3 have their own branches; every other value takes the default report branch.
     */
    public final int kind;

    public final Object target;

    public MultiTaskHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            // The market item could not be loaded: only the loading indicator is cleared.
            case 1: {
                MarketPresenter presenter = (MarketPresenter) target;
                MarketCommentView view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
            // A library item added from its ISBN: the view hears whether the server stored it.
            case 2: {
                IsbnLookupPresenter presenter = (IsbnLookupPresenter) target;
                BaseEntity result = (BaseEntity) o;
                IsbnLookupView view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                    // hideLoading runs first. showLoading then gets true only for a non-null
                    // result whose result is exactly "added", compared case-sensitively.
                    view.showLoading(result != null && RESULT_ADDED.equals(result.getResult()));
                }
                return;
            }
            // Any presenter whose request failed: the loading indicator is cleared.
            case 3: {
                BasePresenter<?> presenter = (BasePresenter<?>) target;
                BaseView view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
            // The sleep check reports of a room, a report a child: loading is cleared, then each
            // child with checks is shown as a header row followed by its checks.
            default: {
                CalvoTorPresenter presenter = (CalvoTorPresenter) target;
                List<ReportEntity> rows = new ArrayList<>();
                // The value must be a List of ReportEntity; a null list throws a
                // NullPointerException here.
                for (ReportEntity report : (List<ReportEntity>) o) {
                    List<ReportEntity> checks = report.getSleep();
                    // A report with no checks adds no rows, not even a header. E.g. A with 2
                    // checks, B with none and C with 1 give A, a1, a2, C, c1.
                    if (checks != null && !checks.isEmpty()) {
                        report.setHeader(true);
                        rows.add(report);
                        for (ReportEntity check : checks) {
                            // Each check is stamped with its report's child id and child, so a
                            // check row can bind the child without its header.
                            check.setChildId(report.getChildId());
                            check.setChild(report.getChild());
                        }
                        // Rows are built even when the view is gone, but are handed over only when
                        // it is present.
                        rows.addAll(checks);
                    }
                }
                CalvoTorView view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                    view.showReports(rows);
                }
            }
        }
    }
}
