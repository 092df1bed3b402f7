/*
 * List adapter for staff reflection rows: onCreateViewHolder inflates item_staff_reflection into a
 * StaffReflectionViewHolder, which looks up its views once and attaches an ItemClickListener, and
 * onBindViewHolder fills those views from the ReflectionEntity at the position. The items, ctx and
 * listener fields come from BaseListAdapter; the listener set here is the one ItemClickListener
 * reads on each click.
 */
package app.reflection2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import compat.ColorResources;

import report.ReportUtils;

import listener.OnItemClickListener;

import app.config.UiUtils;

import java.util.List;
import java.util.Locale;

public final class StaffReflectionAdapter extends BaseListAdapter<ReflectionEntity> {
    public StaffReflectionAdapter(BaseActivity baseActivity, OnItemClickListener onItemClickListener, List<ReflectionEntity> list) {
        this.ctx = baseActivity;
        setItems(list);
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaffReflectionViewHolder viewHolder = (StaffReflectionViewHolder) holder;
        ReflectionEntity reflectionEntity = (ReflectionEntity) this.items.get(position);
        ReflectionEntity item = reflectionEntity;
        viewHolder.staffNameText.setText(item.getStaff());
        viewHolder.titleText.setText(item.getTitle());
        // The date pattern gives an abbreviated month name, a two-digit day and a four-digit year.
        viewHolder.dateText.setText(item.getDateAdded().getDateString("MMM dd, yyyy"));
        UiUtils.loadImage(getContext(), viewHolder.profileImage, item.getStaffId(), "staff", false);
        String reflectionType = item.getReflectionType();
        // A null or empty reflection type hides the type icon altogether.
        boolean isEmpty = reflectionType == null || reflectionType.length() == 0;

        if (isEmpty) {
            viewHolder.typeImage.setVisibility(View.GONE);
        } else {
            viewHolder.typeImage.setVisibility(View.VISIBLE);

            String reflectionType2 = item.getReflectionType();
            Locale locale = Locale.US;
            String lowerCase = reflectionType2.toLowerCase(locale);

            // Lowercasing with Locale.US keeps the comparison independent of the device locale;
            // team in any letter case shows the staff icon, and every other non-empty type shows
            // the people icon.
            viewHolder.typeImage.setImageResource("team".equals(lowerCase) ? R.drawable.ic_upload_staff : R.drawable.ic_upload_people);
        }

        // Rows are recycled, so each bind sets visibility both ways instead of only showing views.
        viewHolder.draftImage.setVisibility(item.getDraft() ? View.VISIBLE : View.GONE);
        Context context = getContext();
        String managersFeedback = item.getManagersFeedback();

        // The feedback strip is red while managers' feedback is null or empty and green once any
        // text is present.
        viewHolder.feedbackView.setBackgroundColor(
                ColorResources.ColorResolver.getColor(context, (managersFeedback == null || managersFeedback.length() == 0) ? R.color.red : R.color.green)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView viewGroup, int viewType) {
        View inflateItem = ReportUtils.inflateItem(viewGroup, "parent", R.layout.item_staff_reflection, viewGroup, false);

        return new StaffReflectionViewHolder(inflateItem);
    }

    public final class StaffReflectionViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView dateText;
        public final CustomClickTextView staffNameText;
        public final CustomClickTextView titleText;
        public final CircularImageView profileImage;
        public final ImageView typeImage;
        public final ImageView draftImage;
        public final View feedbackView;

        /**
         * Views are looked up once per holder, so binding makes no findViewById calls.
         */
        public StaffReflectionViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(ViewIds.item_staff_reflection_tv_date);
            this.dateText = (CustomClickTextView) findViewById;

            View findViewById2 = view.findViewById(ViewIds.item_staff_reflection_tv_title);
            this.titleText = (CustomClickTextView) findViewById2;

            View findViewById3 = view.findViewById(ViewIds.item_staff_reflection_v_feedback);
            this.feedbackView = findViewById3;

            View findViewById4 = view.findViewById(ViewIds.item_staff_reflection_imv_type);
            this.typeImage = (ImageView) findViewById4;

            View findViewById5 = view.findViewById(ViewIds.item_staff_reflection_imv_profile);
            this.profileImage = (CircularImageView) findViewById5;

            View findViewById6 = view.findViewById(ViewIds.item_staff_reflection_tv_staff_name);
            this.staffNameText = (CustomClickTextView) findViewById6;

            View findViewById7 = view.findViewById(ViewIds.item_staff_reflection_imv_draft);
            this.draftImage = (ImageView) findViewById7;

            // One ItemClickListener is created per holder, not per bind; it reads the holder's
            // position at click time, so it stays correct after the holder is rebound.
            view.setOnClickListener(new ItemClickListener(StaffReflectionAdapter.this, this, view));
        }
    }
}
