/*
 * Serves as one click handler for three adapters, with the branch chosen by mode. Mode 0 opens a
 * parent contact's photo in PreviewActivity. Mode 1 forwards a CalvoTorAdapter row click to that
 * adapter's OnItemClickListener. Any other mode adds a Chip from a ChipFilterAdapter to its
 * ChipsInput. The target and data passed to the constructor must match the mode: the adapter plus
 * its view holder for modes 0 and 1, or the filter adapter plus the chip otherwise, because
 * onClick casts them unchecked. All three fields are final, so each instance serves a single mode.
 */
package app.childdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.preview.PreviewActivity;

import chips.ChipFilterAdapter;
import chips.ChipListAdapter;

import com.pchmn.materialchips.ChipsInput;

import java.util.ArrayList;
import java.util.Iterator;

import listener.OnItemClickListener;
import model.Chip;
import app.calvotor.CalvoTorAdapter;
import ui.KotlinIntrinsics;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches; every other value takes the chip branch.
     */
    public final int mode;
    public final RecyclerView.Adapter target;
    public final Object data;

    public ViewClickListener(RecyclerView.Adapter target, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ParentContactAdapter this$0 = (ParentContactAdapter) target;
                ParentContactAdapter.ParentContactHolder this$1 = (ParentContactAdapter.ParentContactHolder) data;
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
                KotlinIntrinsics.checkNotNullParameter(this$1, "this$1");
                // The position is read at click time. The item's photo id is expected to be set,
                // since the adapter shows the photo view only when it is.
                Object item = this$0.items.get(this$1.getAdapterPosition());
                KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[adapterPosition]");
                UserEntity entity = (UserEntity) item;
                Context context = this$0.getContext();
                String photoId = entity.getPhotoId();
                KotlinIntrinsics.checkNotNull(photoId);
                // PreviewActivity receives the photo id itself as the media, with the local flag
                // false.
                Intent intent = new Intent(context, (Class<?>) PreviewActivity.class);
                intent.putExtra("intent_preview_media", photoId);
                intent.putExtra("intent_preview_is_local", false);
                intent.putExtra("intent_preview_media_post", 0);
                context.startActivity(intent);
                return;
            }
            case 1: {
                CalvoTorAdapter this$0 = (CalvoTorAdapter) target;
                CalvoTorAdapter.CalvoTorViewHolder this$1 = (CalvoTorAdapter.CalvoTorViewHolder) data;
                int i = CalvoTorAdapter.CalvoTorViewHolder.DEFAULT_TYPE;
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
                KotlinIntrinsics.checkNotNullParameter(this$1, "this$1");
                KotlinIntrinsics.checkNotNullParameter(view, "view");
                OnItemClickListener onItemClickListener = this$0.listener;
                // With no listener set, the click is dropped. Otherwise the listener gets the
                // holder's current adapter position, the same one used to fetch the item.
                if (onItemClickListener != null) {
                    Object item = this$0.items.get(this$1.getAdapterPosition());
                    onItemClickListener.onItemClick(this$1.getAdapterPosition(), view, item);
                    return;
                }
                return;
            }
            default:
                ChipFilterAdapter filterAdapter = (ChipFilterAdapter) target;
                Chip chip = (Chip) data;
                ChipsInput chipsInput = filterAdapter.chipsInput;
                // Without an attached ChipsInput there is no list to add to, so the click does
                // nothing.
                if (chipsInput == null) {
                    return;
                }
                ChipListAdapter chipsAdapter = chipsInput.chipsAdapter;
                ArrayList chips = chipsAdapter.chips;
                ChipsInput ownerInput = chipsAdapter.chipsInput;
                ownerInput.getChipValidator();
                // look for a chip with the same id already in the list
                int index = 0;
                while (true) {
                    if (!(index < chips.size())) {
                        index = -1;
                        break;
                    }
                    // A chip with a null id never matches, so it is always added. For example,
                    // with existing ids [a, b], chip b stops at index 1 and nothing is added,
                    // while chip c runs to the end and index becomes -1.
                    if ((chip.getId() != null && chip.getId().equals(((Chip) chips.get(index)).getId()))) {
                        break;
                    } else {
                        index++;
                    }
                }
                // Only a chip not yet present is added. Each registered ChipsListener hears about
                // it before the adapter is notified, and afterwards the text input is cleared
                // along with its hint.
                if (index < 0) {
                    chips.add(chip);
                    chips.size();
                    Iterator iterator = ownerInput.chipsListeners.iterator();
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        if (!hasNext) {
                            break;
                        } else {
                            ((ChipsInput.ChipsListener) iterator.next()).onChipAdded(chip);
                        }
                    }
                    int size = chips.size();
                    chipsAdapter.observable.notifyItemRangeInserted(size, 1);
                    TextView inputView = chipsAdapter.inputView;
                    inputView.setHint((CharSequence) null);
                    inputView.setText((CharSequence) null);
                    return;
                }
                return;
        }
    }
}
