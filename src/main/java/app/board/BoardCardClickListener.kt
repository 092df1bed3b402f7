/*
 * Opens the card-adding screen when a card item is clicked on a board details screen. It passes
 * the clicked card, the target entity and the source entity's board and list ids as extras. It
 * then posts a BoardPositionRunnable on the main thread to run 300 ms later.
 */
package app.board

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import listener.OnItemClickListener

import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity

class BoardCardClickListener(
    private val activity: BoardDetailsActivity,
    private val sourceEntity: BoardEntity,
    private val targetEntity: BoardEntity,
    private val position: Int
) : OnItemClickListener {

    override fun onItemClick(pos: Int, view: View, item: Any?) {
        val boardId = sourceEntity.boardId
        val listId = sourceEntity.listId
        // The cast throws when item is null or is not a BoardEntity.
        val sourceCard = item as BoardEntity
        val intent = Intent(activity, AddBoardCardActivity::class.java)
        intent.putExtra("intent_program_detail", sourceCard)
        intent.putExtra("intent_preview_media", targetEntity)
        intent.putExtra("intent_upload_service_ids", boardId)
        intent.putExtra("intent_curriculum_program_id", listId)
        // Request code 1 lets the activity pick out this screen's result in onActivityResult.
        activity.startActivityForResult(intent, 1)
        // The position given to the constructor is passed on, not the clicked pos; the main-looper
        // Handler runs it on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed(BoardPositionRunnable(activity, position), 300)
    }
}
