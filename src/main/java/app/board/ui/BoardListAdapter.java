/*
 * Binds a list of boards to RecyclerView rows. Each row shows the board name, a subtitle built
 * from its added date and creator, an edit button that only the board's creator sees, and a nested
 * list of staff avatars driven by BoardMemberAdapter. The constructor reads the current user id
 * once, stores the activity as both context and click listener, and loads the items.
 * BoardViewHolder finds and wires the row views and sets up the nested list once per holder, and
 * onBindViewHolder then fills those views for each position. Clicks reach onClick, which hands the
 * position, the clicked view and the board to the activity.
 */
package app.board.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.base.BaseListAdapter;
import app.base.ButtonClickHandler;
import app.base.SwitchClickListener;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import report.ReportUtils;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BoardListAdapter extends BaseListAdapter 
{
    /**
     * Compared with each board's creator id to decide whether the edit button shows. It is an
     * empty string when the preferences are unavailable or hold no id.
     */
    public final String currentUserId;

    public BoardListAdapter(BaseActivity act, List<BoardEntity> boards) {
        super();
        SharedPreferences preferences = AppPrefs.preferences;
        // A null preferences object gives null here, which the next line turns into ""; a missing
        // key gives the "" default straight away.
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        currentUserId = userId != null ? userId : "";
        ctx = act;
        setItems(boards);
        // The activity must implement OnItemClickListener, otherwise this cast throws
        // ClassCastException while the adapter is being built.
        listener = (OnItemClickListener)act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) 
    {
        // Rows use the item_board layout. The BoardViewHolder constructor then locates the child
        // views and attaches their listeners.
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_board, parent, false);
        return new BoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        BoardViewHolder viewHolder = (BoardViewHolder)holder1;
        BoardEntity entity = (BoardEntity)items.get(position);
        int showEdit;
        // Intrinsics.areEqual is null-safe equality, and currentUserId is never null, so a board
        // with a null creator id hides the button. For example, creator "42" with user "42" gives
        // VISIBLE, and creator "42" with user "" gives GONE.
        if (Intrinsics.areEqual(entity.getCreatorId(), currentUserId))
            showEdit = View.VISIBLE;
        else
            showEdit = View.GONE;

        viewHolder.editButton.setVisibility(showEdit);
        StringBuilder builder = new StringBuilder(); 
        BaseEntity.DateEntity entity1 = entity.getDateAdded();
        // The subtitle is the dd MMM date text, a spaced hyphen, then the creator. When the date
        // or the creator is null, StringBuilder.append writes the text "null" in its place.
        String subtitle = builder.append(entity1 != null ? entity1.getDateString("dd MMM") : null)
            .append(" - ")
            .append(entity.getCreator()).toString();
        viewHolder.nameView.setText(entity.getName());
        viewHolder.createdByView.setText(subtitle);
        Collection collection = (Collection)entity.getStaff();
        int showStaff;
        // A null staff list and an empty staff list both hide the nested avatar row.
        if (collection != null && !collection.isEmpty())
            showStaff = View.VISIBLE;
        else 
            showStaff = View.GONE;

        RecyclerView staffView = viewHolder.staffView;
        if (showStaff == View.GONE) {
            staffView.setVisibility(View.GONE);
            // A hidden row returns before any member adapter is created.
            return;
        }
        staffView.setVisibility(View.VISIBLE);
        // A fresh BoardMemberAdapter is built on every bind and replaces whatever adapter the
        // recycled row held before.
        RecyclerView.Adapter adapter = new BoardMemberAdapter(getContext(), entity.getStaff());
        staffView.setAdapter(adapter);
    }

    public final class BoardViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView nameView;
        public final CustomClickTextView createdByView;
        public final CustomImageButton editButton;
        public final RecyclerView staffView;
        public final static int ITEM_TYPE = 0;

        public BoardViewHolder(View view) {
            super(view);
            CustomClickTextView nameView = (CustomClickTextView)view
                .findViewById(ViewIds.item_board_tv_name);
            // Fails fast with an exception naming the view if the item_board layout lacks this id;
            // the same check follows each lookup below.
            Intrinsics.checkNotNullExpressionValue(nameView, "view.item_board_tv_name");
            this.nameView = nameView;                                
            CustomClickTextView createdByView = (CustomClickTextView)view
                .findViewById(ViewIds.item_board_tv_created_by);
            Intrinsics.checkNotNullExpressionValue(createdByView, "view.item_board_tv_created_by");
            this.createdByView = createdByView;
            CustomImageButton editView = (CustomImageButton)view
                .findViewById(ViewIds.item_board_imv_edit);
            Intrinsics.checkNotNullExpressionValue(editView, "view.item_board_imv_edit");
            editButton = editView;
            RecyclerView staffView = (RecyclerView)view.findViewById(ViewIds.item_board_rv_staff);
            Intrinsics.checkNotNullExpressionValue(staffView, "view.item_board_rv_staff");
            this.staffView = staffView;
            // The edit button and the whole row each get a listener built around this holder, with
            // a different numeric kind for each.
            editView.setOnClickListener(new ButtonClickHandler(1, this));
            view.setOnClickListener(new SwitchClickListener(2, this));
            // the returned context is not used
            BoardListAdapter.this.getContext();
            View staffListView = view.findViewById(ViewIds.item_board_rv_staff);
            RecyclerView recyclerView = (RecyclerView)staffListView;
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(0, false);
            if (recyclerView != null) {
                // Fixed size lets RecyclerView skip relayout of the nested list when only its
                // adapter content changes.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager((RecyclerView.LayoutManager)linearLayoutManagerWrapper);
            }
        }

        /**
         * Looks up the board at the holder's current adapter position and passes it to the
         * activity listener together with that position and the clicked view.
         */
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Object entity = items.get(this.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(entity, "adapterItems[adapterPosition]");
            BoardEntity entity1 = (BoardEntity)entity;
            OnItemClickListener listener = BoardListAdapter.this.listener;
            // Throws if the adapter's listener has been cleared.
            Intrinsics.checkNotNull(listener);
            listener.onItemClick(this.getAdapterPosition(), view, entity1);
        }

    }
}
