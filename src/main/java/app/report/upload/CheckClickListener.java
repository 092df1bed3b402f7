/*
 * Toggles selection when a row is tapped, and kind picks the branch: 0 for a day in the
 * upcoming-days list, anything else for a media item in a gallery grid. The two constructor
 * objects are cast according to kind, so a mismatched pair fails with ClassCastException on click.
 * Each branch updates the entity's checked or selected flag before asking its adapter to refresh.
 */
package app.report.upload;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import app.gallery.GalleryAdapter;
import prefs.AppPrefs;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Iterator;

public final class CheckClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * For kind 0 this is the row holder and second is the UpcomingDaysAdapter; for other kinds
     * this is the GalleryAdapter and second is the item holder.
     */
    public final Object first;

    public final Object second;

    public CheckClickListener(int kind, Object first, Object second) {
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
                // A negative adapter position (RecyclerView.NO_POSITION) means the holder is not
                // bound to an item, so the tap is ignored.
                if (holder.getAdapterPosition() >= 0) {
                    ReportEntity item = (ReportEntity) adapter.items.get(holder.getAdapterPosition());
                    String signatureIn = item.getSignatureIn();
                    // Days that are already fully signed cannot be selected
                    if (signatureIn != null && signatureIn.length() != 0) {
                        if (!item.isAttending()) {
                            return;
                        }
                        String signatureOut = item.getSignatureOut();
                        if (signatureOut != null && signatureOut.length() != 0) {
                            return;
                        }
                    }
                    // Checking a day unchecks the previously checked one, so at most one day is
                    // checked through this path. Unchecking leaves checkedReport pointing at the
                    // item, and the identity test handles that on the next check.
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                        BaseEntity previous = adapter.checkedReport;
                        if (previous != null && previous != item) {
                            previous.setChecked(false);
                        }
                        adapter.checkedReport = item;
                    }
                    // Every row is rebound so that the adapter's bind can move the shared
                    // signature view to the checked row, or leave it out when nothing is checked.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                GalleryAdapter adapter = (GalleryAdapter) this.first;
                GalleryAdapter.ItemViewHolder holder = (GalleryAdapter.ItemViewHolder) this.second;
                MediaEntity item = (MediaEntity) adapter.items.get(holder.getAdapterPosition());
                CompoundButton button = holder.checkBox;
                button.setChecked(!button.isChecked());
                if (adapter.multiSelect) {
                    // Only one item may stay selected: clear the previous one first
                    if (button.isChecked()) {
                        Iterator<MediaEntity> iterator = adapter.items.iterator();
                        // index tracks the list position of other, so only the row of the cleared
                        // item is passed to h.
                        int index = 0;
                        while (iterator.hasNext()) {
                            int nextIndex = index + 1;
                            MediaEntity other = iterator.next();
                            if (other.isSelected()) {
                                other.setSelected(false);
                                adapter.h(index);
                                break;
                            }
                            index = nextIndex;
                        }
                    }
                    item.setSelected(button.isChecked());
                    adapter.h(holder.getAdapterPosition());
                } else {
                    // size is read before this item's selection changes. The cap is 20 when the
                    // gallery preference flag is set, and 10 otherwise, including when no
                    // preferences are loaded. Example: 10 entries, flag off, and a tap flips an
                    // unchecked box on; 10 >= 10 holds, so it is flipped back. Unchecking at the
                    // cap still goes through.
                    int size = adapter.getSelectedItems().size();
                    SharedPreferences preferences = AppPrefs.preferences;
                    boolean largeGallery = preferences != null
                            ? preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false) : false;
                    if (size >= (largeGallery ? 20 : 10) && button.isChecked()) {
                        button.setChecked(false);
                    } else {
                        item.setSelected(button.isChecked());
                        adapter.applySelectedPadding(item, holder.thumbnail);
                    }
                }
                break;
            }
        }
    }
}
