/*
 * Shows a list of CommentEntity items in a RecyclerView, one item_post_feedback row each.
 * onCreateViewHolder inflates the row and wraps it in a CommentViewHolder, which looks up its four
 * views once. onBindViewHolder then fills those views from the comment at the given position: it
 * loads the avatar by user id and formats the added date. The items and the context come from
 * BaseListAdapter, and the constructor sets both up.
 */
package app.feedback2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomTextView;

import report.ReportUtils;

import java.util.List;

import app.resources2.ViewIds;

import app.config.UiUtils;

import app.base.BaseListAdapter;

public final class CommentAdapter extends BaseListAdapter {

    /**
     * Holds the name, date, comment and avatar views of one row, so binding does not search the
     * layout again for each item.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {

        public final CustomTextView userNameText;

        public final CustomTextView dateText;

        public final CustomTextView feedbackText;

        public final CircularImageView avatarImage;

        public CommentViewHolder(View view) {
            super(view);
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_post_feedback_txt_user_name);
            xm.i_2.e(customTextView, "view.item_post_feedback_txt_user_name");
            this.userNameText = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.item_post_feedback_txt_date);
            xm.i_2.e(customTextView2, "view.item_post_feedback_txt_date");
            this.dateText = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(ViewIds.item_post_feedback_txt_feedback);
            xm.i_2.e(customTextView3, "view.item_post_feedback_txt_feedback");
            this.feedbackText = customTextView3;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_post_feedback_imv_user_avatar);
            xm.i_2.e(circularImageView, "view.item_post_feedback_imv_user_avatar");
            this.avatarImage = circularImageView;
        }
    }

    /**
     * Stores the activity in ctx and passes the list to setItems; onBindViewHolder later reads
     * this.items and takes the context from getContext.
     */
    public CommentAdapter(BaseActivity baseActivity, List<CommentEntity> list) {
        super();
        xm.i_2.f(baseActivity, "act");
        this.ctx = baseActivity;
        setItems(list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String formatedDate;
        // The cast holds because onCreateViewHolder only ever creates a CommentViewHolder,
        // whatever the view type.
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        Object obj = this.items.get(position);
        xm.i_2.e(obj, "adapterItems[position]");
        CommentEntity commentEntity = (CommentEntity) obj;
        Context context = getContext();
        String userId = commentEntity.getUserId();
        UiUtils.loadImage(context, commentViewHolder.avatarImage, userId, "staff", false);
        BaseEntity.DateEntity dateAdded = commentEntity.getDateAdded();
        // A missing date and a null result from formatting with "MMM dd. yyyy" both give an empty
        // string, so a recycled row never keeps the date of its previous comment.
        if (dateAdded == null || (formatedDate = dateAdded.getDateString("MMM dd. yyyy")) == null) {
            formatedDate = "";
        }
        commentViewHolder.dateText.setText(formatedDate);
        commentViewHolder.userNameText.setText(commentEntity.getUsername());
        commentViewHolder.feedbackText.setText(commentEntity.getComment());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same item_post_feedback layout.
        View inflateItem = ReportUtils.inflateItem(parent, "parent", R.layout.item_post_feedback, parent, false);
        xm.i_2.e(inflateItem, "view");
        return new CommentViewHolder(inflateItem);
    }
}
