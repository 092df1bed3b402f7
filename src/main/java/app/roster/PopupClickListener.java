/*
 * Forwards a click on a roster popup row to the adapter's item-click listener, passing the
 * position and entity captured when this listener was built.
 */
package app.roster;

import android.view.View;

import app.base.BaseListAdapter;

import au.com.dortelio.entity.HomePopupEntity;

import listener.OnItemClickListener;

public final class PopupClickListener implements View.OnClickListener {

    public final RosterAdapter adapter;
    public final HomePopupEntity entity;
    public final int position;

    public PopupClickListener(RosterAdapter adapter, HomePopupEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BaseListAdapter listAdapter = adapter;
        HomePopupEntity roster = entity;
        OnItemClickListener listener = listAdapter.listener;
        // The listener is read at click time, so one set on the adapter after binding still
        // receives the click; with none set the click is dropped.
        if (listener != null) {
            listener.onItemClick(position, view, roster);
        }
    }
}
