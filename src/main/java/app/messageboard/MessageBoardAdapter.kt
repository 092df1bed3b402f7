/*
 * Lists MediaEntity items on the message board, each drawn by a MessageView from the
 * item_message_board layout. Binding gives each view a MediaEntityActionsListener that holds this
 * adapter, the item and its holder. removeMedia takes an item out of the shared items list by id.
 * MessageListener is the outward callback contract, held in mListener.
 */
package app.messageboard

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.messageview.MessageView

class MessageBoardAdapter(
    ctx: BaseActivity,
    val mListener: MessageListener,
) : BaseListAdapter<MediaEntity>() {

    init {
        this.ctx = ctx
    }

    /**
     * Items whose allComments is null or empty get type 0 and the rest get type 1, but
     * onCreateViewHolder builds the same holder for both.
     */
    override fun getItemViewType(position: Int): Int {
        val media = items[position] as MediaEntity
        return if (media.allComments.isNullOrEmpty()) 0 else 1
    }

    /**
     * A new actions listener is made on every bind, so it always refers to the item now at this
     * position rather than one from a recycled holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MessageViewHolder
        val media = items[position] as MediaEntity
        (context as BaseActivity).let { activity ->
            viewHolder.messageView
                .setMedia(activity, media, MediaEntityActionsListener(this, media, viewHolder))
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int) =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_board, parent, false))

    /**
     * Only the first item with a matching id is removed. When items is null or no id matches,
     * nothing changes and no notification is sent.
     */
    fun removeMedia(id: String) {
        val index = items?.indexOfFirst { item -> (item as MediaEntity).id == id }
        if (index != null && index >= 0) {
            (items as ArrayList<MediaEntity>).removeAt(index)
            // Notifying a one-item range lets RecyclerView animate just that row instead of
            // rebinding the whole list.
            notifyItemRangeRemoved(index, 1)
        }
    }

    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The MessageView is looked up once when the holder is created and reused on every bind.
         */
        val messageView: MessageView = view.findViewById(ViewIds.item_message_board)
    }

    interface MessageListener {
        fun onRefresh()

        fun onMediaEdited(
            position: Int,
            id: String,
        )

        fun onMediaDeleted(
            position: Int,
            id: String,
        )
    }
}
