/*
 * Shows the curriculum programs for the current user and centre, and either opens a tapped program
 * or, in upload mode, hands the checked programs back to the caller. initData sets up the list and
 * calls loadPrograms, which reads the centre, user and token from AppPrefs and enqueues a
 * getCurriculum request. That request's DiaryListCallback gets the presenter and any web custom
 * programs from the intent. showDiaries, the DiaryView method, builds a new DiaryAdapter from the
 * list it receives. A swipe-to-refresh runs the same load again.
 */
package au.com.dortelio.ui.curriculum

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.diary.curriculum.DiaryAdapter
import app.diary.curriculum.DiaryListCallback
import app.diary.curriculum.DiaryPresenter
import app.diary.curriculum.DiaryView
import app.ui.RecyclerDivider
import kotlinx.android.synthetic.main.activity_curriculum_program.*
import listener.OnItemClickListener
import app.config.NavigatorHolder
import app.network.DataApiClient
import prefs.AppPrefs

class CurriculumActivity : BaseViewModelActivity<DiaryView, DiaryPresenter>(), DiaryView,
    OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private var adapter: DiaryAdapter? = null
    /**
     * Read from the "intent_program_for_upload" extra in setupToolbar. When true, taps other than
     * the post button do nothing and the right toolbar button returns the checked items.
     */
    private var forUpload: Boolean = false

    override fun getPresenterClass(): Class<DiaryPresenter> = DiaryPresenter::class.java

    override fun showDiaries(forUploadDiaries: List<DiaryEntity>) {
        val isPublicProgram = intent.getBooleanExtra("intent_program_from_public_mode", false)
        // A missing preference becomes an empty string, which turns upload off. A value of
        // "Parent" also turns it off, because the comparison ignores case.
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // Posting is offered to non-parent users outside public mode
        val isAllowUpload = userType.isNotEmpty() && !userType.equals("parent", ignoreCase = true) && !isPublicProgram
        // A new adapter is made for each result, so onRightButtonClick reads whichever list was
        // shown last.
        adapter = DiaryAdapter(
            this, forUploadDiaries, isAllowUpload, forUpload, isPublicProgram
        )
        curriculum_program_rv.adapter = adapter
    }

    override fun onItemClick(index: Int, view: View, item: Any?) {
        val diary = item as DiaryEntity
        // The post button is checked before forUpload, so it navigates even in upload mode. For
        // example, id 42 opens main with the timeline filter "programid_42".
        when (view.id) {
            R.id.item_curriculum_tv_post -> {
                val program = "programid_${diary.id}"
                NavigatorHolder.Navigator.openMain(this, timelineFilter = program)
                return
            }
        }

        if (forUpload) return
        // The cases are tried in order: customProgram true opens program details, then a non-null
        // custom opens the custom program screen, and anything else opens ProgramDetailActivity. A
        // null customProgram counts as not true.
        if (diary.customProgram == true) {
            NavigatorHolder.Navigator.openProgramDetails(this, diary.id)
            return
        }

        val publicProgram = intent.getBooleanExtra("intent_program_from_public_mode", false)
        if (diary.custom != null) {
            // Throws if a custom program has no title.
            val title = diary.title!!
            NavigatorHolder.Navigator.openCustomProgram(this, title, diary.id, publicProgram)
            return
        }

        // The show-check and public-mode flags this screen received are passed on unchanged to the
        // detail screen.
        val showCheck = intent.getBooleanExtra("intent_program_show_check", false)
        val detailIntent = Intent(this, ProgramDetailActivity::class.java)
        detailIntent.putExtra("intent_program_detail", diary.id)
        detailIntent.putExtra("intent_program_show_check", showCheck)
        detailIntent.putExtra("intent_program_from_public_mode", publicProgram)
        startActivity(detailIntent)
    }

    override fun getLayoutResId(): Int = R.layout.activity_curriculum_program

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        curriculum_program_rl.setOnRefreshListener(this)
        val layoutManagerWrapper = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
        curriculum_program_rv?.run {
            setHasFixedSize(true)
            layoutManager = layoutManagerWrapper
            addItemDecoration(RecyclerDivider(this@CurriculumActivity, R.drawable.divider_line_8dp))
        }
        loadPrograms()
    }

    override fun onRefresh() {
        loadPrograms()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        forUpload = intent.getBooleanExtra("intent_program_for_upload", false)
        toolbar_txt_title.setText(R.string.curriculum_program)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)

        if (forUpload) {
            toolbar_btn_right.setImageResource(R.drawable.ic_action_check)
        } else toolbar_btn_right.visibility = View.INVISIBLE
    }

    /**
     * Returns the checked programs to the caller and closes the screen.
     */
    override fun onRightButtonClick() {
        val intent = Intent()
        // If no adapter exists yet, list is null and the result extra carries null.
        val list = adapter?.let {
            ArrayList<DiaryEntity>().apply {
                // Entries are collected only when filteredList is non-null; the checked entries
                // are then taken from items.
                if (it.filteredList != null) {
                    it.items.forEach { diaryEntity ->
                        if (diaryEntity.isChecked) add(diaryEntity)
                    }
                }
            }
        }
        intent.putExtra("intent_program_for_upload", list)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Requests the latest programs; the callback also receives the web custom programs
     * passed in the intent.
     */
    private fun loadPrograms() {
        // The swipe spinner is cleared at once, and the presenter view's showLoading indicates the
        // pending request instead.
        curriculum_program_rl.isRefreshing = false
        // This is null when the extra is absent.
        val webPrograms: List<DiaryEntity>? =
            intent.getSerializableExtra("intent_web_custom_program") as List<DiaryEntity>?
        val diaryPresenter = presenter
        diaryPresenter.view?.showLoading()
        // Missing centre, user or token preferences are sent as empty strings, along with the
        // fixed "latest" argument.
        DataApiClient().dataApi.getCurriculum(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
            "latest"
        ).enqueue(
            DiaryListCallback(webPrograms, diaryPresenter)
        )
    }
}
