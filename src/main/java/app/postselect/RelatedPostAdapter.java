/*
 * Binds message entities into rows with a check box and a short preview, for choosing a related
 * post. Each bind sets the box from the entity's selected flag and stores the entity in
 * selectedEntity when it is selected. The preview is the title, or the post body when the title is
 * null or empty, passed through cn.i_2.L for "\n" and then "\r", cut to the related_post_max_char
 * limit, and followed by the added date in parentheses when there is one. Clicking a row goes to
 * an ItemClickListener built with this adapter, the holder and 2.
 */
package app.postselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.ItemClickListener;
import app.base.BaseListAdapter;
import app.resources2.ViewIds;

import adapter.JsonUtils;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

public final class RelatedPostAdapter extends BaseListAdapter
{
    /**
     * Written only during binding, so it holds the last selected entity bound and keeps its value
     * when later binds find none selected.
     */
    public MediaEntity selectedEntity;
    
    public RelatedPostAdapter(Context ctx)
    {
        super();
        this.ctx = ctx;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        RelatedPostViewHolder relatedPostViewHolder = (RelatedPostViewHolder) viewHolder;
        Object item = items.get(position);
        MediaEntity entity = (MediaEntity) item;
        relatedPostViewHolder.checkBox.setChecked(entity.isSelected());
        if (entity.isSelected()) {
            selectedEntity = entity;
        }
        // Fall back to the post body when there is no title
        String post;
        String text = entity.getTitle();
        if (text == null || text.length() == 0) {
            post = entity.getPost();
        } else {
            post = entity.getTitle();
        }
        text = cn.i_2.L(post, "\n", "");
        text = cn.i_2.L(text, "\r", "");
        // With a limit of 40, a 50-character text becomes its first 40 characters plus "...", 43
        // in all; text of 40 characters or fewer is kept whole.
        int i = this.getContext().getResources().getInteger(R.integer.related_post_max_char);
        if (text.length() > i) {
            text = text.substring(0, i);
            text = text.concat("...");
        }
        if (entity.getDateAdded() != null) {
            // The date is formatted with the pattern MMM dd, yyyy and placed after a space inside
            // parentheses.
            text = JsonUtils.newBuilder(text, " (").append(entity.getDateAdded().getDateString("MMM dd, yyyy")).append(')').toString();
        }
        relatedPostViewHolder.postText.setText(text);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_post, parent, false);
        return new RelatedPostViewHolder(view);
    }
    
    public final class RelatedPostViewHolder extends RecyclerView.ViewHolder
    {
    	public static final int defaultValue = 0;
    	
        public final CustomClickTextView postText;
        public final CheckBox checkBox;
        
        public RelatedPostViewHolder(View view)
        {
            super(view);
            CustomClickTextView postView = view.findViewById(ViewIds.item_related_post_tv_post);
            this.postText = postView;
            CheckBox checkBoxView = view.findViewById(ViewIds.item_related_post_cb_check);
            this.checkBox = checkBoxView;
            // Each row's whole view takes the click, passing this adapter, this holder and 2 to
            // ItemClickListener.
            view.setOnClickListener(new ItemClickListener(RelatedPostAdapter.this, this, 2));
        }
    }
}
