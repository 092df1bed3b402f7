/*
 * Turns the dialog's confirm click into a runtime permission request made through the fragment, so
 * the grant or refusal comes back to that fragment's permission callback tagged with
 * REQUEST_CALENDAR.
 */
package app.events;

import android.content.DialogInterface;

/**
 * Confirm button of the "add events to calendar" dialog: asks for calendar access; the fragment's
 * permission result then copies the month's events into the device calendar (it is called at once
 * when access is already held).
 */
public final class MessageListAdapter implements DialogInterface.OnClickListener {
    /**
     * The request code the fragment's permission result is matched against; both calendar
     * permissions travel in one request under it.
     */
    public static final int REQUEST_CALENDAR = 1;

    public final EventsFragment fragment;

    public MessageListAdapter(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"},
                REQUEST_CALENDAR);
    }
}
