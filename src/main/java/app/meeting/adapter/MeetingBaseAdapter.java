package app.meeting.adapter;

import app.mvp.BasePresenter;

/**
 * Presenter that drives an ExpandableItem view.
 */
public final class MeetingBaseAdapter extends BasePresenter<ExpandableItem> {
}
