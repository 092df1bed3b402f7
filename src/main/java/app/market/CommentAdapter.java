/*
 * Shows a list of comment entities in a RecyclerView. onCreateViewHolder inflates the market
 * comment item layout through ReportUtils and wraps it in a CommentViewHolder, which looks up its
 * three text views once. onBindViewHolder then casts the item at the given position to
 * CommentEntity and writes its text, author and formatted date into those cached views. Every item
 * in the list must be a CommentEntity, or the cast in onBindViewHolder throws.
 */
package app.market;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;
import report.ReportUtils;

public final class CommentAdapter extends BaseListAdapter {

    public CommentAdapter(int flags) {
        setItems(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        CommentEntity commentEntity = (CommentEntity) obj;
        CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
        commentViewHolder.content.setText(commentEntity.getComment());
        commentViewHolder.userName.setText(commentEntity.getUser());
        BaseEntity.DateEntity dateAdded = commentEntity.getDateAdded();
        // A missing date sets null text on the time view instead of failing; otherwise the pattern
        // gives a two-digit day, short month name and four-digit year.
        commentViewHolder.time.setText(dateAdded != null ? dateAdded.getDateString("dd MMM, yyyy") : null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The false argument keeps the inflater from adding the view to the parent, because the
        // RecyclerView attaches item views itself.
        View view = ReportUtils.inflateItem(viewGroup, "parent", R.layout.item_market_comment, viewGroup, false);
        return new CommentViewHolder(view);
    }

    public static final class CommentViewHolder
            extends RecyclerView.ViewHolder {

        public final CustomClickTextView userName;
        public final CustomClickTextView time;
        public final CustomClickTextView content;

        /**
         * The lookups run once per holder, so binding only sets text and never searches the view
         * tree.
         */
        public CommentViewHolder(View view) {
            super(view);
            CustomClickTextView txtUserName = view.findViewById(ViewIds.market_comment_tv_username);
            this.userName = txtUserName;
            CustomClickTextView txtTime = view.findViewById(ViewIds.market_comment_tv_time);
            this.time = txtTime;
            CustomClickTextView txtContent = view.findViewById(ViewIds.market_comment_tv_cmt);
            this.content = txtContent;
        }
    }

}
