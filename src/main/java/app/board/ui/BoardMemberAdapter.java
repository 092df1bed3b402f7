/*
 * Shows one board's staff as a row of circular avatars. Each UserEntity becomes an
 * item_board_member row, and its image is loaded through UiUtils.loadImage using the user's staff
 * id. BoardListAdapter creates one of these each time it binds a board row. The context passed in
 * is used both to inflate the rows and to load the images.
 */
package app.board.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BoardMemberAdapter extends BaseListAdapter {

    public BoardMemberAdapter(Context ctx, List<UserEntity> items) {
        super();
        // A null context fails here with an exception, before any row is created.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.ctx = ctx;
        this.setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.getContext())
                                    .inflate(R.layout.item_board_member, parent, false);
        // The string is only the message used if inflate returns null.
        Intrinsics.checkNotNullExpressionValue(view, "from(mCtx).inflate(R.lay\u2026rd_member, parent, false)");
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        MemberViewHolder holder = (MemberViewHolder)holder1;
        Object obj1 = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj1, "adapterItems[position]");
        Context ctx = this.getContext();
        // Only the avatar is bound. The user's staff id and the "staff" category are passed to
        // UiUtils.loadImage, which fills the holder's image view.
        UiUtils.loadImage(ctx, holder.avatarView, ((UserEntity)obj1).getStaffId(), "staff", false);
    }

    public final class MemberViewHolder extends RecyclerView.ViewHolder {
        public final CircularImageView avatarView;

        public MemberViewHolder(View view) {
            super(view);
            CircularImageView imageView = (CircularImageView)view.findViewById(ViewIds.item_board_member_imv);
            // Fails fast with an exception if the row layout lacks the avatar image id.
            Intrinsics.checkNotNullExpressionValue(imageView,
                                            "view.item_board_member_imv");
            avatarView = imageView;
        }

    }
}
