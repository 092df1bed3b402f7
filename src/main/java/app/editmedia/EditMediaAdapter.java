/*
 * Shows a list of MediaEntity slots for editing. A slot without a thumbnail shows only an add
 * button. A filled slot shows a preview and a remove button, plus a name or play icon depending on
 * media type. The context passed in must also implement OnItemClickListener and DragStartListener,
 * because both are cast from it. Drag reordering goes through moveItem, which only moves filled
 * slots, and getUploadedMedia collects the filled slots for the caller. Thumbnails load either
 * from the local entity or from its thumbnail URL, depending on whether the entity has an uploaded
 * URL.
 */
package app.editmedia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.MultiClickListener;
import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.config.UiUtils;
import drag.DragListener;
import drag.DragStartListener;
import drag.SelectableHolder;
import app.listener.MenuClickListener;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.RectangleImageView;
import report.ReportUtils;
import text.StringUtils;
import ui.KotlinIntrinsics;

import java.util.ArrayList;

public final class EditMediaAdapter extends BaseListAdapter implements DragListener {
    /**
     * Drag start callback, taken from the constructor's context.
     */
    public final DragStartListener callback;

    public EditMediaAdapter(Context ctx) {
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        this.ctx = ctx;
        // Throws ClassCastException if the context does not implement OnItemClickListener. The
        // next line does the same for DragStartListener.
        listener = (OnItemClickListener) ctx;
        callback = (DragStartListener) ctx;
    }

    /**
     * Moves an item only when both the source and target slots hold a thumbnail, so empty add
     * slots stay fixed in place. Removing and then inserting shifts the items in between: for
     * [A,B,C], moving 0 to 2 removes A to give [B,C], then inserts it at 2 to give [B,C,A].
     */
    @Override
    public void moveItem(int fromPosition, int toPosition) {
        final MediaEntity toMedia = (MediaEntity) items.get(toPosition);
        KotlinIntrinsics.checkNotNullExpressionValue(toMedia, "adapterItems[toPosition]");
        final MediaEntity fromMedia = (MediaEntity) items.get(fromPosition);
        KotlinIntrinsics.checkNotNullExpressionValue(fromMedia, "adapterItems[fromPosition]");
        // only items that already hold media can be reordered
        String thumbnail = toMedia.getThumbnail();
        if (thumbnail != null && thumbnail.length() != 0) {
            thumbnail = fromMedia.getThumbnail();
            if (thumbnail != null && thumbnail.length() != 0) {
                items.add(toPosition, items.remove(fromPosition));
                notifyItemMoved(fromPosition, toPosition);
            }
        }
    }

    @Override
    public void onDragFinished() {
    }

    /**
     * Binds one slot. A filled pdf or audio slot returns early showing a type icon, while other
     * filled slots go on to load a thumbnail into the preview.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        EditMediaViewHolder editMediaViewHolder = (EditMediaViewHolder) holder;
        final MediaEntity media = (MediaEntity) this.items.get(pos);
        KotlinIntrinsics.checkNotNullExpressionValue(media, "adapterItems[position]");
        final String thumbnail = media.getThumbnail();
        final boolean noThumbnail = thumbnail == null || thumbnail.length() == 0;
        final RectangleImageView addButton = editMediaViewHolder.addButton;
        final CustomClickTextView nameView = editMediaViewHolder.nameView;
        final RectangleImageView preview = editMediaViewHolder.preview;
        final ImageView removeButton = editMediaViewHolder.removeButton;
        final ImageView playIcon = editMediaViewHolder.playIcon;
        // Empty slot: only the add button is visible, and no touch handler is attached here.
        if (noThumbnail) {
            addButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            preview.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
        } else {
            // Attached on every bind of a filled slot, replacing any handler set by an earlier
            // bind of this view.
            preview.setOnTouchListener(new TouchHandler(0, this, editMediaViewHolder));
            String title = media.getTitle();
            String data;
            // The display name prefers the title. Without a title it takes the part of data after
            // the index that StringUtils.lastIndexOf returns for a slash. With neither it is
            // empty, and the name view's text is left unchanged.
            if (title != null && title.length() != 0) {
                data = media.getTitle();
                KotlinIntrinsics.checkNotNull(data);
                nameView.setText(data);
            } else {
                final String mediaData = media.getData();
                if (mediaData == null || mediaData.length() == 0) {
                    data = "";
                } else {
                    final String data2 = media.getData();
                    KotlinIntrinsics.checkNotNull(data2);
                    final int n = StringUtils.lastIndexOf(data2, "/", 6) + 1;
                    final String data3 = media.getData();
                    KotlinIntrinsics.checkNotNull(data3);
                    data = data3.substring(n);
                    KotlinIntrinsics.checkNotNullExpressionValue(data, "this as java.lang.String).substring(startIndex)");
                    nameView.setText(data);
                }
            }
            addButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
            preview.setVisibility(View.VISIBLE);
            final String mediumType = media.getMediaType();
            if (mediumType != null) {
                switch (mediumType) {
                    // Pdf and audio show a fixed icon, centered without scaling, and return before
                    // any thumbnail load. Their name is shown only when the derived name is
                    // non-empty.
                    case "pdf": {
                        playIcon.setVisibility(View.GONE);
                        preview.setImageResource(R.drawable.ic_media_pdf);
                        nameView.setVisibility(View.VISIBLE);
                        preview.setScaleType(ImageView.ScaleType.CENTER);
                        if (data.length() == 0) {
                            nameView.setVisibility(View.GONE);
                            return;
                        }
                        nameView.setVisibility(View.VISIBLE);
                        return;
                    }
                    case "audio": {
                        playIcon.setVisibility(View.GONE);
                        preview.setImageResource(R.drawable.ic_media_mp3);
                        nameView.setVisibility(View.VISIBLE);
                        preview.setScaleType(ImageView.ScaleType.CENTER);
                        if (data.length() == 0) {
                            nameView.setVisibility(View.GONE);
                            return;
                        }
                        nameView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Images and videos fill the preview with CENTER_CROP and hide the name, and
                    // only video shows the play icon. Any other type, or a null type, keeps
                    // whatever visibility the play icon and name view already had, but still loads
                    // a thumbnail.
                    case "image": {
                        playIcon.setVisibility(View.GONE);
                        nameView.setVisibility(View.GONE);
                        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    }
                    case "video": {
                        playIcon.setVisibility(View.VISIBLE);
                        nameView.setVisibility(View.GONE);
                        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    }
                    default:
                        break;
                }
            }
            // Without an uploaded URL, the media is loaded from the entity through loadThumbnail.
            // Otherwise the thumbnail string, known to be non-empty from the check at the top, is
            // loaded as an image URL.
            final String uploadedUrl = media.getUploadedUrl();
            final boolean notUploaded = uploadedUrl == null || uploadedUrl.length() == 0;
            final UiUtils uiUtils = UiUtils.INSTANCE;
            if (notUploaded) {
                uiUtils.loadThumbnail(this.getContext(), preview, media, false, true);
            } else {
                final Context context = this.getContext();
                final String thumbnailUrl = media.getThumbnail();
                KotlinIntrinsics.checkNotNull(thumbnailUrl);
                uiUtils.loadImageUrl(context, preview, thumbnailUrl, 1, 0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final RecyclerView recyclerView, final int n) {
        // Inflates item_edit_media and wraps it in a holder that looks up its child views and sets
        // its button listeners once.
        final View view = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_edit_media, recyclerView, false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        return new EditMediaViewHolder(view);
    }

    /**
     * Returns, in list order, each item whose thumbnail is non-empty, which skips the empty add
     * slots. It loops over items, but only when filteredList is non-null; otherwise the result is
     * an empty list.
     */
    public final ArrayList<MediaEntity> getUploadedMedia() {
        final ArrayList<MediaEntity> list = new ArrayList<>();
        if (this.filteredList != null) {
            for (final Object item : this.items) {
                final MediaEntity mediaEntity = (MediaEntity) item;
                final String thumbnail = mediaEntity.getThumbnail();
                boolean empty = true;
                if (thumbnail != null && thumbnail.length() != 0) {
                    empty = false;
                }
                if (!empty) {
                    list.add(mediaEntity);
                }
            }
        }
        return list;
    }

    /**
     * Caches the slot's child views and wires the add and remove buttons once per inflated view.
     * The SelectableHolder methods change the preview padding to mark selection.
     */
    public final class EditMediaViewHolder extends RecyclerView.ViewHolder implements SelectableHolder
    {
        public static final int PADDING_NONE = 0;
        public final RectangleImageView addButton;
        public final CustomClickTextView nameView;
        public final ImageView playIcon;
        public final RectangleImageView preview;
        public final ImageView removeButton;

        public EditMediaViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(ViewIds.item_edit_media_imv_preview);
            KotlinIntrinsics.checkNotNullExpressionValue(viewById, "itemView.item_edit_media_imv_preview");
            this.preview = (RectangleImageView)viewById;
            final View viewById2 = view.findViewById(ViewIds.item_edit_media_btn_add);
            KotlinIntrinsics.checkNotNullExpressionValue(viewById2, "itemView.item_edit_media_btn_add");
            this.addButton = (RectangleImageView)viewById2;
            final View viewById3 = view.findViewById(ViewIds.item_edit_media_btn_remove);
            KotlinIntrinsics.checkNotNullExpressionValue(viewById3, "itemView.item_edit_media_btn_remove");
            this.removeButton = (ImageView)viewById3;
            final View viewById4 = view.findViewById(ViewIds.item_edit_media_play);
            KotlinIntrinsics.checkNotNullExpressionValue(viewById4, "itemView.item_edit_media_play");
            this.playIcon = (ImageView)viewById4;
            final View viewById5 = view.findViewById(ViewIds.item_edit_media_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(viewById5, "itemView.item_edit_media_tv_name");
            this.nameView = (CustomClickTextView)viewById5;
            ((RectangleImageView)view.findViewById(ViewIds.item_edit_media_btn_add)).setOnClickListener(new MenuClickListener(2, EditMediaAdapter.this));
            ((ImageView)view.findViewById(ViewIds.item_edit_media_btn_remove)).setOnClickListener(new MultiClickListener(1, this, EditMediaAdapter.this));
        }

        /**
         * Clears all preview padding, undoing setSelectedPadding.
         */
        @Override//SelectableHolder
        public void resetPadding() {
            this.preview.setPadding(0, 0, 0, 0);
        }

        /**
         * Insets the preview by gallery_image_selected_padding on all four sides, reading the
         * dimension from resources on each call.
         */
        @Override//SelectableHolder
        public void setSelectedPadding() {
            final int dimensionPixelSize = EditMediaAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen.gallery_image_selected_padding);
            this.preview.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        }
    }
}
