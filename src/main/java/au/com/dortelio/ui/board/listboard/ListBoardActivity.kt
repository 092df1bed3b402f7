/*
 * Shows the boards of the stored centre and user in a vertical list and opens screens to add, edit
 * or view them. initData sets up the list and pull to refresh, shows the loading indicator and
 * calls loadBoards, which reads the centre, user and token from AppPrefs and hands the outcome to
 * the attached presenter. showBoards then swaps in a fresh adapter. Adding and editing both start
 * AddBoardActivity with request code 1, and any OK result comes back through onActivityResult as
 * another full reload.
 */
package au.com.dortelio.ui.board.listboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attendance.ResultCallback
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.board.addboard.AddBoardActivity
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.board.ui.BoardListAdapter
import app.board.ui.BoardListView
import app.board.ui.BoardPresenter
import app.board.ui.RefreshListener
import app.board.ui.ResultConsumer
import app.ui.RecyclerDivider
import kotlinx.android.synthetic.main.activity_list_board.*
import listener.OnItemClickListener
import app.network.DataApiClient
import prefs.AppPrefs

class ListBoardActivity : BaseViewModelActivity<BoardListView, BoardPresenter>(), BoardListView,
    OnItemClickListener {
    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.visibility = View.VISIBLE
        toolbar_btn_right.visibility = View.VISIBLE
        toolbar_btn_right.setImageResource(R.drawable.ic_action_add)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_txt_title.text = getString(R.string.trello_board)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_list_board
    }

    override fun getPresenterClass(): Class<BoardPresenter> = BoardPresenter::class.java

    override fun initData(data: Bundle?) {
        super.initData(data)
        attachView(this)
        // Vertical and not reversed, so the first board sits at the top.
        val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
        list_board_recycler_view?.apply {
            // The list's own size does not depend on its contents, so item changes need no full
            // re-layout of the view.
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            addItemDecoration(RecyclerDivider(this@ListBoardActivity,R.drawable.divider_line_primary))
        }
        // Pull to refresh requests the whole list again; its spinner is cleared at once and the
        // loading indicator shows instead, as for the first load.
        list_board_refresh_layout.setOnRefreshListener(RefreshListener(0, this))
        // Raised before the first request.
        showLoading();
        loadBoards()
    }

    // Requests the boards of the stored centre and user; results go to the presenter.
    fun loadBoards() {
        val boardPresenter = presenter
        val apiClient = DataApiClient()
        // A missing preference store or missing key yields an empty string, and the request is
        // still sent with it.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        val request = apiClient.rxDataApi.getAllBoards(centreId, userId, token, "-").c(jm.a_2.a)
        val observed = bm.d_2(request, rl.b_2.a())
        observed.a(yl.e_2(ResultConsumer(0, boardPresenter), ResultCallback(1, boardPresenter)))
    }

    /**
     * data must be a BoardEntity or the cast throws. The edit icon opens the board for editing and
     * waits for a result; a tap anywhere else opens its details by id with no result expected.
     */
    override fun onItemClick(position: Int, view: View, data: Any?) {
        val program = (data as BoardEntity)
        if(view.id == R.id.item_board_imv_edit){
            startActivityForResult(Intent(this@ListBoardActivity, AddBoardActivity::class.java).apply {
                putExtra("intent_program_detail",program)
            },1)
        } else {
            startActivity(Intent(this@ListBoardActivity, BoardDetailsActivity::class.java).apply {
                putExtra("intent_curriculum_program_id",program.id)
            })
        }
    }

    /**
     * No board extra is passed, so AddBoardActivity starts empty; request code 1 matches the edit
     * path.
     */
    override fun onRightButtonClick() {
        startActivityForResult(Intent(this@ListBoardActivity, AddBoardActivity::class.java),1)
    }

    override fun showBoards(boards: List<BoardEntity>) {
        // Every load builds a new adapter from the full list instead of updating the old one.
        list_board_recycler_view.adapter = BoardListAdapter(this@ListBoardActivity, boards)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so an OK result from either add or edit reloads the
        // list, while a cancel keeps what is shown.
        if(resultCode == RESULT_OK){
            loadBoards()
        }
    }
}
