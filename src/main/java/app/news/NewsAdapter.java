/*
 * Lists news articles in a recycler view, each row showing a title, the content and a shortened
 * date. The constructor stores the activity as both the context and the click listener, and hands
 * the list to the base adapter. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills that row from the item at the given position. Each holder looks up its
 * three text views once and attaches a click listener to the whole row.
 */
package app.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.parentnews.ParentNewsActivity;
import au.com.dortelio.ui.view.CustomTextView;

import adapter.StringFormatter;

import app.attendance.MultiClickListener;

import app.base.BaseListAdapter;

import app.resources2.ViewIds;

import report.ReportUtils;

import java.util.List;

import uk.RssArticle;

import ui.KotlinIntrinsics;

public final class NewsAdapter
  extends BaseListAdapter {

    public NewsAdapter(
      ParentNewsActivity parentNewsActivity,
      List<RssArticle> news) {
        // A null news list throws at once; the activity is stored without a null check.
        KotlinIntrinsics.checkNotNullParameter(news, "news");
        this.ctx = parentNewsActivity;
        setItems(news);
        this.listener = parentNewsActivity;
    }

    @Override
    public void onBindViewHolder(
      RecyclerView.ViewHolder viewHolder,
      int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
        Object obj = this.items.get(position);
        // A null item at this position throws here, before the cast to RssArticle.
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        RssArticle rssArticle = (RssArticle) obj;
        newsViewHolder.titleView.setText(rssArticle.title);
        newsViewHolder.contentView.setText(
          rssArticle.content);
        String dateLabel = getContext().getString(R.string.date);
        // Only the first 16 characters of the date are shown
        String date = rssArticle.date;
        // The date is cut to at most 16 characters; a shorter date is shown whole.
        // A null date is formatted as "null".
        String shortDate = date != null ? date.substring(0, Math.min(16, date.length())) : null;
        // Builds the text as label, colon, space, then the short date. For a 20-character date,
        // characters 0 to 15 are kept, so the row shows the label followed by those 16 characters.
        newsViewHolder.dateView.setText(
          StringFormatter.format(new Object[] {
            dateLabel,
            shortDate
          },
            2,
            "%s: %s",
            "format(format, *args)"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
      RecyclerView recyclerView,
      int viewType) {
        View inflate = ReportUtils.inflateItem(
          recyclerView,
          "parent",
          R.layout.item_parent_news,
          recyclerView,
          false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "view");
        return new NewsViewHolder(
          inflate);
    }

    public final class NewsViewHolder
      extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final CustomTextView titleView;
        public final CustomTextView contentView;
        public final CustomTextView dateView;

        public NewsViewHolder(View view) {
            super(
              view);
            // Each view is looked up once per holder and checked for null, so a row layout missing
            // one of the three ids fails when the holder is created rather than when it is bound.
            CustomTextView customTextView = (CustomTextView) view.findViewById(
              ViewIds.item_parent_news_tv_title);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView, "view.item_parent_news_tv_title");
            this.titleView = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(
              ViewIds.item_parent_news_tv_content);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView2, "view.item_parent_news_tv_content");
            this.contentView = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(
              ViewIds.item_parent_news_tv_date);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView3, "view.item_parent_news_tv_date");
            this.dateView = customTextView3;
            // Each holder gets its own click listener, which carries both the adapter and this
            // holder.
            view.setOnClickListener(
              new MultiClickListener(3,
                NewsAdapter.this,
                this));
        }
    }
}
