/*
 * Presenter for the timeline screen; the home callbacks read its view field and skip their work
 * when it is null.
 */
package app.home;

import app.mvp.BasePresenter;

public final class TimelinePresenter extends BasePresenter<TimelineView> {}
