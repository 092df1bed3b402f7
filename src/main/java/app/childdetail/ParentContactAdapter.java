/*
 * Lists parent contacts in a RecyclerView. Each row shows a UserEntity's name and relationship,
 * its phone numbers as tappable tel: links, an avatar loaded by user id, and an optional photo.
 * The constructor stores the activity as the context and the list as the items. onCreateViewHolder
 * inflates a row, and ParentContactHolder finds its views once, then wires the photo to a
 * ViewClickListener in mode 0, which opens the photo in PreviewActivity. Both binding and the
 * photo click cast items to UserEntity, so the list passed in must hold only that type.
 */
package app.childdetail;

import android.content.Context;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import report.ReportUtils;
import app.resources2.ViewIds;
import adapter.StringFormatter;
import ui.KotlinIntrinsics;

import java.util.List;

public final class ParentContactAdapter extends BaseListAdapter {
    public ParentContactAdapter(BaseActivity baseActivity, List entities) {
        super();
        KotlinIntrinsics.checkNotNullParameter(entities, "parents");
        this.ctx = baseActivity;
        this.setItems(entities);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ParentContactAdapter.ParentContactHolder holder = (ParentContactAdapter.ParentContactHolder) viewHolder;
        Object item = this.items.get(n);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        UserEntity entity = (UserEntity) item;
        String string = entity.getName();
        holder.nameView.setText((CharSequence) string);
        holder.relationshipView.setText((CharSequence) entity.getRelationship());
        String phone = entity.getPhone();
        String contact;
        // The contact text is built from up to two parts and stays empty when neither number is
        // set. For example, phone 123 and no work phone gives the phone label, then ": ", then
        // 123.
        if (phone == null || phone.length() == 0) {
            contact = "";
        } else {
            contact = this.getContext().getString(R.string.phone) + ": " + entity.getPhone();
        }
        String workPhone = entity.getWorkPhone();
        if (!(workPhone == null || workPhone.length() == 0)) {
            // The separator is added only when a phone part comes before the work part, so a lone
            // work number has no leading separator.
            if (contact.length() > 0) {
                // the separator depends on whether the tablet layout variant is in use
                boolean isTablet = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_tablet, null)
                        .findViewById(R.id.layout_tablet) != null;
                contact = contact.concat(isTablet ? " / " : "\n");
            }
            // With phone 123 and work 456 on a non-tablet layout, the result is the phone label,
            // ": 123", a line break, the work label and ": 456". On a tablet layout the line break
            // becomes " / ".
            contact = StringFormatter.builderOf(contact)
                    .append(this.getContext().getString(R.string.work))
                    .append(": ")
                    .append(entity.getWorkPhone())
                    .toString();
        }
        holder.contactView.setText(contact);
        // Linkify runs after setText because it marks up the text already in the view. Matches of
        // the platform PHONE pattern become links with the tel: scheme, using the platform's phone
        // match and transform filters.
        String tel = "tel:";
        Linkify.addLinks(holder.contactView, Patterns.PHONE, tel, Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
        Context baseActivity = this.getContext();
        String id = entity.getId();
        // The avatar is looked up by user id rather than by photo id, so every row gets an avatar
        // request whether or not a photo is set.
        UiUtils.loadImage(baseActivity, holder.avatarView, id, "parent", false);
        String photoId = entity.getPhotoId();
        // Rows are recycled, so visibility is set on both branches. Otherwise a row reused from
        // one that had a photo would keep showing that photo.
        if (photoId == null || photoId.length() == 0) {
            holder.photoView.setVisibility(View.GONE);
        } else {
            holder.photoView.setVisibility(View.VISIBLE);
            UiUtils.loadImageUrl(baseActivity, holder.photoView, photoId, 1, R.drawable.ic_image_holder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        ViewGroup recyclerView2 = recyclerView;
        View view = ReportUtils.inflateItem(recyclerView2, "parent", R.layout.item_child_detail_parent_contact, recyclerView2, false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        return new ParentContactAdapter.ParentContactHolder(view);
    }

    /**
     * Finds each row view once, at creation, so binding only sets content.
     */
    public final class ParentContactHolder extends RecyclerView.ViewHolder {
        public final RectangleImageView photoView;
        public final CircularImageView avatarView;
        public final CustomTextView nameView;
        public final CustomTextView contactView;
        public final CustomTextView relationshipView;

        public ParentContactHolder(View view) {
            super(view);
            CircularImageView view2 = (CircularImageView) view.findViewById(ViewIds.item_parent_contact_imv);
            KotlinIntrinsics.checkNotNullExpressionValue(view2, "view.item_parent_contact_imv");
            this.avatarView = view2;
            CustomTextView view3 = (CustomTextView) view.findViewById(ViewIds.item_parent_contact_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(view3, "view.item_parent_contact_tv_name");
            this.nameView = view3;
            CustomTextView view4 = (CustomTextView) view.findViewById(ViewIds.item_parent_contact_tv_contact);
            KotlinIntrinsics.checkNotNullExpressionValue(view4, "view.item_parent_contact_tv_contact");
            this.contactView = view4;
            CustomTextView view5 = (CustomTextView) view.findViewById(ViewIds.item_parent_contact_tv_relationship);
            KotlinIntrinsics.checkNotNullExpressionValue(view5, "view.item_parent_contact_tv_relationship");
            this.relationshipView = view5;
            RectangleImageView view6 = (RectangleImageView) view.findViewById(ViewIds.item_parent_contact_imv_photo);
            KotlinIntrinsics.checkNotNullExpressionValue(view6, "view.item_parent_contact_imv_photo");
            this.photoView = view6;
            // The listener gets the adapter and this holder rather than a fixed position. The
            // clicked item is therefore looked up through getAdapterPosition at click time and
            // stays correct after rows move.
            view6.setOnClickListener(new ViewClickListener(ParentContactAdapter.this, this, 0));
        }
    }
}
