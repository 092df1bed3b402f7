package app.dalnolix;

import app.mvp.BasePresenter;

/**
 * Holds the view reference read by the sytalio callbacks.
 */
public final class SytalioPresenter extends BasePresenter<SytalioReportView> {
}
