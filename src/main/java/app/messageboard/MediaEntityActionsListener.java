/*
 * Routes the actions of one message on the board either to the adapter's listener or to the edit
 * screen. It keeps the adapter, the entity it was built for and the view holder, and reads the
 * holder's adapter position at the moment of each callback rather than at bind time.
 */
package app.messageboard;

import android.content.Intent;

import app.messageview.MessageActionCallback;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;

public final class MediaEntityActionsListener implements MessageActionCallback
{
    public final MessageBoardAdapter presenter;
    public final MediaEntity entity;
    public final MessageBoardAdapter.MessageViewHolder callback;
    
    public MediaEntityActionsListener(MessageBoardAdapter presenter, MediaEntity entity, MessageBoardAdapter.MessageViewHolder callback)
    {
        this.presenter = presenter;
        this.entity = entity;
        this.callback = callback;
    }
    
    /**
     * A dismissed delete is reported through onMediaEdited, with the holder's current position and
     * the id of the entity stored at construction.
     */
    @Override
    public final void onDeleteDismissed()
    {
        MessageBoardAdapter.MessageListener listener = presenter.getMListener();
        String id = entity.getId();
        listener.onMediaEdited(callback.getAdapterPosition(), id);
    }
    
    /**
     * The adapter's context must be a BaseActivity or the cast throws; the result comes back to
     * that activity under request code 10.
     */
    @Override
    public final void onEdit(MediaEntity entity)
    {
        BaseActivity activity = (BaseActivity) presenter.getContext();
        Intent intent = new Intent(activity, AddMessageActivity.class);
        intent.putExtra("intent_program_detail", entity);
        activity.startActivityForResult(intent, 10);
    }
    
    /**
     * Uses the id of the entity passed in, not the stored one, and reports it through
     * onMediaDeleted.
     */
    @Override
    public final void onBlock(MediaEntity entity)
    {
        MessageBoardAdapter.MessageListener listener = presenter.getMListener();
        String id = entity.getId();
        listener.onMediaDeleted(callback.getAdapterPosition(), id);
    }
    
    @Override
    public final void onPin()
    {
        presenter.getMListener().onRefresh();
    }
}
