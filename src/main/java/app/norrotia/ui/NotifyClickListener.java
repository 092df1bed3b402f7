/*
 * Acts on the OK of the alert-me dialog for a casual booking day. It re-reads the row's current
 * position and forwards that day to the adapter's item click listener, with the notification icon
 * as the clicked view.
 */
package app.norrotia.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.DayAvailabilityEntity;

import listener.OnItemClickListener;
import ui.KotlinIntrinsics;

public final class NotifyClickListener implements DialogInterface.OnClickListener {
    public final NorroTiaDayAdapter adapter;
    public final NorroTiaDayAdapter.ViewHolder holder;

    public NotifyClickListener(NorroTiaDayAdapter norroTiaDayAdapter, NorroTiaDayAdapter.ViewHolder viewHolder) {
        this.adapter = norroTiaDayAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NorroTiaDayAdapter norroTiaDayAdapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter(norroTiaDayAdapter, "this$0");
        NorroTiaDayAdapter.ViewHolder viewHolder = this.holder;
        KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$1");
        // The position is read at click time, not when the dialog opened. If the row was removed
        // or is being rebound in the meantime, it is NO_POSITION and the click is dropped instead
        // of indexing the list with -1.
        int position = viewHolder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object obj = norroTiaDayAdapter.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[absoluteAdapterPosition]");
        DayAvailabilityEntity dayAvailabilityEntity = (DayAvailabilityEntity) obj;
        OnItemClickListener onItemClickListener = norroTiaDayAdapter.listener;
        if (onItemClickListener != null) {
            // A fixed 0 is passed as the position argument rather than the row's position; the
            // listener call is skipped when the adapter has no listener.
            onItemClickListener.onItemClick(0, viewHolder.notificationIcon, dayAvailabilityEntity);
        }
    }
}
