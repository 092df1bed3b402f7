/*
 * Shows the list of forms fetched from the server and opens a form's details when one is tapped.
 * initData attaches the activity as the presenter's view and shows loading. It then requests the
 * forms with the centre id, user id and token stored in preferences. The request runs on a
 * background scheduler and its result is delivered on the main thread to the presenter's success
 * and finalise callbacks. showForms, part of the FormListView contract, puts the received entities
 * into the RecyclerView that initData configured.
 */
package au.com.dortelio.ui.forms.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.ui.RecyclerDivider
import forms.FormBuilderAdapter
import forms.FormListPresenter
import forms.FormListView
import app.resources2.ViewIds
import listener.OnItemClickListener
import mainthread.MainThreadSchedulers
import app.network.DataApiClient
import observers.CallbackObserver
import prefs.AppPrefs
import schedulers.BackgroundSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn

class FormListActivity : BaseViewModelActivity<FormListView, FormListPresenter>(),
    FormListView, OnItemClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_form_list
    }

    override fun getPresenterClass(): Class<FormListPresenter> {
        return FormListPresenter::class.java
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Must come before the next line, because presenter.view is read there and the safe call
        // would skip showLoading if no view were attached yet.
        attachView(this)
        presenter.view?.showLoading()

        // A missing preferences object or key becomes an empty string, so the request is still
        // sent rather than failing on null.
        SingleObserveOn(
            DataApiClient().rxDataApi.getForms(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            ),
            MainThreadSchedulers.mainThread()
        ).subscribeOn(BackgroundSchedulers.background)
            .subscribe(CallbackObserver(presenter::onActionSuccess, presenter::onActionFinalise))

        // The list is configured without an adapter; one is only attached when showForms runs.
        findViewById<RecyclerView>(ViewIds.form_builder_rv)?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
            addItemDecoration(RecyclerDivider(this@FormListActivity, R.drawable.divider_line_primary))
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.forms)
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    /**
     * Each call builds a new adapter and replaces any previous one, so a repeated delivery shows
     * only the latest list.
     */
    override fun showForms(forms: List<FormBuilderEntity>) {
        val adapter = FormBuilderAdapter(this, forms)
        findViewById<RecyclerView>(ViewIds.form_builder_rv).adapter = adapter
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        // Only the entity's id is passed on, under "intent_program_detail", for the details screen
        // to read.
        val formId = (item as FormBuilderEntity).id
        startActivity(Intent(this, FormDetailsActivity::class.java)
            .putExtra("intent_program_detail", formId)
        )
    }
}
