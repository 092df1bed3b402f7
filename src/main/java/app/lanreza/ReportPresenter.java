/*
 * Holds the ReportView that this package's callbacks read; it adds no members of its own.
 */
package app.lanreza;

import app.mvp.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}
