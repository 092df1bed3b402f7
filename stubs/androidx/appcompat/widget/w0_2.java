/*
 * Clicks go through a fixed listener that reads e, returning false while e is null.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for androidx.appcompat.widget.PopupMenu under its short renamed name: the constructor
 * takes the gravity and the popup style resource (no style attribute), e is the item click
 * listener (read when an item is clicked), a inflates a menu resource and b shows the popup.
 * a_2 is PopupMenu.OnMenuItemClickListener.
 */
public class w0_2 extends PopupMenu {

    /** PopupMenu.OnMenuItemClickListener under its renamed name. */
    public interface a_2 extends PopupMenu.OnMenuItemClickListener {
    }

    /** The item click listener; may be set or changed at any time before a click. */
    public PopupMenu.OnMenuItemClickListener e;

    public w0_2(Context context, View anchor, int gravity, int popupStyleRes) {
        super(context, anchor, gravity, 0, popupStyleRes);
        super.setOnMenuItemClickListener(item -> e != null && e.onMenuItemClick(item));
    }

    /** inflate(menuRes) */
    public final void a(int menuRes) {
        inflate(menuRes);
    }

    /** show() */
    public final void b() {
        show();
    }
}
