/*
 * Click handler shared by five list adapters. action selects the branch, and item and owner are
 * cast to that branch's adapter and view holder, in an order that differs by branch. Each branch
 * finds the clicked row in the adapter's items using the holder's current adapter position. It
 * then either changes selection or media state in place, or forwards the click to the adapter's
 * listener.
 */
package app.attendance;

import android.content.SharedPreferences;
import android.view.View;

import app.editmedia.EditMediaAdapter;
import app.news.NewsAdapter;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import forms.FormBuilderAdapter;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.reflection3.StaffAdapter;
import xm.i_2;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 is a visitor row, 1 removes a media item, 2 is a form row and 3 is a news row; any other
     * value is treated as a staff row.
     */
    public final int action;
    /**
     * The adapter in most branches, but the view holder in case 1; owner holds the other one.
     */
    public final Object item;
    public final Object owner;

    public MultiClickListener(int action, Object item, Object owner) {
        this.action = action;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.action;
        Object ownerArg = this.owner;
        Object itemArg = this.item;
        switch (type) {
            case 0: {
                VisitorAdapter visitorAdapter = (VisitorAdapter) itemArg;
                VisitorAdapter.VisitorViewHolder visitorViewHolder = (VisitorAdapter.VisitorViewHolder) ownerArg;
                i_2.f(visitorAdapter, "this$0");
                i_2.f(visitorViewHolder, "this$1");
                Object clickedItem = visitorAdapter.items.get(visitorViewHolder.getAdapterPosition());
                i_2.e(clickedItem, "adapterItems[adapterPosition]");
                UserEntity userEntity = (UserEntity) clickedItem;
                ArrayList selectedUsers = visitorAdapter.selectedUsers;
                // Only one visitor can be selected at a time
                if (selectedUsers.size() > 0) {
                    if (i_2.a(userEntity.getId(), ((UserEntity) selectedUsers.get(0)).getId())) {
                        return;
                    }
                    ((UserEntity) selectedUsers.get(0)).setChecked(false);
                    selectedUsers.remove(0);
                }
                selectedUsers.add(userEntity);
                // The checked flag lives on the entity; VisitorAdapter.j copies it into the row's
                // check box when the row is bound.
                userEntity.setChecked(true);
                visitorAdapter.g();
                return;
            }
            case 1: {
                EditMediaAdapter.EditMediaViewHolder editMediaViewHolder = (EditMediaAdapter.EditMediaViewHolder) itemArg;
                EditMediaAdapter editMediaAdapter = (EditMediaAdapter) ownerArg;
                int padding = EditMediaAdapter.EditMediaViewHolder.PADDING_NONE;
                i_2.f(editMediaViewHolder, "this$0");
                i_2.f(editMediaAdapter, "this$1");
                // A negative position, such as RecyclerView.NO_POSITION, means the holder no
                // longer maps to a row, so the click is ignored.
                if (editMediaViewHolder.getAdapterPosition() >= 0) {
                    Object clickedItem = editMediaAdapter.items.get(editMediaViewHolder.getAdapterPosition());
                    i_2.e(clickedItem, "adapterItems[adapterPosition]");
                    MediaEntity mediaEntity = (MediaEntity) clickedItem;
                    // The entity is removed first, then items is replaced with the result of
                    // getUploadedMedia.
                    editMediaAdapter.items.remove(mediaEntity);
                    editMediaAdapter.setItems(editMediaAdapter.getUploadedMedia());
                    int size = editMediaAdapter.items.size();
                    SharedPreferences preferences = AppPrefs.preferences;
                    // Re-add an empty slot while below the gallery limit
                    if (size < ((preferences != null
                            ? preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false) : false) ? 20 : 10)) {
                        editMediaAdapter.items.add(new MediaEntity());
                    }
                    editMediaAdapter.g();
                }
                return;
            }
            case 2: {
                FormBuilderAdapter formBuilderAdapter = (FormBuilderAdapter) itemArg;
                FormBuilderAdapter.FormViewHolder formViewHolder = (FormBuilderAdapter.FormViewHolder) ownerArg;
                int placeholder = FormBuilderAdapter.FormViewHolder.DEFAULT_TYPE;
                i_2.f(formBuilderAdapter, "this$0");
                i_2.f(formViewHolder, "this$1");
                OnItemClickListener clickListener = formBuilderAdapter.listener;
                if (clickListener != null) {
                    Object clickedItem = formBuilderAdapter.items.get(formViewHolder.getAdapterPosition());
                    i_2.e(view, "it");
                    // Form clicks pass the real adapter position; with no listener the click is
                    // dropped.
                    clickListener.onItemClick(formViewHolder.getAdapterPosition(), view, clickedItem);
                }
                return;
            }
            case 3: {
                NewsAdapter newsAdapter = (NewsAdapter) itemArg;
                NewsAdapter.NewsViewHolder newsViewHolder = (NewsAdapter.NewsViewHolder) ownerArg;
                int viewType = NewsAdapter.NewsViewHolder.VIEW_TYPE;
                i_2.f(newsAdapter, "this$0");
                i_2.f(newsViewHolder, "this$1");
                OnItemClickListener clickListener = newsAdapter.listener;
                if (clickListener != null) {
                    Object clickedItem = newsAdapter.items.get(newsViewHolder.getAdapterPosition());
                    i_2.e(view, "it");
                    // News clicks always pass 0 as the position, so the listener must identify the
                    // row by the item itself.
                    clickListener.onItemClick(0, view, clickedItem);
                }
                return;
            }
            default: {
                StaffAdapter staffAdapter = (StaffAdapter) itemArg;
                StaffAdapter.StaffViewHolder staffViewHolder = (StaffAdapter.StaffViewHolder) ownerArg;
                int viewType = 0;
                i_2.f(staffAdapter, "this$0");
                i_2.f(staffViewHolder, "this$1");
                Object clickedItem = staffAdapter.items.get(staffViewHolder.getAdapterPosition());
                i_2.e(clickedItem, "adapterItems[adapterPosition]");
                UserEntity userEntity = (UserEntity) clickedItem;
                // Staff rows toggle independently, so several can be checked at once; only this
                // row's position is passed to h.
                userEntity.setChecked(!userEntity.isChecked());
                staffAdapter.h(staffViewHolder.getAdapterPosition());
                return;
            }
        }
    }
}
