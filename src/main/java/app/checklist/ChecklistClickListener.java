/*
 * One click listener class serves three unrelated screens and picks its behaviour from action.
 * Action 0 forwards a checklist item click, action 1 submits a library item review, and any other
 * value toggles a program row's checkbox. owner and payload are untyped and are cast per action,
 * so the constructor arguments must match the action or the casts throw ClassCastException.
 */
package app.checklist;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.v0_2;

import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.ui.library.details.LibraryDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;
import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;
import app.norrotia.ui.ResultDispatcher;
import kotlin.jvm.internal.Intrinsics;
import library.LibraryPresenter;
import library.LibraryView;
import library.ReloadConsumer;
import listener.OnItemClickListener;
import app.programdetail.ProgramListAdapter;
import app.resources2.ViewIds;
import app.analytics.UserSession;

public final class ChecklistClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Only 0 and 1 have their own branches; every other value takes
     * the program-list path.
     */
    public final int action;
    public final Object owner;
    public final Object payload;

    public ChecklistClickListener(int act, Object own, Object pay) {
        this.action = act;
        this.owner = own;
        this.payload = pay;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ChecklistExpandableAdapter expandableAdapter = (ChecklistExpandableAdapter) this.owner;
                ChecklistEntity checklistEntity = (ChecklistEntity) this.payload;
                // Position 0 is passed whatever the item's place in the list.
                expandableAdapter.listener.onItemClick(0, view, checklistEntity);
                break;
            case 1: {
                LibraryDetailsActivity activity = (LibraryDetailsActivity) this.owner;
                String bookId = (String) this.payload;

                int defaultIndex = LibraryDetailsActivity.defaultIndex;
                // The review text is read from the message box through v0_2.a before the loading
                // indicator is shown.
                String review = v0_2.a((CustomEditText) activity.findCachedView(ViewIds.details_edt_message));
                LibraryPresenter libraryPresenter = (LibraryPresenter) activity.getPresenter();
                LibraryView libraryView = (LibraryView) libraryPresenter.view;
                // A null view skips showLoading, but the request is still sent.
                if (libraryView != null) {
                    libraryView.showLoading();
                }
                // The session fields plus Id and Review form the inner object. f20.d receives the
                // outer object, the key "item" and this object, and its result supplies rxDataApi.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("CentreId", UserSession.getCentreId());
                jsonObject.addProperty("Centre", UserSession.getCentreName());
                jsonObject.addProperty("UserId", UserSession.getUserId());
                jsonObject.addProperty("Token", UserSession.getToken());
                jsonObject.addProperty("Username", UserSession.getUsername());
                jsonObject.addProperty("Id", bookId);
                jsonObject.addProperty("Review", review);
                JsonObject jsonObject2 = new JsonObject();

                sl.i_2 request = f20.d(jsonObject2, "item", jsonObject).rxDataApi.reviewLibraryItem(jsonObject2);
                sl.h_2 mainThread = rl.b_2.a();
                // The request goes through bm.d_2 with rl.b_2.a(), then through c with jm.a_2.a.
                // single.a then receives a yl.e_2 combining a ReloadConsumer for this book id and
                // a ResultDispatcher with code 2.
                sl.i_2 single = new bm.d_2<>(request, mainThread).c(jm.a_2.a);

                ReloadConsumer reloadConsumer = new ReloadConsumer(libraryPresenter, bookId);
                ResultDispatcher resultDispatcher = new ResultDispatcher(2, libraryPresenter);

                single.a(new yl.e_2<>(reloadConsumer, resultDispatcher));
                break;
            }
            default:
                ProgramListAdapter programAdapter = (ProgramListAdapter) this.owner;
                ProgramListAdapter.ProgramViewHolder programViewHolder = (ProgramListAdapter.ProgramViewHolder) this.payload;
                int viewType = ProgramListAdapter.ProgramViewHolder.VIEW_TYPE_DEFAULT;
                // The click only does something when the adapter shows checkboxes and the row's
                // item is not yet checked; clicks on checked items are ignored.
                if (programAdapter.showCheckbox && !((au.com.dortelio.entity.BaseEntity) programAdapter.items.get(programViewHolder.getAdapterPosition())).isChecked()) {
                    CompoundButton cb = programViewHolder.checkBox;
                    // true ^ state flips the box. The listener then gets the current position, the
                    // box itself as the view, and the item. checkNotNull throws if no listener is
                    // set.
                    cb.setChecked(true ^ cb.isChecked());

                    OnItemClickListener listener = programAdapter.listener;
                    Intrinsics.checkNotNull(listener);
                    Object item = programAdapter.items.get(programViewHolder.getAdapterPosition());
                    int adapterPosition = programViewHolder.getAdapterPosition();
                    listener.onItemClick(adapterPosition, cb, item);
                }
                break;
        }
    }
}
