/*
 * Two-level expandable adapter for a post's info popup, built on MenuAdapter. Group rows show a
 * title with an arrow that follows the holder's selected state. Child rows are HomePopupEntity
 * items drawn in one of two ways: as a user row with name, type and avatar for the likes and
 * viewed-by groups, or as an outcome text with an optional cup icon. Both kinds inflate
 * item_timeline_info and hide the part they don't use. Group titles are compared with string
 * resources, so they must match those strings exactly.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

import app.config.UiUtils;
import app.menu.ClickableHolder;
import app.menu.MenuAdapter;
import app.menu.TypedHolder;
import app.menu2.TreeParent;
import app.resources2.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import report.ReportUtils;

public final class TimelineInfoAdapter extends MenuAdapter {

    @Override
    public void onBindChildViewHolder(TypedHolder childHolder, int position, Object child) {
        TimelineChildViewHolder holder = (TimelineChildViewHolder)childHolder;
        BaseEntity item = (BaseEntity)child;
        // The group entity is taken from items at the same position argument, and its title
        // decides how the child is drawn.
        BaseEntity parentEntity = (BaseEntity)this.items.get(position);
        HomePopupEntity entity = (HomePopupEntity)item;
        // The header belongs to the shared layout and stays hidden on child rows.
        holder.headerText.setVisibility(View.GONE);
        Context context = this.context;
        boolean f = Intrinsics.areEqual(parentEntity.getGroupTitle(), context.getString(R.string.title_likes));
        // Likes and "viewed by" groups list users; other groups show an outcome text with an optional cup
        if (!f && !Intrinsics.areEqual(parentEntity.getGroupTitle(), context.getString(R.string.viewed_by))) {
            // The info text is compared with five cup strings, and each match shows its own
            // drawable. For example, info equal to the cup_fun string shows ic_cup_fun, while any
            // text matching none of them hides the icon. Every branch sets visibility, so a
            // recycled row never keeps an old cup.
            String info = entity.getInfo();
            ImageView imageView = holder.cupIcon;
            if (Intrinsics.areEqual(info, context.getString(R.string.cup_mastery))) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_cup_mastery);
            } else if (Intrinsics.areEqual(info, context.getString(R.string.cup_connection))) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_cup_connection);
            } else if (Intrinsics.areEqual(info, context.getString(R.string.cup_safety))) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_cup_safety);
            } else if (Intrinsics.areEqual(info, context.getString(R.string.cup_fun))) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_cup_fun);
            } else if (!Intrinsics.areEqual(info, context.getString(R.string.cup_freedom))) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_cup_freedom);
            }
            // The info is shown as the outcome whether or not it named a cup, and the user layout
            // is hidden.
            holder.outcome.setText((CharSequence)entity.getInfo());
            holder.layout.setVisibility(View.GONE);
            holder.outcome.setVisibility(View.VISIBLE);
        } else {
            // User rows hide both the cup and the outcome, so a recycled outcome row leaves
            // nothing behind.
            holder.cupIcon.setVisibility(View.GONE);
            holder.outcome.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.type.setVisibility(View.VISIBLE);
            holder.name.setText((CharSequence)entity.getUsername());
            holder.type.setText((CharSequence)entity.getUserType());
            ImageView avatar = holder.avatar;
            String id = entity.getId();
            String userType = entity.getUserType();
            // The avatar is loaded by the entry's id, with its user type as the image group
            // argument.
            UiUtils.loadImage(context, avatar, id, userType, false);
        }
    }

    @Override
    public void onBindParentViewHolder(ClickableHolder groupHolder, int position, TreeParent parent) {
        // Group rows hide the user layout and show only the title. The arrow is expand-less when
        // the holder is selected and expand-more otherwise.
        TimelineGroupViewHolder holder = (TimelineGroupViewHolder)groupHolder;
        BaseEntity entity = (BaseEntity)parent;
        holder.layout.setVisibility(View.GONE);
        holder.headerText.setVisibility(View.VISIBLE);
        holder.headerText.setText((CharSequence)entity.getGroupTitle());
        int icon;
        if (holder.selected) {
            icon = R.drawable.ic_expand_less;
        } else {
            icon = R.drawable.ic_expand_more;
        }
        // Only the end drawable is set; 0 on the other sides means no drawable there.
        holder.headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    public final class TimelineGroupViewHolder extends ClickableHolder<BaseEntity, BaseEntity> {
        public final CustomTextView headerText;
        public final LinearLayout layout;

        /**
         * Redraws the arrow from the current selected field by the same rule as
         * onBindParentViewHolder; the argument is not used.
         */
        @Override
        public void onSelectionChanged(boolean changed) {
            CustomTextView header = this.headerText;
            int icon;
            if (this.selected) {
                icon = R.drawable.ic_expand_less;
            } else {
                icon = R.drawable.ic_expand_more;
            }

            header.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }

        /**
         * Only the two views a group row needs are looked up.
         */
        public TimelineGroupViewHolder(View itemView) {
            super(itemView);
            LinearLayout layout = (LinearLayout)itemView.findViewById(ViewIds.item_timeline_info_ll);
            this.layout = layout;
            CustomTextView header = (CustomTextView)itemView.findViewById(ViewIds.item_timeline_info_tv_header);
            this.headerText = header;
        }
    }

    public final class TimelineChildViewHolder extends TypedHolder<BaseEntity> {
        public final CircularImageView avatar;
        public final ImageView cupIcon;
        public final LinearLayout layout;
        public final CustomTextView headerText;
        public final CustomClickTextView name;
        public final CustomClickTextView outcome;
        public final CustomClickTextView type;

        /**
         * Both child looks live in one layout, so all seven views are looked up once and binding
         * toggles their visibility.
         */
        public TimelineChildViewHolder(View itemView) {
            super(itemView);
            this.avatar = (CircularImageView)itemView.findViewById(ViewIds.item_timeline_info_imv_avatar);
            this.name = (CustomClickTextView)itemView.findViewById(ViewIds.item_timeline_info_tv_name);
            this.type = (CustomClickTextView)itemView.findViewById(ViewIds.item_timeline_info_tv_type);
            this.layout = (LinearLayout)itemView.findViewById(ViewIds.item_timeline_info_ll);
            this.headerText = (CustomTextView)itemView.findViewById(ViewIds.item_timeline_info_tv_header);
            this.outcome = (CustomClickTextView)itemView.findViewById(ViewIds.item_timeline_info_tv_outcome);
            this.cupIcon = (ImageView)itemView.findViewById(ViewIds.item_timeline_info_imv_cup);
        }
    }

    @Override
    public TypedHolder onCreateChildViewHolder(RecyclerView parent) {
        // Children and groups inflate the same layout and differ only in which views they show.
        View view = ReportUtils.inflateItem(parent, "childViewGroup", R.layout.item_timeline_info, parent, false);
        return new TimelineChildViewHolder(view);
    }

    @Override
    public ClickableHolder onCreateParentViewHolder(RecyclerView parent) {
        View view = ReportUtils.inflateItem(parent, "parentViewGroup", R.layout.item_timeline_info, parent, false);
        return new TimelineGroupViewHolder(view);
    }

    /**
     * The list goes to MenuAdapter; the context resolves the group title and cup strings during
     * binding.
     */
    public TimelineInfoAdapter(Context mCtx, ArrayList list) {
        super(list);
        this.context = mCtx;
    }

    public final Context context;
}
