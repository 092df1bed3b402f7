/*
 * Shows attending children as rows of a temperature check list, with room entries rendered as
 * header rows, and lets staff type or pick a temperature for each child. A TextWatcher on each
 * row's input keeps the entity's enterTemperature in step with what is typed and switches the
 * check icon. saveTemperature copies non-empty text into the entity's comments, the field
 * ReportPresenter sends as Temperature, and hands the row to the OnItemClickListener.
 * TemperatureItemClickListener picks from temperatureList by position, and getCharacterForElement
 * gives the scroll bar each child's first letter.
 */
package app.report2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

import adapter.StringFormatter;

import app.base.BaseListAdapter;

import app.config.UiUtils;

import app.developmental.ClickDispatcher;

import com.turingtechnologies.materialscrollbar.INameableAdapter;

import app.resources2.ViewIds;

import report.ReportUtils;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class ReportAdapter extends BaseListAdapter implements INameableAdapter {
    /**
     * Entry 0 is the default placeholder, followed by 25 temperatures from 33.0 to 45.0, so the
     * list holds 26 entries; each entry uses the same string as name and value.
     */
    public final ArrayList<SettingEntity> temperatureList = new ArrayList<>();

    public ReportAdapter(BaseActivity activity, OnItemClickListener itemClick, ArrayList<ReportEntity> items) {
        KotlinIntrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.ctx = activity;
        setItems(items);
        this.listener = itemClick;

        temperatureList.add(new SettingEntity(activity.getString(R.string.item_spn_default), activity.getString(R.string.item_spn_default)));
        // Temperatures from 33.0 to 45.0 °C in half-degree steps
        for (double d = 33.0; d <= 45.0; d += 0.5) {
            // Each value is formatted with one decimal, so 36.5 becomes "36.5°C" and 37.0 becomes
            // "37.0°C".
            String format = StringFormatter.format(new Object[]{d}, 1, "%.1f°C", "format(format, *args)");
            temperatureList.add(new SettingEntity(format, format));
        }
    }

    @Override
    public final Character getCharacterForElement(int position) {
        Object item = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[element]");
        String child = ((ReportEntity) item).getChild();
        // Room rows without a child name, or with an empty one, show a blank section letter.
        if (child == null || child.length() == 0) {
            return Character.valueOf(' ');
        }
        KotlinIntrinsics.checkNotNull(child);
        return Character.valueOf(child.charAt(0));
    }

    @Override
    public final void j(RecyclerView.ViewHolder holder, int position) {
        // Room rows and child rows share one layout, and binding toggles which half is visible, so
        // both branches must set both visibilities.
        ReportViewHolder reportViewHolder = (ReportViewHolder) holder;
        Object item = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        ReportEntity reportEntity = (ReportEntity) item;

        boolean roomObject = reportEntity.isRoomObject();
        CustomTextView customTextView = reportViewHolder.headerText;
        LinearLayout linearLayout = reportViewHolder.detailLayout;
        if (roomObject) {
            linearLayout.setVisibility(View.GONE);
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setText(reportEntity.getRoomName());
            // A room row binds nothing else, so its name, avatar and input keep whatever a
            // recycled holder showed before, hidden inside the detail layout.
            return;
        } else {
            CustomClickTextView customClickTextView = reportViewHolder.nameText;
            customClickTextView.setText(reportEntity.getChild());

            customTextView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

            // The avatar is loaded by child id, with the "children" argument passed to
            // UiUtils.loadImage.
            UiUtils.loadImage(getContext(), reportViewHolder.avatarImage, reportEntity.getChildId(), "children", false);

            String enterTemperature = reportEntity.getEnterTemperature();
            CustomEditText customEditText = reportViewHolder.temperatureInput;
            // Setting the text fires the row's TextWatcher, which writes the same value back into
            // enterTemperature and updates the check icon to match.
            customEditText.setText(enterTemperature);
        }
    }

    @Override
    public final RecyclerView.ViewHolder k(RecyclerView recyclerView, int viewType) {
        View inflate = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_report_temperature, recyclerView, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ReportViewHolder(inflate);
    }

    /**
     * Holds one row's views and wires its input: typing updates the entity and the check icon, and
     * clicks on the check image go to ClickDispatcher with this adapter and holder.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView nameText;
        public final CircularImageView avatarImage;
        public final CustomTextView headerText;
        public final LinearLayout detailLayout;
        public final ImageView checkImage;
        public final CustomEditText temperatureInput;

        /**
         * Ends editing of the row. The icon is reset to the down arrow and focus is cleared even
         * when the text is empty, but only non-empty text is saved to comments and reported.
         */
        public final void saveTemperature() {
            ReportAdapter reportAdapter = ReportAdapter.this;
            // The entity is looked up by the holder's current adapter position, not the position
            // it was bound at.
            Object item = reportAdapter.items.get(getAbsoluteAdapterPosition());
            KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[absoluteAdapterPosition]");
            ReportEntity reportEntity = (ReportEntity) item;
            String text = temperatureInput.getText().toString();
            checkImage.setSelected(false);
            checkImage.setImageResource(R.drawable.ic_action_down);
            temperatureInput.clearFocus();
            boolean isEmpty = true;
            if (text.length() != 0) {
                isEmpty = false;
            }
            if (isEmpty) {
                return;
            }
            // The typed text, e.g. "36.5°C", is stored in comments, which
            // ReportPresenter.updateTemperatureRecord sends as the Temperature field.
            reportEntity.setComments(text);
            OnItemClickListener onItemClickListener = reportAdapter.listener;
            if (onItemClickListener != null) {
                // The listener is given the input view and the updated entity; nothing happens if
                // no listener is set.
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition(), temperatureInput, reportEntity);
            }
        }

        public ReportViewHolder(View view) {
            super(view);
            CustomClickTextView item_report_tv_name = (CustomClickTextView) view.findViewById(ViewIds.item_report_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(item_report_tv_name, "itemView.item_report_tv_name");
            this.nameText = item_report_tv_name;
            CircularImageView item_report_imv_avatar = (CircularImageView) view.findViewById(ViewIds.item_report_imv_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(item_report_imv_avatar, "itemView.item_report_imv_avatar");
            this.avatarImage = item_report_imv_avatar;
            CustomTextView item_sytalio_tv_header = (CustomTextView) view.findViewById(ViewIds.item_sytalio_tv_header);
            KotlinIntrinsics.checkNotNullExpressionValue(item_sytalio_tv_header, "itemView.item_sytalio_tv_header");
            this.headerText = item_sytalio_tv_header;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.item_report_cv_detail);
            KotlinIntrinsics.checkNotNullExpressionValue(linearLayout, "itemView.item_report_cv_detail");
            this.detailLayout = linearLayout;
            ImageView item_report_imv_check = (ImageView) view.findViewById(ViewIds.item_report_imv_check);
            KotlinIntrinsics.checkNotNullExpressionValue(item_report_imv_check, "itemView.item_report_imv_check");
            this.checkImage = item_report_imv_check;
            CustomEditText item_report_edt_bottle = (CustomEditText) view.findViewById(ViewIds.item_report_edt_bottle);
            KotlinIntrinsics.checkNotNullExpressionValue(item_report_edt_bottle, "itemView.item_report_edt_bottle");
            this.temperatureInput = item_report_edt_bottle;

            item_report_edt_bottle.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    // Typed text is written into enterTemperature on every change, so a recycled
                    // holder rebinds the last typed value rather than a stale one.
                    Object current = ReportAdapter.this.items.get(ReportViewHolder.this.getAbsoluteAdapterPosition());
                    KotlinIntrinsics.checkNotNullExpressionValue(current, "adapterItems[absoluteAdapterPosition]");
                    ((ReportEntity) current).setEnterTemperature(String.valueOf(editable));
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    KotlinIntrinsics.checkNotNullParameter(charSequence, "p0");
                    ReportViewHolder reportViewHolder = ReportViewHolder.this;
                    ImageView imageView = reportViewHolder.checkImage;
                    int empty = 0;
                    // An empty input shows an unselected down arrow and any text shows a selected
                    // check icon; e.g. typing "3" switches to the check.
                    if (charSequence.length() == 0) {
                        empty = 1;
                    }
                    int iconRes = R.drawable.ic_action_check;
                    if (empty != 0) {
                        reportViewHolder.checkImage.setSelected(false);
                        iconRes = R.drawable.ic_action_down;
                    } else {
                        reportViewHolder.checkImage.setSelected(true);
                    }
                    imageView.setImageResource(iconRes);
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
            });
            item_report_imv_check.setOnClickListener(new ClickDispatcher(2, ReportAdapter.this, this));
        }

        public static final int defaultValue;

        static {
            defaultValue = 0;
        }
    }
}
