/*
 * Binds a list of casual booking days to RecyclerView rows, showing for each day the weekday, day
 * of month, vacancy status, fee, excursion or form name, and whether the child is already booked.
 * Rows are styled from the day's vacancy and from whether childId is among its booked child ids.
 * Each row's root and notification icon get click listeners when the holder is created. Row taps
 * go to the adapter's listener, which is the constructing context. Icon taps open an alert dialog
 * whose OK forwards the day to that same listener.
 */
package app.norrotia.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DayAvailabilityEntity;

import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

import app.base.BaseListAdapter;
import app.datetime.DateUtils2;
import listener.OnItemClickListener;
import report.ReportUtils;
import ui.KotlinIntrinsics;

public final class NorroTiaDayAdapter extends BaseListAdapter<DayAvailabilityEntity> {
    /**
     * Child whose booking decides the booked state of each row; it is checked against each day's
     * booked child ids.
     */
    public final String childId;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootLayout;
        public final TextView dayOfWeekText;
        public final TextView dayOfMonthText;
        public final TextView excursionText;
        public final TextView statusText;
        public final TextView feeText;
        public final ImageView notificationIcon;
        public final TextView bookedText;

        public ViewHolder(View view) {
            // The holder's item view is the root view of the inflated layout; the fields below are
            // looked up by id inside that layout.
            super(view.getRootView());
            View findViewById0 = view.findViewById(R.id.item_casual_booking_day_ll);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById0, "view.findViewById(R.id.item_casual_booking_day_ll)");
            this.rootLayout = findViewById0;
            View findViewById = view.findViewById(R.id.item_casual_booking_day_tv_day_of_week);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.i…oking_day_tv_day_of_week)");
            this.dayOfWeekText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.item_casual_booking_day_tv_day_of_month);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.i…king_day_tv_day_of_month)");
            this.dayOfMonthText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.item_casual_booking_day_tv_status);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.i…al_booking_day_tv_status)");
            this.statusText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.item_casual_booking_day_tv_excursion);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.i…booking_day_tv_excursion)");
            this.excursionText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.item_casual_booking_day_tv_fee);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.i…asual_booking_day_tv_fee)");
            this.feeText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.item_casual_booking_day_imv_notification);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.i…ing_day_imv_notification)");
            this.notificationIcon = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.item_casual_booking_day_tv_booked);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.i…al_booking_day_tv_booked)");
            this.bookedText = (TextView) findViewById7;
            // Listeners are attached once per holder, not on each bind, and resolve the day from
            // the holder's position at click time, so they stay correct when the holder is reused
            // for another row.
            this.notificationIcon.setOnClickListener(new ReportMealCheckListener(0, NorroTiaDayAdapter.this, this));
            this.rootLayout.setOnClickListener(new CasualDayClickListener(0, NorroTiaDayAdapter.this, this));
        }
    }

    public NorroTiaDayAdapter(Context context, String str, List<DayAvailabilityEntity> list) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        KotlinIntrinsics.checkNotNullParameter(list, "days");
        this.ctx = context;
        // The context doubles as the item click listener, so it must implement OnItemClickListener
        // or construction throws ClassCastException.
        this.listener = (OnItemClickListener) context;
        setItems(list);
        this.childId = str;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        Object obj = this.items.get(i);
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        DayAvailabilityEntity dayAvailabilityEntity = (DayAvailabilityEntity) obj;
        // The row and the excursion text both take the entity's selected flag, so a selected day
        // shows in both views.
        viewHolder2.rootLayout.setSelected(dayAvailabilityEntity.isSelected());
        viewHolder2.excursionText.setSelected(dayAvailabilityEntity.isSelected());
        Collection<String> bookedChildIds = dayAvailabilityEntity.getBookedChildIds();
        boolean z = false;
        // A null booked-id collection counts as not booked; a null childId is booked only if the
        // collection contains null.
        if (bookedChildIds != null && bookedChildIds.contains(this.childId)) {
            z = true;
        }
        TextView textView = viewHolder2.bookedText;
        TextView textView2 = viewHolder2.statusText;
        // Booked rows show the booked label in place of the status text, so the two are never
        // visible together.
        if (z) {
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
        }
        // With any vacancy the row is fully enabled and the notification icon hidden. The fee
        // shows only for unbooked days with a fee above zero: a fee of 12.5 shows "$12.5". A fee
        // of 0 or null leaves the fee slot invisible but still taking space.
        if (dayAvailabilityEntity.getVacancy() != 0) {
            viewHolder2.dayOfWeekText.setEnabled(true);
            viewHolder2.dayOfMonthText.setEnabled(true);
            viewHolder2.rootLayout.setEnabled(true);
            textView2.setEnabled(true);
            viewHolder2.excursionText.setEnabled(true);
            viewHolder2.notificationIcon.setVisibility(View.INVISIBLE);
            if (!z && dayAvailabilityEntity.getFee() != null) {
                Float fee = dayAvailabilityEntity.getFee();
                KotlinIntrinsics.checkNotNull(fee);
                if (fee.floatValue() > 0.0f) {
                    viewHolder2.feeText.setVisibility(View.VISIBLE);
                    TextView textView3 = viewHolder2.feeText;
                    StringBuilder sb = new StringBuilder();
                    sb.append('$');
                    sb.append(dayAvailabilityEntity.getFee());
                    textView3.setText(sb.toString());
                } else {
                    viewHolder2.feeText.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder2.feeText.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no vacancy, the date texts and the row stay enabled only if the child is
            // booked, so booked days remain tappable while full ones do not. The fee is removed
            // from the layout entirely.
            viewHolder2.dayOfWeekText.setEnabled(z);
            viewHolder2.dayOfMonthText.setEnabled(z);
            viewHolder2.rootLayout.setEnabled(z);
            textView2.setEnabled(false);
            viewHolder2.excursionText.setEnabled(false);
            viewHolder2.feeText.setVisibility(View.GONE);
            // The alert icon is offered only for days that are neither pass days nor already
            // booked; tapping it opens the alert-me dialog.
            if (!dayAvailabilityEntity.isPassDay() && !z) {
                viewHolder2.notificationIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.notificationIcon.setVisibility(View.INVISIBLE);
            }
        }
        viewHolder2.dayOfWeekText.setText(dayAvailabilityEntity.getDay());
        TimeZone timeZone = DateUtils2.defaultZone;
        DayAvailabilityEntity.NorroTia norroTia = dayAvailabilityEntity.getNorroTia();
        // The attendance date is read as yyyy-MM-dd and shown as its two-digit day; a missing
        // NorroTia passes null to reformatDate.
        viewHolder2.dayOfMonthText.setText(DateUtils2.reformatDate(norroTia != null ? norroTia.getAttendanceDate() : null, "yyyy-MM-dd", "dd"));
        String status;
        // The status text is the unavailable string when vacancy is zero. Otherwise it is the
        // vacancies label followed by ": #" and the count, so a vacancy of 3 gives "<label>: #3".
        if (dayAvailabilityEntity.getVacancy() == 0) {
            status = getContext().getString(R.string.unavailable);
            KotlinIntrinsics.checkNotNullExpressionValue(status, "{\n\n            mCtx.getS\u2026ng.unavailable)\n        }");
        } else {
            status = getContext().getString(R.string.vacancies) + ": #" + dayAvailabilityEntity.getVacancy();
        }
        textView2.setText(status);
        TextView textView4 = viewHolder2.excursionText;
        DayAvailabilityEntity.NorroTia norroTia1 = dayAvailabilityEntity.getNorroTia();
        String norroTiaExcursion = norroTia1 != null ? norroTia1.getExcursion() : null;
        String excursionLabel = "";
        // Excursion and form name are joined by ", " when both are non-empty, so "Zoo" and
        // "Consent" give "Zoo, Consent". The excursion shows alone when there is no form name, the
        // form name alone when there is no excursion, and the label is empty when both are
        // missing.
        if (norroTiaExcursion == null || norroTiaExcursion.length() == 0) {
            DayAvailabilityEntity.NorroTia norroTia2 = dayAvailabilityEntity.getNorroTia();
            String norroTiaFormName = norroTia2 != null ? norroTia2.getFormName() : null;
            if (norroTiaFormName != null && norroTiaFormName.length() != 0) {
                DayAvailabilityEntity.NorroTia norroTia3 = dayAvailabilityEntity.getNorroTia();
                excursionLabel = norroTia3 != null ? norroTia3.getFormName() : null;
                KotlinIntrinsics.checkNotNull(excursionLabel);
            }
        } else {
            StringBuilder sb2 = new StringBuilder();
            DayAvailabilityEntity.NorroTia norroTia2 = dayAvailabilityEntity.getNorroTia();
            sb2.append(norroTia2 != null ? norroTia2.getExcursion() : null);
            DayAvailabilityEntity.NorroTia norroTia3 = dayAvailabilityEntity.getNorroTia();
            String norroTiaFormName2 = norroTia3 != null ? norroTia3.getFormName() : null;
            if (norroTiaFormName2 != null && norroTiaFormName2.length() != 0) {
                StringBuilder sb3 = new StringBuilder(", ");
                DayAvailabilityEntity.NorroTia norroTia4 = dayAvailabilityEntity.getNorroTia();
                sb3.append(norroTia4 != null ? norroTia4.getFormName() : null);
                excursionLabel = sb3.toString();
            }
            sb2.append(excursionLabel);
            excursionLabel = sb2.toString();
        }
        textView4.setText(excursionLabel);
        // The label view is removed from the layout only when both excursion and form name are
        // null or empty, matching the empty-label case above.
        DayAvailabilityEntity.NorroTia norroTia5 = dayAvailabilityEntity.getNorroTia();
        String norroTiaExcursion2 = norroTia5 != null ? norroTia5.getExcursion() : null;
        int excursionVisibility = View.VISIBLE;
        if (norroTiaExcursion2 == null || norroTiaExcursion2.length() == 0) {
            DayAvailabilityEntity.NorroTia norroTia6 = dayAvailabilityEntity.getNorroTia();
            String norroTiaFormName3 = norroTia6 != null ? norroTia6.getFormName() : null;
            if (norroTiaFormName3 == null || norroTiaFormName3.length() == 0) {
                excursionVisibility = View.GONE;
            }
        }
        textView4.setVisibility(excursionVisibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Inflates the casual booking day row layout against the RecyclerView and wraps it in a
        // new holder. The view type argument is not used, so all rows share one layout.
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_casual_booking_day, recyclerView, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflateItem, "view");
        return new ViewHolder(inflateItem);
    }
}
