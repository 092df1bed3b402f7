/*
 * A BaseView that can be told whether to show expanded.
 */
package app.meeting.adapter;

import app.mvp.BaseView;

public interface ExpandableItem extends BaseView {

    void setExpanded(boolean isExpand);
}
