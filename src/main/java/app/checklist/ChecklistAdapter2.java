/*
 * Shows one row per checklist entity with its list type, a check mark when its status is
 * "SignedOff", a "Due by" label when it has a due value, and a warning icon when an unsigned
 * list's due time on the adapter's date has passed. onCreateViewHolder inflates the row and wraps
 * it in ChecklistViewHolder, which looks up the child views once and attaches the row click
 * listener. onBindViewHolder fills those cached views from the item at each position. The date
 * string and the US-locale "yyyy-MM-dd HH:mm" parser are fixed in the constructor and shared by
 * every bind.
 */
package app.checklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.market2.ItemClickListener;
import app.resources2.ViewIds;
import extensions.ExtentionsKt;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import report.ReportUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ChecklistAdapter2 extends BaseListAdapter {
    /**
     * Date prefix joined with each item's due text as "%s %s", so it must match the yyyy-MM-dd
     * half of the parse pattern.
     */
    public final String date;
    /**
     * Locale.US keeps digit and field parsing the same whatever the device locale is.
     */
    public final SimpleDateFormat dateFormat;

    public final class ChecklistViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultFlag;
        public final CustomClickTextView typeView;
        public final ImageView checkView;
        public final CustomClickTextView timeView;
        public final CustomTextView dueView;
        public final ImageView warningView;

        static {
            defaultFlag = 0;
        }

        /**
         * Views are found once here so that each bind reuses them. The row's LinearLayout gets an
         * ItemClickListener built from this adapter, this holder and 1.
         */
        public ChecklistViewHolder(View view) {
            super(view);
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_checklist_tv_type);
            this.typeView = customClickTextView;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.item_checklist_imv_check);
            this.checkView = imageView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_checklist_tv_time);
            this.timeView = customClickTextView2;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_checklist_tv_due);
            this.dueView = customTextView;
            ImageView imageView2 = (ImageView) view.findViewById(ViewIds.item_checklist_imv_warming);
            this.warningView = imageView2;
            ((LinearLayout) view.findViewById(ViewIds.item_checklist_ll)).setOnClickListener(new ItemClickListener(ChecklistAdapter2.this, this, 1));
        }
    }

    /**
     * Items go through setItems, and the click target is stored in the inherited listener field.
     */
    public ChecklistAdapter2(OnItemClickListener onClickListener, List<ChecklistEntity> list, String mDate) {
        this.date = mDate;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        setItems(list);
        this.listener = onClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The holder must be a ChecklistViewHolder and the item at i a ChecklistEntity, or the
        // casts throw ClassCastException.
        ChecklistViewHolder checklistViewHolder = (ChecklistViewHolder) holder;
        Object item = this.items.get(i);
        ChecklistEntity checklistEntity = (ChecklistEntity) item;
        String listType = checklistEntity.getListType();
        checklistViewHolder.typeView.setText(listType);
        // These two values carry the sign-off result into the overdue check and the time label
        // further down.
        boolean signedOff = false;
        String timeText = "";
        // Only the exact string "SignedOff" counts. A null or any other status hides the check
        // mark and leaves timeText empty.
        if (checklistEntity.getStatus() == null || !checklistEntity.getStatus().equals("SignedOff")) {
            checklistViewHolder.checkView.setVisibility(View.GONE);
        } else {
            checklistViewHolder.checkView.setVisibility(View.VISIBLE);
            List<ChecklistEntity> signOff = checklistEntity.getSignOff();
            // Only the first sign-off entry is shown. A null or empty list keeps the check mark
            // but leaves timeText "", so the time label is hidden.
            if (!(signOff == null || signOff.isEmpty())) {
                Locale locale = Locale.US;
                Object[] args = new Object[2];
                args[0] = signOff.get(0).getStaffName();
                BaseEntity.DateEntity dateAdded = signOff.get(0).getDateAdded();
                // A first sign-off without dateAdded throws NullPointerException here and the bind
                // fails.
                Objects.requireNonNull(dateAdded);
                args[1] = dateAdded.getDateString("hh:mma");
                // Builds the staff name followed by the time in parentheses on one line, using the
                // "hh:mma" pattern passed above.
                timeText = String.format(locale, "%s (%s)", Arrays.copyOf(args, 2));
            }
            signedOff = true;
        }
        // Hiding the warning first means a recycled row never keeps an earlier item's icon. Only
        // the unsigned, due path below can show it again.
        checklistViewHolder.warningView.setVisibility(View.GONE);
        // A null or empty due hides the label and skips the overdue check entirely.
        if (checklistEntity.getDue() == null || checklistEntity.getDue().length() == 0) {
            checklistViewHolder.dueView.setVisibility(View.GONE);
        } else {
            checklistViewHolder.dueView.setVisibility(View.VISIBLE);
            Object[] dueArgs = {checklistEntity.getDue()};
            ExtentionsKt.formatAndSetText(dueArgs, 1, "Due by %s", "format(format, *args)", checklistViewHolder.dueView);
            // Signed-off lists skip the overdue check, and warningView stays hidden.
            if (!signedOff) {
                // Warn when the due time on the given date has already passed
                boolean overdue;
                try {
                    DateFormat format = this.dateFormat;
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = this.date;
                    formatArgs[1] = checklistEntity.getDue();
                    // For example, a due of "14:30" gives "<date> 14:30". It is parsed in the
                    // device time zone and compared with the current millis, and an earlier result
                    // means overdue.
                    String dueTime = String.format("%s %s", Arrays.copyOf(formatArgs, 2));
                    if (format.parse(dueTime).getTime() < System.currentTimeMillis()) {
                        overdue = true;
                    } else {
                        overdue = false;
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a due not in HH:mm form, counts as not overdue,
                    // so the icon stays hidden.
                    overdue = false;
                }
                ImageView imageView = checklistViewHolder.warningView;
                // 0 and 8 are View.VISIBLE and View.GONE.
                imageView.setVisibility(overdue ? 0 : 8);
            }
        }
        CustomClickTextView customClickTextView = checklistViewHolder.timeView;
        int visibility = View.GONE;
        // The time label is shown only when sign-off text was built above.
        if (timeText.length() != 0) {
            visibility = View.VISIBLE;
        }
        customClickTextView.setVisibility(visibility);
        customClickTextView.setText(timeText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // The view type i is ignored, so every row uses item_checklist_type.
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_checklist_type, recyclerView, false);
        return new ChecklistViewHolder(inflateItem);
    }
}
