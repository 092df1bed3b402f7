/*
 * One click listener class serves five screens and picks its behaviour from the type code given at
 * construction, casting owner and payload to the types that code expects. Type 0 asks the add-card
 * presenter to delete a board card. It builds a JSON body from the stored centre id, user id and
 * token plus the card id, sends it through rxDataApi.deleteBoardCard and routes the outcome back
 * to the presenter. Type 1 removes a media item from the sell-item adapter. Types 2, 3 and any
 * other value pass the clicked row's item to the adapter's item listener.
 */
package app.boardcard;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;

import app.ui.handlers.SwitchedCallback;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import app.dispatch.EventDispatcher;

import listener.OnItemClickListener;

import app.listener.LogFormatter;

import app.dalnolix.SytalioReportAdapter;

import prefs.AppPrefs;

import app.base.BaseListAdapter;

import app.report.ReportDetailAdapter;

import app.sellitem.SellMediaAdapter;

import app.calvelix.CalveLixAdapter;

import xm.i_2;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; if type does not match the actual classes of owner and
     * payload, the casts fail with ClassCastException at click time rather than at construction.
     */
    public final int type;

    /**
     * The object the behaviour acts on, an activity for type 0 and a list adapter for the others,
     * cast according to type.
     */
    public final Object owner;

    /**
     * Second object used by the branch: the board entity for type 0 and the row's view holder for
     * the others.
     */
    public final Object payload;

    public DeleteClickListener(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (type) {
            case 0: {
                AddBoardCardActivity activity = (AddBoardCardActivity) owner;
                BoardEntity entity = (BoardEntity) payload;
                int defaultIndex = AddBoardCardActivity.DEFAULT_INDEX;
                i_2.f(activity, "this$0");
                AddBoardCardPresenter presenter = (AddBoardCardPresenter) activity.getPresenter();
                i_2.c(entity);
                String id = entity.getId();
                i_2.f(id, "cardId");
                BoardStaffView view = (BoardStaffView) presenter.view;
                if (view != null) {
                    view.showLoading();
                }
                JsonObject card = new JsonObject();
                // Each preference is read with an empty default, and a missing preferences store
                // also yields an empty string, so the body always carries CentreId, UserId and
                // Token values, even if they are empty.
                SharedPreferences preferences = AppPrefs.preferences;
                String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
                card.addProperty("CentreId", centreId == null ? "" : centreId);
                SharedPreferences preferences1 = AppPrefs.preferences;
                String userId = preferences1 != null ? preferences1.getString("pref_user_id", "") : null;
                card.addProperty("UserId", userId == null ? "" : userId);
                SharedPreferences preferences2 = AppPrefs.preferences;
                String token = preferences2 != null ? preferences2.getString("pref_user_tkn", "") : null;
                // The body passed to deleteBoardCard is the object LogFormatter.addPairs returns
                // from the card object and the Token and CardId pairs.
                JsonObject body = LogFormatter.addPairs(card, "Token", token != null ? token : "", "CardId", id);
                bm.f_2 request = f20.d(body, "card", card).rxDataApi.deleteBoardCard(body).c(jm.a_2.a);
                sl.h_2 mainThread = rl.b_2.a();
                sl.i_2 single = new bm.d_2<>(request, mainThread);
                // Both callbacks hold the presenter so the outcome of the request reaches it; they
                // are handed to yl.e_2 in the order onSuccess, then onError.
                EventDispatcher onSuccess = new EventDispatcher(2, presenter);
                SwitchedCallback onError = new SwitchedCallback(1, presenter);
                single.a(new yl.e_2<>(onSuccess, onError));
                return;
            }
            case 1: {
                SellMediaAdapter adapter = (SellMediaAdapter) owner;
                RecyclerView.ViewHolder holder = (SellMediaAdapter.MediaViewHolder) payload;
                int viewType = SellMediaAdapter.MediaViewHolder.viewType;
                i_2.f(adapter, "this$0");
                i_2.f(holder, "this$1");
                // holder.getAdapterPosition() is called again after the removal. It must return the same index for
                // the notify call to match the removed item.
                adapter.items.remove(holder.getAdapterPosition());
                int position = holder.getAdapterPosition();
                adapter.notifyItemRangeRemoved(position, 1);
                return;
            }
            case 2: {
                BaseListAdapter adapter = (SytalioReportAdapter) owner;
                RecyclerView.ViewHolder holder = (SytalioReportAdapter.SytalioViewHolder) payload;
                int defaultViewType = SytalioReportAdapter.SytalioViewHolder.defaultViewType;
                i_2.f(adapter, "this$0");
                i_2.f(holder, "this$1");
                i_2.f(v, "view");
                OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    // The item is looked up at the holder's current adapter position, and that
                    // same position is passed to the listener with the clicked view.
                    Object item = adapter.items.get(holder.getAdapterPosition());
                    listener.onItemClick(holder.getAdapterPosition(), v, item);
                }
                return;
            }
            case 3: {
                BaseListAdapter adapter = (CalveLixAdapter) owner;
                RecyclerView.ViewHolder holder = (CalveLixAdapter.ViewHolder) payload;
                int itemType = CalveLixAdapter.ViewHolder.ITEM_TYPE;
                i_2.f(adapter, "this$0");
                i_2.f(holder, "this$1");
                OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    Object item = adapter.items.get(holder.getAdapterPosition());
                    // Unlike type 2 and the default branch, this branch always reports position 0
                    // to the listener; the item itself still comes from the holder's current
                    // position.
                    i_2.e(v, "it");
                    listener.onItemClick(0, v, item);
                }
                return;
            }
            // Any type other than 0 to 3 lands here and is handled as a ReportDetailAdapter click.
            default: {
                BaseListAdapter adapter = (ReportDetailAdapter) owner;
                RecyclerView.ViewHolder holder = (ReportDetailAdapter.ReportViewHolder) payload;
                int viewTypeUnset = ReportDetailAdapter.ReportViewHolder.VIEW_TYPE_UNSET;
                i_2.f(adapter, "this$0");
                i_2.f(holder, "this$1");
                i_2.f(v, "view");
                OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    Object item = adapter.items.get(holder.getAdapterPosition());
                    listener.onItemClick(holder.getAdapterPosition(), v, item);
                }
                return;
            }
        }
    }
}
