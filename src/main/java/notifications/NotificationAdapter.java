/*
 * Binds notification entries to list rows. Each row shows how long ago the entry was created, an
 * icon for its action, and one message line made of the user name, a verb and the title. The
 * constructor takes the context and the click listener from one fragment, while the items list
 * belongs to BaseListAdapter. Each row's clicks go to a ButtonClickListener built from the adapter
 * and the holder.
 */
package notifications;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;

import app.base.BaseFragment;
import app.base.BaseListAdapter;
import app.market2.ButtonClickListener;
import androidx.core.content.ContextCompat;
import listener.OnItemClickListener;
import app.resources2.ViewIds;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;
import java.util.Objects;

public final class NotificationAdapter extends BaseListAdapter {

    public NotificationAdapter(final BaseFragment ctx) {
        // The fragment itself must implement OnItemClickListener, or the cast throws a
        // ClassCastException.
        this.ctx = ctx.getContext();
        listener = (OnItemClickListener) ctx;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull final ViewGroup parent,
                                                      int typeId) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        final View view =
                LayoutInflater.from(getContext()).inflate(R.layout.item_staff_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder holder,
                                 final int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Every entry in items must be a NotificationEntity, or the cast throws.
        final NotificationEntity item = (NotificationEntity) items.get(position);

        //Bind time
        final BaseEntity.DateEntity date = item.getCreatedDate();
        final String timeAgo = date.getTimeAgo(getContext());
        viewHolder.timeText.setText(timeAgo);

        // Get the user name
        final String userName = item.getUserName();
        // The whole name is colored; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either
        // edge uncolored.
        final SpannableString userNameSpannable = new SpannableString(userName);
        final int color1 = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        userNameSpannable.setSpan(new ForegroundColorSpan(color1), 0, userNameSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Get title
        final String title = Objects.requireNonNull(item.getTitle())
                .replace("\n", " ")
                .replace("\r", " ");

        // Change title color
        final SpannableString titleSpannable = new SpannableString(title);
        final int color2 = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // Line breaks were turned into spaces above so the title stays on the message line, e.g.
        // Hi, CR, LF, all becomes "Hi  all" with two spaces; a null title throws before this
        // point.
        titleSpannable.setSpan(new ForegroundColorSpan(color2), 0, titleSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Pick the verb
        int resId = R.string.has_commented;

        // Check the action
        final String action = Objects.requireNonNull(item.getAction())
                .toLowerCase(Locale.US);
        // The action is lowercased with Locale.US so LIKE or Like also match; every other action,
        // unknown ones included, keeps the commented verb and the comment icon.
        if (action.equals("like")) {
            resId = R.string.has_liked;
            viewHolder.avatarButton.setImageResource(R.drawable.ic_staff_notification_like);
        } else {
            viewHolder.avatarButton.setImageResource(R.drawable.ic_staff_notification_comment);
        }
        // No separator is added between the parts here, so any spacing comes from the verb string;
        // each span keeps its color inside the builder.
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(userNameSpannable);
        builder.append(getContext().getString(resId));
        builder.append(titleSpannable);
        viewHolder.messageText.setText(builder, TextView.BufferType.SPANNABLE);
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        @NotNull
        public final CustomClickTextView timeText;
        @NotNull
        public final CustomImageButton avatarButton;
        @NotNull
        public final CustomClickTextView messageText;
        public final static int DEFAULT_TYPE = 0;

        public NotificationViewHolder(@NotNull final View view) {
            super(view);
            // The three views are looked up once per holder, so binding does not search the row
            // again.
            timeText = view.findViewById(ViewIds.item_staff_notification_tv_time);
            avatarButton = view.findViewById(ViewIds.item_staff_notification_imv_avatar);
            messageText = view.findViewById(ViewIds.item_staff_notification_tv_msg);
            // The whole row view takes the click, not only its text.
            view.setOnClickListener(new ButtonClickListener(NotificationAdapter.this, this, 1));
        }
    }
}
