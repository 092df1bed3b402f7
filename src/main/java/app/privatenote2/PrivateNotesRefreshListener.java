/*
 * Swipe-to-refresh listener for the private notes screen. It stops the refresh spinner at once and
 * then asks the activity to load the notes again. The spinner is therefore cleared before
 * loadNotes runs, not when the reload finishes.
 */
package app.privatenote2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;

import app.resources2.ViewIds;

public final class PrivateNotesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PrivateNoteActivity activity;

    public PrivateNotesRefreshListener(PrivateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = PrivateNoteActivity.DEFAULT_INT;
        ((SwipeRefreshLayout) activity.findCachedView(ViewIds.private_note_refresh))
                .setRefreshing(false);
        activity.loadNotes();
    }
}
