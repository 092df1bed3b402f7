/*
 * Lists children for the dietary screen, one item_dietary row each, showing the name, avatar,
 * allergies and severe medical condition. DietaryActivity serves as both the context and the base
 * adapter's listener. Row taps go to CasualDayClickListener with code 1, which receives this
 * adapter and the holder. Each bind resets every view it touches, because holders are reused
 * between rows.
 */
package dietary;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.dietaryrequirement.DietaryActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import app.base.BaseListAdapter;
import app.norrotia.ui.CasualDayClickListener;
import app.config.UiUtils;
import report.ReportUtils;
import app.resources2.ViewIds;

import java.util.ArrayList;

public final class DietaryAdapter extends BaseListAdapter {

    public DietaryAdapter(DietaryActivity activity, ArrayList<UserEntity> objects) {
        ctx = activity;
        setItems(objects);
        // The activity receives item clicks, so it must implement the listener type that the base
        // adapter declares.
        listener = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DietaryViewHolder vh = (DietaryViewHolder) holder;

        UserEntity entity = (UserEntity) items.get(position);

        // The strike-through below is added or removed with a bit mask, so the other paint flags
        // stay as they were. A reused holder also loses the strike when the next child is in the
        // centre.
        vh.nameView.setText(entity.getName());

        // Children who are not in the centre are shown struck through
        vh.nameView.setPaintFlags(entity.isInCentre() ?
                vh.nameView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG :
                vh.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A null or empty description hides both the text and its title; the severe condition
        // below follows the same rule.
        boolean noAllergies = TextUtils.isEmpty(entity.getAllergiesDescription());
        if (noAllergies) {
            vh.allergiesView.setVisibility(View.GONE);
            vh.allergiesTitleView.setVisibility(View.GONE);
        } else {
            vh.allergiesView.setText(entity.getAllergiesDescription());
            vh.allergiesView.setVisibility(View.VISIBLE);
            vh.allergiesTitleView.setVisibility(View.VISIBLE);
        }

        boolean noSevereCondition = TextUtils.isEmpty(entity.getSevereMedicalCondition());
        if (noSevereCondition) {
            vh.severeView.setVisibility(View.GONE);
            vh.severeTitleView.setVisibility(View.GONE);
        } else {
            vh.severeView.setVisibility(View.VISIBLE);
            vh.severeTitleView.setVisibility(View.VISIBLE);
            vh.severeView.setText(entity.getSevereMedicalCondition());
        }

        Context context = getContext();
        // The avatar is looked up by the child's id under "children" and is reloaded on every
        // bind, so a reused holder does not keep another child's picture.
        UiUtils.loadImage(context, vh.avatarView, entity.getId(), "children", false);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_dietary, parent, false);
        return new DietaryViewHolder(view);
    }

    /**
     * Views are found once per holder, and the row click listener is attached here as well.
     */
    public final class DietaryViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final CustomClickTextView nameView;
        public final CircularImageView avatarView;
        public final CustomTextView allergiesTitleView;
        public final CustomTextView allergiesView;
        public final CustomTextView severeTitleView;
        public final CustomTextView severeView;


        public DietaryViewHolder(View itemView) {

            super(itemView);

            CustomClickTextView customClickTextView = itemView.findViewById(ViewIds.item_dietary_tv_name);
            this.nameView = customClickTextView;
            CircularImageView circularImageView = itemView.findViewById(ViewIds.item_dietary_imv_avatar);
            this.avatarView = circularImageView;
            CustomTextView customTextView = itemView.findViewById(ViewIds.item_dietary_tv_allergies);
            this.allergiesView = customTextView;
            CustomTextView customTextView1 = itemView.findViewById(ViewIds.item_dietary_tv_allergies_title);
            this.allergiesTitleView = customTextView1;
            CustomTextView customTextView2 = itemView.findViewById(ViewIds.item_dietary_tv_severe_title);
            this.severeTitleView = customTextView2;
            CustomTextView customTextView3 = itemView.findViewById(ViewIds.item_dietary_tv_severe);
            this.severeView = customTextView3;
            // The whole row layout is the click target.
            LinearLayout rl = itemView.findViewById(ViewIds.item_dietary_ll);
            rl.setOnClickListener(new CasualDayClickListener(1, DietaryAdapter.this, this));

        }
    }
}
