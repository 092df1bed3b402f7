/*
 * Binds gallery media items into grid cells: each cell shows a loaded thumbnail or a fixed icon
 * chosen by media type, a readable file size, an optional name, and a checkbox plus inset padding
 * that mark selection. Selection is not kept in the adapter; it lives in each MediaEntity's
 * selected flag, and getSelectedItems rebuilds the selected list by scanning every item.
 * onBindViewHolder uses that count to clear the selection of an item bound while the count is past
 * the limit. Thumbnail clicks are routed to a CheckClickListener that holds both the adapter and
 * the holder.
 */
package app.gallery;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.report.upload.CheckClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import text.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import prefs.AppPrefs;

import report.ReportUtils;

import ui.KotlinIntrinsics;

public final class GalleryAdapter extends BaseListAdapter<MediaEntity> {

    public final boolean multiSelect;

    /**
     * ctx and items are fields of the base adapter, so getContext() and items.get(i) below depend
     * on these two assignments.
     */
    public GalleryAdapter(BaseActivity ctx, ArrayList<MediaEntity> galleryList, boolean multiSelect) {
        this.ctx = ctx;
        setItems(galleryList);
        this.multiSelect = multiSelect;
    }

    @Override
    public final long getItemId(int i) {
        return items.get(i).getDate();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        MediaEntity media = items.get(i);
        // The name is the title when it is non-empty; otherwise it is the text after the slash
        // position that StringUtils.indexOf returns for the path. If that call returns -1, index +
        // 1 is 0 and the whole path is used. If both title and path are empty, the name is "".
        String fileName;
        String data = media.getTitle();
        if (data == null || data.length() == 0) {
            String data2 = media.getData();
            if (data2 == null || data2.length() == 0) {
                fileName = "";
            } else {
                String data3 = media.getData();
                KotlinIntrinsics.checkNotNull(data3);
                int index = StringUtils.indexOf(data3, "/", 6);
                String substring = media.getData();
                KotlinIntrinsics.checkNotNull(substring);
                fileName = (substring).substring(index + 1);
            }
        } else {
            fileName = media.getTitle();
            KotlinIntrinsics.checkNotNull(fileName);
        }
        String mediaType = media.getMediaType();
        RectangleImageView iv_thumb = holder.thumbnail;
        CustomClickTextView tv_name = holder.nameText;
        // A null or unmatched media type changes no thumbnail, play button or name visibility, so
        // the recycled cell keeps whatever an earlier binding set.
        if (mediaType != null) {
            switch (mediaType) {
                // Images and videos show a centre-cropped loaded thumbnail and hide the name; only
                // videos show the play button.
                case "image":
                    iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.playButton.setVisibility(View.GONE);
                    UiUtils.INSTANCE.loadThumbnail(getContext(), iv_thumb, media, false, true);
                    tv_name.setVisibility(View.GONE);
                    break;
                // Audio and PDF get a centred fixed icon instead of a thumbnail, and the name is
                // shown only when it is non-empty.
                case "audio":
                    holder.playButton.setVisibility(View.GONE);
                    iv_thumb.setImageResource(R.drawable.ic_media_mp3);
                    iv_thumb.setScaleType(ImageView.ScaleType.CENTER);
                    if (fileName.length() == 0) {
                        tv_name.setVisibility(View.GONE);
                    } else {
                        tv_name.setVisibility(View.VISIBLE);
                    }
                    break;
                case "pdf":
                    holder.playButton.setVisibility(View.GONE);
                    iv_thumb.setImageResource(R.drawable.ic_media_pdf);
                    iv_thumb.setScaleType(ImageView.ScaleType.CENTER);
                    if (fileName.length() == 0) {
                        tv_name.setVisibility(View.GONE);
                    } else {
                        tv_name.setVisibility(View.VISIBLE);
                    }
                    break;
                case "video":
                    holder.playButton.setVisibility(View.VISIBLE);
                    iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    UiUtils.INSTANCE.loadThumbnail(getContext(), iv_thumb, media, false, true);
                    tv_name.setVisibility(View.GONE);
                    break;
            }
        }
        // The test is a strict "greater than" and the count includes this item if it is selected:
        // with the flag off, 10 selected items are kept, but at 11 the item being bound is cleared
        // even if it was not one of them. A null AppPrefs.preferences counts as the flag being
        // off.
        int selectedCount = getSelectedItems().size();
        SharedPreferences preferences = AppPrefs.preferences;
        // the selection limit is 20 when the feature flag is on, 10 otherwise
        if (selectedCount > ((preferences != null ? preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false) : false) ? 20 : 10)) {
            media.setSelected(false);
        }
        // Sizes above 1048576 bytes are shown in MB and sizes above 1024 in KB, with up to two
        // decimals. For example, 1536 gives "1.5 KB", exactly 1024 gives "1024 B", and 1500000
        // gives "1.43 MB".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double fileSize = media.getSize();
        String str = fileSize > (double)1048576 ? decimalFormat.format(fileSize / (double)1048576) + " MB" : fileSize > 1024 ? decimalFormat.format(fileSize / (double) 1024) + " KB" : decimalFormat.format(fileSize) + " B";
        holder.sizeText.setText(str);
        tv_name.setText(fileName);
        // The checkbox and the padding are both set on every bind from the item's flag, so a
        // recycled cell never keeps a previous item's selection look.
        boolean hasSelected = media.isSelected();
        holder.checkBox.setChecked(hasSelected);
        applySelectedPadding(media, iv_thumb);
        }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ReportUtils.inflateItem(parent, "parent", R.layout.item_gallery, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Builds a new list on each call by walking every item, so each onBindViewHolder costs a full
     * pass over the list.
     */
    public final ArrayList<MediaEntity> getSelectedItems() {
        ArrayList<MediaEntity> selected = new ArrayList<>();
        for (MediaEntity media : items) {
            if (media.isSelected()) selected.add(media);
        }
        return selected;
    }

    /**
     * The selected state insets the thumbnail by the gallery_image_selected_padding dimension on
     * all four sides. The unselected branch resets the padding to zero, which recycled views need.
     */
    public final void applySelectedPadding(MediaEntity media, RectangleImageView iv_thumb) {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.gallery_image_selected_padding);
        boolean hasSelected = media.isSelected();
        KotlinIntrinsics.checkNotNull(iv_thumb);
        if (hasSelected) {
            iv_thumb.setPadding(padding, padding, padding, padding);
        } else {
            iv_thumb.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Looks up the row's views once per holder, so binding only sets values on them.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            ImageView playButton = itemView.findViewById(ViewIds.item_gallery_btn_play);
            this.playButton = playButton;
            RectangleImageView iv_thumb = itemView.findViewById(ViewIds.item_gallery_imv_thumb);
            this.thumbnail = iv_thumb;
            CheckBox
            cb = itemView.findViewById(ViewIds.item_gallery_cb);
            this.checkBox = cb;
            CustomClickTextView tv_name = itemView.findViewById(ViewIds.item_gallery_tv_name);
            this.nameText = tv_name;
            CustomClickTextView tv_size = itemView.findViewById(ViewIds.item_gallery_tv_size);
            this.sizeText = tv_size;
            // This is the same thumbnail view looked up again; the click listener goes on the
            // thumbnail, not on the checkbox.
            RectangleImageView imageView = itemView.findViewById(ViewIds.item_gallery_imv_thumb);
            imageView.setOnClickListener(new CheckClickListener(1, GalleryAdapter.this, this));
            // The size label is made visible once here, because binding only changes its text.
            tv_size.setVisibility(View.VISIBLE);
        }
        public static final int defaultType = 0;
        public final ImageView playButton;
        public final RectangleImageView thumbnail;
        public final CheckBox checkBox;
        public final CustomClickTextView nameText;
        public final CustomClickTextView sizeText;
    }
}
