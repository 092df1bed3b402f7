/*
 * Binds a list of CalveLixEntity items into rows of the item_staff_news layout for a RecyclerView.
 * The constructor hands the list to setItems and uses the activity both as the context and as the
 * OnItemClickListener, so the activity passed in must implement that interface or the cast throws
 * ClassCastException. onCreateViewHolder inflates a row and wraps it in a ViewHolder, which looks
 * up its three views once. onBindViewHolder then fills the title and date, and when the entry has
 * an image URL it shows the media view with a listener that opens the preview screen.
 */
package app.calvelix;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.NewsChild;
import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView;

import java.util.List;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;
import report.ReportUtils;
import listener.OnItemClickListener;
import app.boardcard.DeleteClickListener;
import ui.KotlinIntrinsics;

public final class CalveLixAdapter extends BaseListAdapter {

    /**
     * Keeps the title, content and media views of one row so that binding does not repeat
     * findViewById. As an inner class, each holder keeps a reference to the adapter that created
     * it, and it passes that adapter to the row's click listener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public static final int ITEM_TYPE = 0;

        public final CustomTextView titleView;

        public final CustomTextView contentView;

        public final PagerMediaView mediaView;

        public ViewHolder(View view) {
            super(view);
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_staff_news_tv_title);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView, "view.item_staff_news_tv_title");
            this.titleView = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.item_staff_news_tv_content);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView2, "view.item_staff_news_tv_content");
            this.contentView = customTextView2;
            PagerMediaView pagerMediaView = (PagerMediaView) view.findViewById(ViewIds.item_staff_news_media_view);
            KotlinIntrinsics.checkNotNullExpressionValue(pagerMediaView, "view.item_staff_news_media_view");
            this.mediaView = pagerMediaView;
            // The whole row's click goes to a DeleteClickListener built from 3, this adapter and
            // this holder. It is set once here when the holder is created, not again on each bind.
            view.findViewById(ViewIds.item_staff_news_view).setOnClickListener(new DeleteClickListener(3, CalveLixAdapter.this, this));
        }
    }

    public CalveLixAdapter(BaseActivity baseActivity, List<CalveLixEntity> arrayList) {
        KotlinIntrinsics.checkNotNullParameter(baseActivity, "act");
        KotlinIntrinsics.checkNotNullParameter(arrayList, "news");
        this.ctx = baseActivity;
        setItems(arrayList);
        this.listener = (OnItemClickListener) baseActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View view = ReportUtils.inflateItem(viewGroup, "parent", R.layout.item_staff_news, viewGroup, false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        // Items are read by adapter position, and the cast below assumes every item in the list is
        // a CalveLixEntity.
        Object obj = this.items.get(i2);
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        CalveLixEntity calveLixEntity = (CalveLixEntity) obj;
        String rendered = calveLixEntity.getTitle().getRendered();
        // z starts as true, meaning there is no image, and turns false only for a non-null,
        // non-empty URL. For example, a URL of "" leaves z true, so the media view ends up GONE.
        boolean z = true;
        viewHolder2.titleView.setText(rendered);
        // The content view shows the entry's date, not any body text.
        viewHolder2.contentView.setText(calveLixEntity.getDate());
        NewsChild acf = calveLixEntity.getAcf();
        // A null acf and an empty or missing URL both fall through to GONE below, and the early
        // return keeps a shown media view from being hidden again.
        if (acf != null) {
            String imageUrl = calveLixEntity.getAcf().getImageUrl();
            if (imageUrl != null && imageUrl.length() != 0) {
                z = false;
            }
            if (!z) {
                viewHolder2.mediaView.setVisibility(View.VISIBLE);
                String imageUrl2 = calveLixEntity.getAcf().getImageUrl();
                KotlinIntrinsics.checkNotNull(imageUrl2);
                // A new listener is made on each bind so that it carries the entity now bound to
                // this recycled holder.
                viewHolder2.mediaView.setMedia(imageUrl2, new CalveLixMediaClickListener(this, calveLixEntity));
                return;
            }
        }
        // GONE has to be set explicitly because holders are recycled, so a row that showed an
        // image earlier would otherwise keep its media view visible.
        viewHolder2.mediaView.setVisibility(View.GONE);
    }
}
