/*
 * Forwards a click on a collage card to the adapter's OnItemClickListener, with the row position
 * captured when the card was bound and the clicked view.
 */
package app.editmedia;

import android.view.View;

import listener.OnItemClickListener;
import ui.KotlinIntrinsics;

public final class CollageClickListener implements View.OnClickListener
{
    public final CollageAdapter owner;
    public final int position;

    public CollageClickListener(final CollageAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override//android.view.View.OnClickListener
    public final void onClick(final View view) {
        final CollageAdapter adapter = this.owner;
        KotlinIntrinsics.checkNotNullParameter(adapter, "this$0");
        OnItemClickListener listener = adapter.listener;
        // With no listener set the click is ignored. The third argument passed to onItemClick is
        // always null.
        if (listener != null) {
            KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
            listener.onItemClick(this.position, view, null);
        }
    }
}
