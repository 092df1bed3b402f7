/*
 * Edits the evaluation and reflection text of a ProgramEntity passed in through the intent, then
 * hands the edited entity back to the caller. setupToolbar assigns mProgram, and initData reads
 * it, so setupToolbar has to run first or the lateinit access throws. The send button passes the
 * id and both texts to the presenter. The presenter answers through setUpdated, which on success
 * copies the texts into the entity and finishes with RESULT_OK.
 */
package au.com.dortelio.ui.updateprogram

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ProgramEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import kotlinx.android.synthetic.main.activity_update_program.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import update.UpdatePresenter
import update.UpdateView

class UpdateProgramActivity : BaseViewModelActivity<UpdateView, UpdatePresenter>(), UpdateView {

    override fun getLayoutResId(): Int {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the text fields can stay in
        // view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_update_program
    }

    override fun getPresenterClass() = UpdatePresenter::class.java

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)

        // A program with an empty id closes the screen before any field is filled.
        if (mProgram.id.isEmpty()) {
            finish()
            return
        }

        btnUpdateProgramEvaluation.setText(mProgram.programEvaluation )

        val programReflection = mProgram.programReflection
        // The reflection field is filled only when the stored reflection string is neither null
        // nor empty. Otherwise it keeps its layout default.
        if (!programReflection.isNullOrEmpty()) {
            btnUpdateProgramReflection.setText(nm.i_2.v(programReflection).reflection)
        }
    }

    lateinit var mProgram: ProgramEntity

    override fun setupToolbar() {
        super.setupToolbar()
        mProgram = intent.getSerializableExtra("intent_curriculum_program_id") as ProgramEntity

        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
        toolbar_txt_title.text = mProgram.title
    }

    override fun onRightButtonClick() {
        presenter.updateProgram(
            mProgram.id,
            btnUpdateProgramEvaluation.text.toString(),
            btnUpdateProgramReflection.text.toString()
        )
    }

    /**
     * When success is false nothing happens, so the screen stays open with the user's edits.
     */
    override fun setUpdated(success: Boolean) {
        if (success) {
            showMessageRes(R.string.program_evaluation_updated)
            mProgram.programEvaluation = btnUpdateProgramEvaluation.text.toString()
            val programReflection = mProgram.programReflection
            if (!programReflection.isNullOrEmpty()) {
                nm.i_2.v(programReflection).reflection =
                    btnUpdateProgramReflection.text.toString()
            }

            val intentProgram = Intent()
            // The extra reuses the input key, so the caller reads the updated entity from the same
            // name it sent.
            intentProgram.putExtra("intent_curriculum_program_id", mProgram)
            setResult(Activity.RESULT_OK, intentProgram)
            finish()
        }
    }
}
