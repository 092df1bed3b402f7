/*
 * Presenter whose view field the bottle callbacks read before updating the screen.
 */
package app.bottle;

import app.mvp.BasePresenter;

public final class BottleReportPresenter extends BasePresenter<BottleReportView> {
}
