/*
 * Adapts a grouped checklist tree for MenuAdapter. Parent rows are headers showing a group title
 * with an expand-less or expand-more icon that tracks the holder's selected flag. Child rows show
 * checklist entities much like a flat row: type, check mark, staff name and time on two lines, a
 * "Due by" label and an overdue warning. onCreateParentViewHolder and onCreateChildViewHolder
 * inflate the header and row layouts into HeaderViewHolder and ChildViewHolder, and the matching
 * bind methods fill them. The date, the US-locale "yyyy-MM-dd HH:mm" parser and the click listener
 * are fixed at construction and shared by every child bind.
 */
package app.checklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;
import app.menu.ClickableHolder;
import app.menu.MenuAdapter;
import app.menu.TypedHolder;
import app.menu2.TreeParent;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ChecklistExpandableAdapter extends MenuAdapter {
    public final String date;
    /**
     * Held alongside the adapter, and each child bind builds its ChecklistClickListener from this
     * adapter instance.
     */
    public final OnItemClickListener listener;
    public final SimpleDateFormat dateFormat;

    @Override
    public void onBindChildViewHolder(TypedHolder typedHolder, int i, Object item) {
        ChildViewHolder childViewHolder = (ChildViewHolder) typedHolder;
        // The item must be a ChecklistEntity, or the cast throws ClassCastException.
        ChecklistEntity checklistEntity = (ChecklistEntity) ((BaseEntity) item);
        childViewHolder.typeView.setText(checklistEntity.getListType());
        boolean signedOff = false;
        String timeText = "";
        // Only the exact status "SignedOff" shows the check mark and builds sign-off text. A null
        // status or any other value leaves timeText empty.
        if (checklistEntity.getStatus() == null || !checklistEntity.getStatus().equals("SignedOff")) {
            childViewHolder.checkView.setVisibility(View.GONE);
        } else {
            childViewHolder.checkView.setVisibility(View.VISIBLE);
            List<ChecklistEntity> signOff = checklistEntity.getSignOff();
            if (!(signOff == null || signOff.isEmpty())) {
                Locale locale = Locale.US;
                // Only the first sign-off entry is used. A missing dateAdded throws
                // NullPointerException at requireNonNull.
                Object[] args = new Object[2];
                args[0] = signOff.get(0).getStaffName();
                BaseEntity.DateEntity dateAdded = signOff.get(0).getDateAdded();
                Objects.requireNonNull(dateAdded);
                args[1] = dateAdded.getDateString("hh:mma");
                // The "\n" puts the "hh:mma" time on its own line under the staff name.
                timeText = String.format(locale, "%s\n(%s)", Arrays.copyOf(args, 2));
            }
            signedOff = true;
        }
        childViewHolder.warningView.setVisibility(View.GONE);
        // A null or empty due hides the label and skips the overdue check.
        if (checklistEntity.getDue() == null || checklistEntity.getDue().length() == 0) {
            childViewHolder.dueView.setVisibility(View.GONE);
        } else {
            childViewHolder.dueView.setVisibility(View.VISIBLE);
            Object[] dueArgs = {checklistEntity.getDue()};
            ExtentionsKt.formatAndSetText(dueArgs, 1, "Due by %s", "format(format, *args)", childViewHolder.dueView);
            // Signed-off lists never get the warning, however late they were. The warning
            // visibility was already hidden above, so a recycled view does not keep its earlier state.
            if (!signedOff) {
                // Warn when the due time on the given date has already passed
                boolean overdue = true;
                // The flag starts true and becomes false only when the parsed time is at or after
                // now, or when parsing throws. For example, a due of "09:00" viewed at 09:30 on
                // that date stays true and shows the icon, and a due exactly equal to now does
                // not.
                try {
                    DateFormat format = this.dateFormat;
                    String dueTime = String.format("%s %s", Arrays.copyOf(new Object[]{this.date, checklistEntity.getDue()}, 2));
                    if (format.parse(dueTime).getTime() >= System.currentTimeMillis()) {
                        overdue = false;
                    }
                } catch (Exception e) {
                    overdue = false;
                }
                ImageView imageView = childViewHolder.warningView;
                // 0 and 8 are View.VISIBLE and View.GONE.
                imageView.setVisibility(overdue ? 0 : 8);
            }
        }
        // Unlike the visibility of the other views, the time label's visibility is never changed
        // here. An empty timeText simply leaves it blank.
        CustomClickTextView customClickTextView = childViewHolder.timeView;
        customClickTextView.setText(timeText);
        // A new listener is set on every bind so that a recycled row captures the entity it now
        // shows. It is created with kind 0 and this adapter.
        childViewHolder.layout.setOnClickListener(new ChecklistClickListener(0, this, checklistEntity));
    }

    @Override
    public void onBindParentViewHolder(ClickableHolder clickableHolder, int i, TreeParent treeParent) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) clickableHolder;
        // The tree parent must be a BaseEntity. Its group title becomes the header text.
        String groupTitle = ((BaseEntity) treeParent).getGroupTitle();
        CustomTextView customTextView = headerViewHolder.headerView;
        customTextView.setText(groupTitle);
        // The icon is picked from the holder's selected flag, so a rebound header matches its
        // current expanded state. onSelectionChanged uses the same mapping.
        customTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, headerViewHolder.selected ? au.com.dortelio.eikoh.R.drawable.ic_expand_less : au.com.dortelio.eikoh.R.drawable.ic_expand_more, 0);
    }

    @Override
    public TypedHolder onCreateChildViewHolder(RecyclerView recyclerView) {
        // Child rows reuse the item_checklist_type layout and need the same view ids that
        // ChildViewHolder looks up.
        View inflateItem = ReportUtils.inflateItem(recyclerView, "childViewGroup", R.layout.item_checklist_type, recyclerView, false);
        return new ChildViewHolder(inflateItem);
    }

    @Override
    public ClickableHolder onCreateParentViewHolder(RecyclerView recyclerView) {
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parentViewGroup", R.layout.header_checklist_type, recyclerView, false);
        return new HeaderViewHolder(inflateItem);
    }

    /**
     * The list goes to MenuAdapter, and the date, listener and parser are then fixed for this
     * adapter's lifetime.
     */
    public ChecklistExpandableAdapter(OnItemClickListener onClickListener, ArrayList list, String mDate) {
        super(list);
        this.date = mDate;
        this.listener = onClickListener;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    }

    /**
     * Caches the row's views, including the outer LinearLayout that each bind gives a fresh click
     * listener.
     */
    public final class ChildViewHolder extends TypedHolder<BaseEntity> {
        public final LinearLayout layout;
        public final CustomClickTextView typeView;
        public final ImageView checkView;
        public final CustomClickTextView timeView;
        public final CustomTextView dueView;
        public final ImageView warningView;

        public ChildViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.item_checklist_ll);
            this.layout = linearLayout;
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
        }
    }

    public final class HeaderViewHolder extends ClickableHolder<BaseEntity, BaseEntity> {
        public final CustomTextView headerView;

        /**
         * The icon follows the holder's selected field: ic_expand_less when it is set,
         * ic_expand_more otherwise.
         */
        @Override
        public void onSelectionChanged(boolean selected) {
            int icon;
            if (this.selected) {
                icon = R.drawable.ic_expand_less;
            } else {
                icon = R.drawable.ic_expand_more;
            }
            this.headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }

        public HeaderViewHolder(View view) {
            super(view);
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_checklist_tv_header);
            this.headerView = customTextView;
        }
    }
}
