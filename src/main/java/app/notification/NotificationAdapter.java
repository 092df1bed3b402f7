/*
 * Binds notification entities to RecyclerView rows and wires each row's clickable views. Each row
 * shows the message, the stored centre name, the formatted schedule time and a read state that
 * switches the indicator and the text weight. The row's selected state comes from the stored user
 * type. Clicks on the read indicator go through NotificationItemClickListener to the
 * OnItemClickListener given at construction.
 */
package app.notification;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.altaza.OnClickHandler;
import app.developmental.ClickDispatcher;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import report.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class NotificationAdapter extends BaseListAdapter {
    /**
     * Stores the activity and listener on the base class and hands the list to setItems; binding
     * and click handling later index that items list by position.
     */
    public NotificationAdapter(BaseActivity activity, OnItemClickListener onItemClickListener, ArrayList<NotificationEntity> arrayList) {
        this.ctx = activity;
        this.listener = onItemClickListener;
        setItems(arrayList);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Inflates item_notification without attaching it to the parent; the view type is ignored,
        // so every row uses the same holder.
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_notification, recyclerView, false);
        return new NotificationViewHolder(inflateItem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        Object obj2 = this.items.get(i);
        NotificationEntity notificationEntity = (NotificationEntity) obj2;
        String notification = notificationEntity.getNotification();
        CustomClickTextView customClickTextView = notificationViewHolder.messageView;
        customClickTextView.setText(notification);
        SharedPreferences preferences = AppPrefs.preferences;
        String userType2 = null;
        String userType = "";
        // Missing preferences or a null stored value both fall back to an empty centre name, and
        // the same name appears on every row.
        String string = preferences != null ? preferences.getString("pref_centre_name", "") : null;
        if (string == null) {
            string = "";
        }
        notificationViewHolder.nameView.setText(string);
        BaseEntity.DateEntity scheduleDate = notificationEntity.getScheduleDate();
        // Date reads the schedule date as epoch milliseconds; the pattern gives an abbreviated
        // month, a two-digit day, the year and 12-hour time with AM/PM, always in US English.
        String format = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(new Date(scheduleDate.getDate()));
        CustomClickTextView customClickTextView2 = notificationViewHolder.timeView;
        customClickTextView2.setText(format);
        // The first row's divider is INVISIBLE (4) and keeps its space; later rows show it (0 is
        // VISIBLE).
        notificationViewHolder.divider.setVisibility(i == 0 ? 4 : 0);
        if (notificationEntity.isRead()) {
            notificationViewHolder.readIndicator.setVisibility(View.GONE);
            // Style 0 is normal and style 1 below is bold, so unread rows read heavier; both text
            // views take the message view's typeface as the base.
            customClickTextView.setTypeface(customClickTextView.getTypeface(), 0);
            customClickTextView2.setTypeface(customClickTextView.getTypeface(), 0);
        } else {
            notificationViewHolder.readIndicator.setVisibility(View.VISIBLE);
            customClickTextView.setTypeface(customClickTextView.getTypeface(), 1);
            customClickTextView2.setTypeface(customClickTextView.getTypeface(), 1);
        }
        SharedPreferences preferences1 = AppPrefs.preferences;
        if (preferences1 != null) {
            userType2 = preferences1.getString("pref_user_type", "");
        }
        // Null preferences or a null stored value leave the user type empty.
        if (userType2 != null) {
            userType = userType2;
        }
        // Rows are selected when no user type is stored or the user is a parent
        boolean selected = userType.length() == 0 || cn.i_2.I(userType, "parent", true);
        notificationViewHolder.itemView.setSelected(selected);
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final CustomClickTextView nameView;
        public final CustomClickTextView timeView;
        public final CustomClickTextView messageView;
        public final View divider;
        public final ImageView readIndicator;

        public NotificationViewHolder(View view) {
            super(view);
            // Each child view is looked up once here, so binding can reuse the references when the
            // row is recycled.
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_notification_tv_name);
            this.nameView = customClickTextView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_notification_tv_time);
            this.timeView = customClickTextView2;
            CustomClickTextView customClickTextView3 = (CustomClickTextView) view.findViewById(ViewIds.item_notification_tv_msg);
            this.messageView = customClickTextView3;
            View findViewById = view.findViewById(ViewIds.item_notification_view);
            this.divider = findViewById;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.item_notification_imv_read);
            this.readIndicator = imageView;
            // The listener captures this holder, so it reads the adapter position at click time,
            // not the position the row was bound at.
            imageView.setOnClickListener(new NotificationItemClickListener(this, NotificationAdapter.this));
            ((CustomClickTextView) view.findViewById(ViewIds.item_notification_btn_delete)).setOnClickListener(new ClickDispatcher(1, this, NotificationAdapter.this));
            ((CardView) view.findViewById(ViewIds.item_notification_cv)).setOnClickListener(new OnClickHandler(1, this, NotificationAdapter.this));
        }
    }
}
