/*
 * Lists diary entries as rows of R.layout.item_menu, showing only each entry's title. The
 * constructor sets up the shared inflater, the item list and the click listener, which is the
 * context itself. Each ViewHolder looks up its row views once and attaches a
 * DiaryItemClickListener to the row container when it is created, so binding only refreshes text
 * and visibility.
 */
package app.diary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.diary.curriculum.DiaryItemClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

public final class DiaryAdapter extends BaseListAdapter {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    public final android.view.LayoutInflater inflater;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) 
    {
        DiaryViewHolder holder0 = (DiaryViewHolder)holder;
        Object entity = items.get(position);
        final DiaryEntity item = (DiaryEntity) entity;
        holder0.titleView
            .setText(item.getTitle());
        holder0.allergiesView
            .setVisibility(View.GONE);
        holder0.avatarView
            .setVisibility(View.GONE);
        holder0.curriculumView
            .setVisibility(View.GONE);
    }
    /**
     * context must implement OnItemClickListener, or the cast below throws ClassCastException
     * during construction.
     */
    public DiaryAdapter(Context context, List<DiaryEntity> items) {
        super();
        this.ctx = context;
        setItems(items);
        android.view.LayoutInflater obj = android.view.LayoutInflater.from(context);
        this.inflater = obj;
        this
            .listener = (OnItemClickListener) context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
    {
        // viewType is ignored; every row uses the same layout and holder type.
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        return new DiaryViewHolder(view);
    }
    public final class DiaryViewHolder extends RecyclerView.ViewHolder {
        public final static int ITEM_TYPE = 0;
        public final CustomClickTextView titleView;
        public final CircularImageView avatarView;
        public final android.widget.ImageView allergiesView;
        public final View curriculumView;
        public DiaryViewHolder(View itemView) {
            super(itemView);
            View object0 = itemView.findViewById(ViewIds.item_menu_tv_name);
            this.titleView = (CustomClickTextView) object0;
            object0 = itemView.findViewById(ViewIds.item_menu_imv_avatar);
            this.avatarView = (CircularImageView) object0;
            object0 = itemView.findViewById(ViewIds.item_menu_imv_allergies);
            this.allergiesView = (android.widget.ImageView) object0;
            object0 = itemView.findViewById(ViewIds.item_menu_ll_curriculum);
            this.curriculumView = ((View)object0);
            View viewById0 = itemView.findViewById(ViewIds.item_menu_ll);
            ConstraintLayout l0 = (ConstraintLayout) viewById0;
            // Being an inner class lets the holder pass DiaryAdapter.this; one listener is made
            // per holder and kept while the holder is recycled.
            l0.setOnClickListener((DiaryItemClickListener) new DiaryItemClickListener(
                DiaryAdapter.this, this, 1));
        }
    }
}
