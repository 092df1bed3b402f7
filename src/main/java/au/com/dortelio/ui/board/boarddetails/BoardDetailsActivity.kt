/*
 * Shows one board as a row of draggable columns, one per list, each stacked as a header, a
 * vertical card list and an "add another card" footer. initData stores the board id in the
 * BoardView tag, sets snapping and sizes, installs a board listener and then calls
 * fetchBoardLists, which requests the board from the server on the io scheduler. showBoardDialog,
 * a BoardView2 callback, clears every column and rebuilds them from the lists it receives. The
 * listener's c() posts the card order of up to four lists back to the server. setProgressVisible
 * and onActivityResult call fetchBoardLists again, and views are looked up through findCachedView,
 * which keeps found views in viewCache.
 */
package au.com.dortelio.ui.board.boarddetails

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.board.BoardCardClickListener
import app.board.BoardDetailsPresenter
import app.board.BoardAdapter as BoardListAdapter
import board.BoardListErrorHandler
import board.BoardListSuccessHandler
import app.board.BoardView2
import app.board.ListAddConfirmListener
import app.board.ListSelectListener
import app.board.MultiActionClickListener
import app.board.ScrollToListListener
import com.google.gson.JsonObject
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.DragItemRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.DataApiClient
import prefs.AppPrefs
import tasks.TaskErrorHandler
import tasks.TaskSuccessHandler
import app.config.UiUtils

class BoardDetailsActivity :
    BaseViewModelActivity<BoardView2, BoardDetailsPresenter>(), BoardView2 {

    /**
     * Rebuilds the whole board from list, one column per element in list order. A null entity
     * shows an error and closes the activity before any view is touched.
     */
    override fun showBoardDialog(entity: BoardEntity?, list: ArrayList<BoardEntity>) {
        if (entity == null) {
            showMessageRes(R.string.invalid_board)
            finish()
            return
        }
        val tvTitle = findCachedView(R.id.toolbar_txt_title) as CustomTextView
        tvTitle.text = entity.name
        val boardView = findCachedView(R.id.board_details_board_view) as BoardView
        // The removal loop below clears G, I, J and H at the same index, and the column-building
        // code adds to the same four, so their sizes must stay equal or removeAt will go out of
        // range on the next rebuild.
        val listsAdapter = boardView.H
        // Removes every existing column before the board is rebuilt
        for (i in listsAdapter.size - 1 downTo 0) {
            boardView.G.removeViewAt(i)
            boardView.I.removeAt(i)
            boardView.J.removeAt(i)
            listsAdapter.removeAt(i)
        }
        val listSize = list.size
        // With four or more lists the toolbar add button is hidden. Nothing in this method makes
        // it visible again if a later rebuild has fewer lists; setupToolbar is the code that shows
        // it.
        if (listSize >= 4) {
            val ibPlus = findCachedView(R.id.toolbar_btn_right) as AppCompatImageButton
            ibPlus.visibility = View.INVISIBLE

        }
        // Zero-based position of the current list, given to its listeners so a click maps back to
        // the right column. It is incremented once at the end of each pass.
        var listPos = 0
        list.forEach { listElement ->
            val layoutMgr = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
            val header = View.inflate(this, R.layout.item_board_header, null)
            val tvTitle = header.findViewById<TextView>(R.id.item_board_header_tv_title)
            tvTitle.text = listElement.name
            // The list id is kept on the header view itself.
            header.tag = listElement.listId
            (header.findViewById<CustomImageButton>(R.id.item_board_header_imv_more)).setOnClickListener(
                ListSelectListener(this, listElement, listPos)
            )
            // A second copy of the header layout, restyled as a centred footer whose title reads
            // "add another card" and whose more button is hidden.
            val extraColumn = View.inflate(this, R.layout.item_board_header, null)
            (extraColumn.findViewById<CustomImageButton>(R.id
                .item_board_header_imv_more)).visibility = View.INVISIBLE
            (extraColumn.findViewById<TextView>(R.id.item_board_header_tv_title)).gravity =
                Gravity.CENTER
            (extraColumn.findViewById<TextView>(R.id.item_board_header_tv_title)).setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
            (extraColumn.findViewById<TextView>(R.id.item_board_header_tv_title)).setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 14f
            )
            (extraColumn.findViewById<TextView>(R.id
                .item_board_header_tv_title)).setText(R.string.add_another_card)
            // The adapter shows the list's cardOnList. Its click listener receives the list, the
            // board entity and listPos.
            val listAdapter = BoardListAdapter(this, listElement.cardOnList, BoardCardClickListener(
                this, listElement, entity, listPos
            ))
            header.setOnClickListener(ScrollToListListener(this, listPos))
            extraColumn.setOnClickListener(
                MultiActionClickListener(
                    this, listElement, entity, 0
                )
            )

            // Builds the column for this list and appends it to the board
            val itemDecorations = ArrayList<RecyclerView.ItemDecoration>()
            val columnColor = ContextCompat.getColor(this, R.color.item_menu_disabled)
            val board = findCachedView(R.id.board_details_board_view) as BoardView
            // New columns are always appended, so the index equals the current count. For example,
            // with two columns already built, this one gets index 2.
            val columnIndex = board.columnCount
            if (columnIndex > board.columnCount) {
                throw IllegalArgumentException("Index is out of bounds")
            }
            val recyclerView = LayoutInflater.from(board.context)
                .inflate(R.layout.drag_item_recycler_view, board, false) as DragItemRecyclerView
            // The id is set before the column is added, so it matches the column's zero-based
            // index.
            recyclerView.id = board.columnCount
            recyclerView.isHorizontalScrollBarEnabled = false
            recyclerView.isVerticalScrollBarEnabled = false
            recyclerView.setMotionEventSplittingEnabled(false)
            recyclerView.setDragItem(board.L)
            recyclerView.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            recyclerView.layoutManager = layoutMgr
            // Colour 0 is fully transparent, so columnColor on columnLayout shows behind the
            // cards.
            recyclerView.setBackgroundColor(0)
            recyclerView.setHasFixedSize(false)
            for (decorationIndex in 0 until itemDecorations.size) {
                recyclerView.addItemDecoration(itemDecorations[decorationIndex])
            }
            // DefaultItemAnimator animates card insertions, removals and moves within this column.
            recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
            recyclerView.setDragItemListener(com.woxthebox.draglistview.c_2(board, recyclerView))
            recyclerView.setDragItemCallback(com.woxthebox.draglistview.d_2(board, recyclerView))
            listAdapter.F = com.woxthebox.draglistview.e_2(board, recyclerView)
            // The adapter's F field is assigned before the adapter is attached to the
            // RecyclerView.
            recyclerView.adapter = listAdapter
            recyclerView.setDragEnabled(board.c0)
            // The column is a vertical LinearLayout in which the header, the card list and the
            // footer are added in that order, giving top-to-bottom placement. The card list takes
            // the remaining height through its 0-height, weight-1 layout params.
            val columnLayout = LinearLayout(board.context)
            columnLayout.setBackgroundColor(columnColor)
            columnLayout.orientation = LinearLayout.VERTICAL
            columnLayout.layoutParams =
                FrameLayout.LayoutParams(board.V, FrameLayout.LayoutParams.MATCH_PARENT)
            columnLayout.addView(header)
            board.I.add(header)
            columnLayout.addView(recyclerView)
            board.H.add(columnIndex, recyclerView)
            columnLayout.addView(extraColumn)
            board.J.add(extraColumn)
            board.G.addView(columnLayout, columnIndex)
            board.m()
            listPos++
        }

    }

    /**
     * An empty title opens the dialog in add mode. Index -1 means no existing list is being
     * edited.
     */
    override fun onRightButtonClick() {
        showBoardListDialog("", "", -1)
    }

    /**
     * Reads the board id from the BoardView tag, so initData must have set the tag first. Any
     * missing preference is sent as an empty string.
     */
    fun fetchBoardLists() {
        val boardId = (findCachedView(R.id.board_details_board_view) as BoardView).tag.toString()
        val presenter = presenter
        // The safe call skips the loading indicator when the presenter has no attached view.
        presenter.view?.showLoading()
        val service = DataApiClient().rxDataApi
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // The request runs on the io scheduler, and both handlers get the presenter and run on the
        // main thread.
        service.getBoard(centreId, userId, token, boardId, "-")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BoardListSuccessHandler(0, presenter), BoardListErrorHandler(presenter, 0))
    }

    override fun onActionResult(i: Int, listId: String, isSuccess: Boolean) {
        if (isSuccess) {
            showMessageRes(R.string.list_successfully_updated)
            val listLayout = (findCachedView(R.id.board_details_board_view) as BoardView).I[i]
            if (listLayout != null) {
                val listName = listLayout.findViewById<TextView>(R.id.item_board_header_tv_title)
                listName.text = listId
            }
        } else {
            showMessageRes(R.string.err_update_password_fail)
        }

    }

    /**
     * Maps view ids to views already found. Ids that findViewById cannot resolve are not stored,
     * so they are looked up again on every call.
     */
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * true shows the list-added message and fetches the board again, which rebuilds every column
     * through showBoardDialog's clear-and-add path. false only shows an error message.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            showMessageRes(R.string.list_added_to_board)
            fetchBoardLists()
        } else showMessageRes(R.string.err_update_password_fail)
    }

    /**
     * Returns null when the id is not in the layout. Callers cast the result with `as`, so each id
     * they pass must exist, or the cast throws.
     */
    override fun findCachedView(it: Int): View? {
        val cache = viewCache
        var viewIndex = cache[it] as View?
        if (viewIndex == null) {
            viewIndex = findViewById<View>(it)
            if (viewIndex != null)
                cache[it] = viewIndex
            else
                viewIndex = null
        }
        return viewIndex
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_board_details
    }

    /**
     * The order matters here: attachView runs before any fetch so the presenter has a view, and
     * fetchBoardLists runs last because it reads the tag set here.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        val boardId = intent.getStringExtra("intent_curriculum_program_id")
        // A missing or empty board id closes the activity before any request is made.
        if (boardId == null || boardId.isEmpty()) {
            finish()
            return
        }
        (findCachedView(R.id.board_details_board_view) as BoardView).tag = boardId

        (findCachedView(R.id.board_details_board_view) as BoardView).setSnapToColumnWhenDragging(
            true
        )
        (findCachedView(R.id.board_details_board_view) as BoardView).setSnapDragItemToTouch(true)
        (findCachedView(R.id.board_details_board_view) as BoardView).setColumnSnapPosition(
            BoardView.d_2.CENTER
        )
        (findCachedView(R.id.board_details_board_view) as BoardView).setSnapToColumnsWhenScrolling(
            false
        )

        (findCachedView(R.id.board_details_board_view) as BoardView).setColumnSpacing(
            UiUtils.dpToPx(
                this, R.dimen.board_spacing
            )
        )
        (findCachedView(R.id.board_details_board_view) as BoardView).setColumnWidth(
            UiUtils.dpToPx(
                this, R.dimen.board_column_width
            )
        )
        (findCachedView(R.id.board_details_board_view) as BoardView).setBoardEdge(
            UiUtils.dpToPx(
                this, R.dimen.board_spacing
            )
        )
        (findCachedView(R.id.board_details_board_view) as BoardView).setBoardListener(
            object : BoardView.c_2 {
                override fun a() {}

                override fun b() {}

                override fun d() {}

                override fun e() {}

                override fun f() {}

                override fun g() {}

                // Sends the card ids of every list, in their current order, to the server
                override fun c() {
                    // The board id is read from the tag at the moment of the callback, not
                    // captured when the listener is created.
                    val tag = (findCachedView(R.id.board_details_board_view) as BoardView).tag.toString()
                    // Every slot starts as an empty string, so lists that do not exist are still
                    // sent as "". For example, a board with two columns sends "" for List3 and
                    // List4.
                    val str = arrayOfNulls<String>(4)
                    val sbuff = StringBuilder("")
                    for (i in str.indices)
                        str[i] = sbuff.toString()

                    // Columns beyond the fourth have no slot in the payload and are not sent; the
                    // toolbar add button is hidden once four lists exist.
                    for (i in 0 until minOf(str.size, (findCachedView(R.id.board_details_board_view) as BoardView).columnCount)) {
                        // The board is looked up again on each pass; findCachedView returns the
                        // cached instance after the first lookup.
                        val boardView = findCachedView(R.id.board_details_board_view) as BoardView
                        val listItems: RecyclerView? =
                            if (i >= 0 && i < boardView.H.size) boardView.H[i] else null
                        val stringBuilder: StringBuilder
                        if (listItems?.adapter != null) {
                            // The cast assumes every column adapter is a BoardListAdapter, as
                            // showBoardDialog installs.
                            val useAdapter = listItems.adapter as BoardListAdapter
                            stringBuilder = StringBuilder()
                            var delim = ""
                            // Joins item ids in adapter order with commas, adding the delimiter
                            // only before the second and later items. For example, ids 5, 9 and 12
                            // give "5,9,12", and an empty list gives "".
                            for (item in useAdapter.I) {
                                // Every item must be a BaseEntity. Any other item makes the cast
                                // null and the !! throw, and nothing is sent.
                                val itemToString = (item as? BaseEntity)!!

                                stringBuilder.append(delim).append(itemToString.id)
                                delim = ","

                            }
                        } else {
                            stringBuilder = StringBuilder()
                        }
                        str[i] = stringBuilder.toString()

                    }

                    // The four slots map to List1 to List4 in column order, next to the session
                    // fields read from AppPrefs and the board id.
                    val cardOrder = JsonObject()
                    cardOrder.addProperty(
                        "CentreId",
                        AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                    )
                    cardOrder.addProperty(
                        "UserId",
                        AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                    )
                    cardOrder.addProperty(
                        "Token",
                        AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                    )
                    cardOrder.addProperty("BoardId", tag)
                    cardOrder.addProperty("List1", str[0] ?: "")
                    cardOrder.addProperty("List2", str[1] ?: "")
                    cardOrder.addProperty("List3", str[2] ?: "")
                    cardOrder.addProperty("List4", str[3] ?: "")
                    val body = JsonObject()
                    // The server receives the fields nested under a single "card" key.
                    body.add("card", cardOrder)
                    // subscribeOn takes effect wherever it sits in the chain, so the request still
                    // runs on the io scheduler and the handlers run on the main thread.
                    DataApiClient().rxDataApi.updateBoardCardOrder(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(TaskSuccessHandler(1), TaskErrorHandler(1))


                }
            })

        fetchBoardLists()
    }

    /**
     * Both toolbar buttons are made visible here. showBoardDialog may later hide the right add
     * button once four or more lists are shown.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(R.id.toolbar_btn_left) as AppCompatImageButton).visibility = View.VISIBLE
        (findCachedView(R.id.toolbar_btn_right) as AppCompatImageButton).visibility = View.VISIBLE
        (findCachedView(R.id.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_add)
        (findCachedView(R.id.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_back)


    }

    override fun getPresenterClass(): Class<BoardDetailsPresenter> {
        return BoardDetailsPresenter::class.java
    }

    /**
     * An empty title means add mode, with a hint and an empty field. Any other title means update
     * mode, with the field filled with value. index is passed through to ListAddConfirmListener.
     */
    fun showBoardListDialog(title: String, value: String, index: Int) {
        val builder = AlertDialog.Builder(this)
        val dialogAddBoard =
            LayoutInflater.from(this).inflate(R.layout.dialog_add_board_list, null)
        builder.setCancelable(true)
        builder.setView(dialogAddBoard)
        if (title.isEmpty()) {
            (dialogAddBoard.findViewById<CustomTextView>(R.id.dialog_board_list_lb_title))
                .setText(R.string.add_board_list)
            (dialogAddBoard.findViewById<CustomEditText>(R.id.dialog_board_list_edt))
                .setHint(R.string.board_name)
        } else {
            (dialogAddBoard.findViewById<CustomTextView>(R.id.dialog_board_list_lb_title))
                .setText(R.string.update_board_list)
            (dialogAddBoard.findViewById<CustomEditText>(R.id.dialog_board_list_edt)).setText(value)
        }
        // The dialog is created before the OK listener is set because the listener receives the
        // dialog instance.
        val dialog = builder.create()
        (dialogAddBoard.findViewById<CustomClickTextView>(R.id.dialog_board_list_btn_ok)).setOnClickListener(
            ListAddConfirmListener(dialogAddBoard, this, title, index, dialog)
        )
        dialog.show()
    }

    /**
     * Any request code returning RESULT_OK fetches the board again, so the columns are rebuilt
     * with the latest data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            fetchBoardLists()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }
}
