/*
 * Shows media passed in the fragment arguments as a three-column grid and tracks which of them are
 * picked. initViews fills items and selectedStates side by side and reads the mode; the adapter
 * binds each row from those lists. In selection mode a tap toggles the row through
 * setItemSelected, which updates selectedStates, the entity's own flag and selectedMedia together.
 * Otherwise a tap goes to openItem, which starts PreviewActivity and sets isLocked so repeat taps
 * are ignored until a delayed action is posted.
 */
package app.selection;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.config.UiUtils;
import app.market.DelayedAction;
import app.ui.handlers.SwitchedClickListener;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;

/**
 * A grid of media (the "bundle_media" argument, a list of MediaEntity) to pick from. In selection
 * mode (the "bundle_is_selection" argument, on unless set false) a tap picks or unpicks a media and
 * a long press picks it, up to selectionLimit media; otherwise taps and long presses open the media
 * in the previewer. The next button hands the picked media to the media editor (request 108 of
 * the hosting activity).
 */
public final class MediaFragment extends BaseFragment {

    /** Time after opening a media during which further taps are ignored. */
    public static final long OPEN_LOCK_MS = 500L;

    /**
     * The media shown, in argument order; row positions index this list.
     */
    public final List<MediaEntity> items = new ArrayList<>();
    /**
     * Picked media in the order they were picked, with no repeats.
     */
    public final List<MediaEntity> selectedMedia = new ArrayList<>();
    /** One entry per item: whether it is picked. */
    public final List<Boolean> selectedStates = new ArrayList<>();
    /** Most media that can be picked; a negative limit turns picking by long press off. */
    public int selectionLimit = 10;
    public boolean isSelectionMode;
    /** True for a moment after a media is opened, so a double tap opens it once. */
    public boolean isLocked;
    /** The tint laid over picked media. */
    public Integer showColor;
    /** Id of the check mark in a row. */
    public int selectorViewId = R.id.media_selection_imv_check;
    public ViewGroup listContainer;
    public LinearLayoutManager layoutManager;

    private final MediaSelectionAdapter adapter = new MediaSelectionAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_selection;
    }

    /** The grid is embedded in its host's screen and has no toolbar of its own. */
    @Override
    public void setupToolbar() {
    }

    @Override
    public void initViews() {
        // Clearing first keeps items and selectedStates aligned if the views are set up again.
        items.clear();
        selectedStates.clear();
        // Missing arguments or a value that is not a List leave the grid empty; each element must
        // be a MediaEntity, or the cast throws ClassCastException.
        Serializable media = getArguments() != null ? getArguments().getSerializable("bundle_media") : null;
        if (media instanceof List) {
            for (Object item : (List<?>) media) {
                items.add((MediaEntity) item);
                selectedStates.add(Boolean.FALSE);
            }
        }
        // Selection mode is on when there are no arguments or the flag is absent; only an explicit
        // false turns it off.
        isSelectionMode = getArguments() == null || getArguments().getBoolean("bundle_is_selection", true);
        // Set here, so showColor is non-null for every bind after initViews.
        showColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.media_selection_recycler_view);
        layoutManager = new GridLayoutManagerWrapper(3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        listContainer = recyclerView;
        findCachedView(R.id.media_selection_btn_next).setOnClickListener(new SwitchedClickListener(2, this));
    }

    /**
     * Picks or unpicks the media at position and shows it on its row's check mark (selector). A
     * pick beyond selectionLimit is refused.
     */
    public void setItemSelected(View selector, boolean selected, boolean fromTap, int position) {
        // Ignores -1 and any stale position past the list.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Only a new pick is limited: with 10 already picked and a limit of 10, selecting returns
        // early and nothing changes.
        if (selected && selectedMedia.size() >= Math.max(selectionLimit, 0)) {
            return;
        }
        MediaEntity media = items.get(position);
        selectedStates.set(position, selected);
        media.setSelected(selected);
        if (selected) {
            // The contains check stops a media picked twice from appearing twice in selectedMedia.
            if (!selectedMedia.contains(media)) selectedMedia.add(media);
        } else {
            selectedMedia.remove(media);
        }
        // With no selector given only the data changes; the check mark catches up at the next bind
        // from selectedStates.
        if (selector != null) {
            selector.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the media at position full screen. */
    public void openItem(int position) {
        // While locked, a second tap on any media does nothing.
        if (isLocked || position < 0 || position >= items.size()) {
            return;
        }
        // Locked before the activity starts, so a double tap cannot launch the previewer twice.
        isLocked = true;
        // Posted on the main looper after OPEN_LOCK_MS, 500 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(1, this), OPEN_LOCK_MS);
        Intent intent = new Intent(requireActivity(), PreviewActivity.class);
        intent.putExtra("intent_preview_media", items.get(position));
        // Marks the media as local for the previewer.
        intent.putExtra("intent_preview_is_local", true);
        startActivity(intent);
    }

    private final class MediaSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Not attached to the parent here, as RecyclerView attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_selection, parent, false);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            ImageView thumb = row.findViewById(R.id.media_selection_imv_thumb);
            // Found by selectorViewId, so changing that field changes which view acts as the check
            // mark.
            View check = row.findViewById(selectorViewId);
            UiUtils.loadThumbnail(requireContext(), thumb, items.get(position), false, false);
            // Set on every bind because recycled rows keep the visibility of their previous media.
            check.setVisibility(selectedStates.get(position) ? View.VISIBLE : View.GONE);
            if (showColor != null) {
                check.setBackgroundColor(showColor);
            }
            row.setOnClickListener(v -> {
                // Reads the holder's current position at click time, since the bound position can
                // be stale after the list changes.
                int at = holder.getAdapterPosition();
                if (isSelectionMode) {
                    setItemSelected(check, !selectedStates.get(at), true, at);
                } else {
                    openItem(at);
                }
            });
            // The long-press listener gets the position as it was at bind time.
            row.setOnLongClickListener(new ItemLongClickListener(MediaFragment.this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
