/*
 * Forwards a row tap to the owning adapter's OnItemClickListener, with the tapped view and the
 * item read from the adapter at the holder's position. Kind decides which adapter and holder the
 * two constructor objects are cast to: 0 upcoming days, 1 library, 2 medication, 3 staff. Any
 * other kind treats them as a dialog and a fragment and opens the system image picker.
 */
package app.report.upload;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import listener.OnItemClickListener;
import app.listing.LibraryAdapter;
import app.meeting.adapter.WelreVanAdapter;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.entity.ReportEntity;
import kotlin.jvm.internal.Intrinsics;
import medication.MedicationAdapter;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public MultiClickListener(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                UpcomingDaysAdapter.UpcomingDaysViewHolder holder = (UpcomingDaysAdapter.UpcomingDaysViewHolder) this.first;
                UpcomingDaysAdapter adapter = (UpcomingDaysAdapter) this.second;
                // Holders with no adapter position are skipped. A missing listener is not
                // tolerated here: Intrinsics.checkNotNull throws NullPointerException, whereas
                // kinds 1 to 3 just skip the call.
                if (holder.getAdapterPosition() >= 0) {
                    ReportEntity item = (ReportEntity) adapter.items.get(holder.getAdapterPosition());
                    OnItemClickListener listener = adapter.listener;
                    Intrinsics.checkNotNull(listener);
                    listener.onItemClick(holder.getAdapterPosition(), view, item);
                }
                break;
            }
            case 1: {
                LibraryAdapter adapter = (LibraryAdapter) this.first;
                LibraryAdapter.LibraryViewHolder holder = (LibraryAdapter.LibraryViewHolder) this.second;
                LibraryEntity item = (LibraryEntity) adapter.items.get(holder.getAdapterPosition());
                OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemClick(0, view, item);
                }
                break;
            }
            case 2: {
                MedicationAdapter adapter = (MedicationAdapter) this.first;
                MedicationAdapter.MedicationViewHolder holder = (MedicationAdapter.MedicationViewHolder) this.second;
                OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    // The absolute adapter position counts across a concatenated adapter, and it
                    // is used for both the lookup and the reported position.
                    Object item = adapter.items.get(holder.getAbsoluteAdapterPosition());
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), view, item);
                }
                break;
            }
            case 3: {
                WelreVanAdapter adapter = (WelreVanAdapter) this.first;
                WelreVanAdapter.StaffViewHolder holder = (WelreVanAdapter.StaffViewHolder) this.second;
                OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    Object item = adapter.items.get(holder.getAdapterPosition());
                    listener.onItemClick(holder.getAdapterPosition(), view, item);
                }
                break;
            }
            default: {
                Dialog dialog = (Dialog) this.first;
                Fragment fragment = (BaseFragment) this.second;
                // The dialog is dismissed before the picker starts. The chosen image comes back to
                // the fragment's activity-result handling under request code 102, which that
                // handler must match.
                dialog.dismiss();
                fragment.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 102);
                break;
            }
        }
    }
}
