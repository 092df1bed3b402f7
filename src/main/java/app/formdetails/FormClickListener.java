/*
 * One click listener class serves three uses, chosen by kind. Kind 0 opens a date picker for a
 * form edit text, and kind 1 forwards a comment row click to the comment adapter's listener. Any
 * other kind forwards a diary row click only when editing is allowed and the task is not
 * completed. owner and payload must have the types the chosen kind casts them to, or the click
 * throws ClassCastException.
 */
package app.formdetails;

import android.view.View;

import app.config.UiUtils;
import listener.OnItemClickListener;
import app.media.CommentAdapter;
import app.dalvelix.DiaryAdapter;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class FormClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public FormClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object obj = payload;
        Object obj2 = owner;
        switch (i) {
            case 0:
                FormDetailsActivity formDetailsActivity = (FormDetailsActivity) obj2;
                CustomEditText customEditText = (CustomEditText) obj;
                int defaultInt = FormDetailsActivity.DEFAULT_INT;
                // The activity and the edit text are passed to the picker together with fixed
                // options and 768.
                UiUtils.showDatePicker(formDetailsActivity, customEditText, null, null, true, false, false, null, 768);
                return;
            case 1:
                CommentAdapter commentAdapter = (CommentAdapter) obj2;
                CommentAdapter.CommentViewHolder commentViewHolder = (CommentAdapter.CommentViewHolder) obj;
                int zeroValue = CommentAdapter.CommentViewHolder.zeroValue;
                OnItemClickListener onClickListener = commentAdapter.listener;
                // With no listener set on the comment adapter, the click is ignored.
                if (onClickListener != null) {
                    // The position is read when the click happens, so it matches the row's current
                    // place in items.
                    Object obj3 = commentAdapter.items.get(commentViewHolder.getAdapterPosition());
                    onClickListener.onItemClick(commentViewHolder.getAdapterPosition(), view, obj3);
                    return;
                }
                return;
            // Every kind other than 0 and 1 is treated as a diary row click.
            default:
                DiaryAdapter diaryAdapter = (DiaryAdapter) obj2;
                DiaryAdapter.DiaryViewHolder diaryViewHolder = (DiaryAdapter.DiaryViewHolder) obj;
                DiaryEntity diaryEntity = (DiaryEntity) diaryAdapter.items.get(diaryViewHolder.getAdapterPosition());
                // Both conditions must hold: an editable adapter and an unfinished task. Otherwise
                // the click is silently ignored, as it is when no listener is set.
                if (diaryAdapter.allowEdit && !diaryEntity.isTaskCompleted()) {
                    OnItemClickListener onClickListener2 = diaryAdapter.listener;
                    if (onClickListener2 != null) {
                        onClickListener2.onItemClick(diaryViewHolder.getAdapterPosition(), view, diaryEntity);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
