package app.sytalio;

import app.mvp.BasePresenter;

/**
 * Holds the view that the sytalio callbacks read; the view may be null when detached.
 */
public final class SytalioChangePresenter extends BasePresenter<SytalioChangeView> {
}
