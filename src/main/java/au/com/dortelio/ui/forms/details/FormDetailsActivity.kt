/*
 * Turns a form definition from the server into native input views and posts the answers. initData
 * reads the form id, wires the submit button and starts getForm on an io thread; MultiHandler gets
 * the result and DiaryCallback any error, both on the main thread. showFormBuilder rebuilds
 * form_details_ln from the entity, adding an optional signature pad and the children list. File
 * fields get a FilePickerClickListener with their count label and layout, and picked media return
 * through onActivityResult under REQUEST_MEDIA. The submit chain ends in uploadMediaAndSubmit and
 * submitForm: files are uploaded first, their addresses go into MediaUrl, and the server's answer
 * reaches setSubmitEnabled.
 */
package au.com.dortelio.ui.forms.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.MultiHandler
import app.casual.DiaryCallback
import app.clicks.ResponseConsumer
import app.config.UiUtils
import app.events.ClickActionListener
import app.formdetails.ChildrenSelectAdapter
import app.formdetails.FilePickerClickListener
import app.formdetails.FormClickListener
import app.formdetails.FormDetailsPresenter
import app.formdetails.FormDetailsView
import app.network.DataApiClient
import app.resources2.ViewIds
import app.upload.UploadResultReceiver
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.entity.FormElementEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import app.config.MediaUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import prefs.AppPrefs

/**
 * Fills in and submits a centre form. The form (its id in "intent_program_detail") is loaded and
 * its fields are built into form_details_ln: every answer field carries its label as tag (the
 * answer's key), and isSelected marks a required field. The submit button (ClickActionListener
 * kind 2) collects the answers, uploads the signature and the attached files, and then
 * submitForm sends them. A sent form closes the screen with RESULT_OK.
 */
class FormDetailsActivity : BaseViewModelActivity<FormDetailsView, FormDetailsPresenter>(), FormDetailsView {

    companion object {
        const val DEFAULT_INT = 0
        /**
         * This is the request code onActivityResult accepts for picked files, the same 108 that
         * startMediaScreen names.
         */
        const val REQUEST_MEDIA = 108
    }

    /** Count label and layout of the file field whose picker is open. */
    @JvmField var mediaCountView: CustomTextView? = null
    /**
     * Both fields are null until assigned outside this class. While they are null, the ?. calls in
     * onActivityResult drop the picked list without error.
     */
    @JvmField var mediaLayout: ConstraintLayout? = null

    /** The children to pick from, when the form is about children. */
    var childrenAdapter: ChildrenSelectAdapter? = null

    /**
     * Empty only before initData, or when the extra is missing; in that case the screen finishes
     * at once.
     */
    private var formId: String = ""
    /**
     * Kept so submitForm can send the form's name. It is null until showFormBuilder runs, and
     * FormName is sent empty in that case.
     */
    private var form: FormBuilderEntity? = null

    override fun getLayoutResId(): Int = R.layout.activity_form_details

    override fun getPresenterClass(): Class<FormDetailsPresenter> = FormDetailsPresenter::class.java

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title)!!.setText(R.string.forms)
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left)!!.setImageResource(R.drawable.ic_action_back)
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right)!!.visibility = View.INVISIBLE
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        formId = intent.getStringExtra("intent_program_detail") ?: ""
        // Without a form id there is nothing to load.
        if (formId.isEmpty()) {
            finish()
            return
        }
        findViewById<View>(ViewIds.form_details_btn_sign_in)!!.setOnClickListener(ClickActionListener(this, 2))
        presenter.view?.showLoading()
        // Missing preferences or keys fall back to empty strings, so the request is still made. In
        // subscribe, the first consumer gets the form and the second gets any error.
        DataApiClient().rxDataApi.getForm(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
            formId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiHandler(3, presenter), DiaryCallback(1, presenter))
    }

    override fun showFormBuilder(formBuilderEntity: FormBuilderEntity) {
        form = formBuilderEntity
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title)!!.text = formBuilderEntity.formName
        val container = findViewById<LinearLayout>(ViewIds.form_details_ln)!!
        // Clearing first lets a later call replace the fields instead of adding to them.
        container.removeAllViews()
        if (!formBuilderEntity.formDescription.isNullOrEmpty()) {
            container.addView(label(formBuilderEntity.formDescription, 14f))
        }
        // Fields are added in formJson order; a null list adds none.
        formBuilderEntity.formJson?.forEach { addField(container, it) }
        if (formBuilderEntity.signatureRequired) {
            container.addView(label(getString(R.string.signature), 16f))
            val signature = SignatureView(this)
            // The height is 200 dp converted to pixels; at density 2.0 the pad is 400 px tall.
            signature.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.displayMetrics.density.times(200).toInt())
            signature.setHint(R.string.signature)
            container.addView(signature)
        }
        // Runs last so the children section matches the form just shown.
        showChildren(formBuilderEntity)
    }

    /**
     * The children named by the form ("children", comma separated, paired with "childrenid") can
     * be picked; without any the list stays hidden and no child is asked for.
     */
    private fun showChildren(formBuilderEntity: FormBuilderEntity) {
        // ids alone decide whether the list shows; names only label the children. A shorter name
        // list leaves the extra children unnamed: ids [a,b,c] with "Ann, Ben" give Ann, Ben and an
        // empty name.
        val ids = formBuilderEntity.childrenId ?: emptyList()
        val names = formBuilderEntity.children?.split(",")?.map { it.trim() } ?: emptyList()
        val list = findViewById<RecyclerView>(ViewIds.form_details_rev_children)!!
        if (ids.isEmpty()) {
            // Cleared so an adapter left from an earlier form does not linger.
            childrenAdapter = null
            findViewById<View>(ViewIds.form_details_text_children)!!.visibility = View.GONE
            list.visibility = View.GONE
            return
        }
        val children = ArrayList<BaseEntity>()
        ids.forEachIndexed { index, id ->
            val child = BaseEntity(names.getOrElse(index) { "" }, ArrayList<BaseEntity>())
            child.id = id
            // With one child there is nothing to choose, so that child is picked already.
            child.isChecked = ids.size == 1
            children.add(child)
        }
        val adapter = ChildrenSelectAdapter(children)
        childrenAdapter = adapter
        findViewById<View>(ViewIds.form_details_text_children)!!.visibility = View.VISIBLE
        list.visibility = View.VISIBLE
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    private fun label(text: String?, size: Float): CustomTextView {
        val view = CustomTextView(this)
        view.text = text
        view.textSize = size
        // The padding is in raw pixels, not dp.
        view.setPadding(0, 16, 0, 8)
        return view
    }

    /**
     * Adds one field of the form: its label, then the answer view tagged with the label.
     */
    private fun addField(container: LinearLayout, element: FormElementEntity) {
        // A null type falls to the text-field branch, and a null label becomes an empty tag.
        val type = element.type ?: ""
        val title = element.label ?: ""
        when (type) {
            "header" -> {
                container.addView(label(title, 18f))
                return
            }
            "paragraph" -> {
                container.addView(label(title, 14f))
                return
            }
        }
        // The asterisk only marks the label; the required flag itself is carried by isSelected on
        // the answer view.
        container.addView(label(if (element.required) "$title *" else title, 16f))
        val field: View = when (type) {
            "checkbox" -> CheckBox(this).apply { isChecked = element.selected }
            "checkbox-group", "select" -> LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                // The group's type is kept under its own tag id because the plain tag is
                // overwritten with the label further down.
                setTag(R.id.form_view_tag_type, type)
                element.values?.forEach { option ->
                    addView(CheckBox(this@FormDetailsActivity).apply {
                        text = option.label
                        isChecked = option.selected
                        // A single-choice list keeps one option ticked.
                        if (type == "select" && !element.multiple) {
                            setOnCheckedChangeListener { box, checked ->
                                if (checked) {
                                    // Unticking the other boxes fires their listeners with checked
                                    // false, and those do nothing, so the loop does not run again.
                                    val group = box.parent as ViewGroup
                                    for (i in 0 until group.childCount) {
                                        val other = group.getChildAt(i)
                                        if (other !== box && other is CheckBox) other.isChecked = false
                                    }
                                }
                            }
                        }
                    })
                }
            }
            "radio-group" -> RadioGroup(this).apply {
                element.values?.forEach { option ->
                    addView(RadioButton(this@FormDetailsActivity).apply {
                        // RadioGroup tracks its checked button by id, so each button needs its own
                        // id for the one-choice rule to hold.
                        id = View.generateViewId()
                        text = option.label
                        // The tag is the option's value, or its label when the value is null.
                        tag = option.value ?: option.label
                        isChecked = option.selected
                    })
                }
            }
            "file" -> {
                // File fields return early and are not tagged with the label here;
                // onActivityResult later puts the picked media list on this layout's tag.
                val layout = ConstraintLayout(this)
                val count = CustomTextView(this)
                count.id = View.generateViewId()
                count.text = getString(R.string.please_attach_file)
                layout.addView(count)
                // The last argument is true when the field takes one file only.
                layout.setOnClickListener(FilePickerClickListener(this, count, layout, !element.multiple))
                layout.isSelected = element.required
                container.addView(layout)
                return
            }
            else -> CustomEditText(this).apply {
                hint = element.placeholder
                setText(element.value)
                when (type) {
                    "number" -> inputType = InputType.TYPE_CLASS_NUMBER
                    "textarea" -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    "date" -> {
                        // The field is not focusable, so the keyboard does not open; a tap runs
                        // FormClickListener kind 0 with this field instead.
                        isFocusable = false
                        setOnClickListener(FormClickListener(0, this@FormDetailsActivity, this))
                    }
                }
            }
        }
        // The label is the answer's key, so two fields with the same label end up with the same
        // key.
        field.tag = title
        field.isSelected = element.required
        container.addView(field)
    }

    /**
     * Uploads the attached files, if any, then submits the form with their addresses. The
     * signature (already uploaded) is given by its address, or null/empty when there is none.
     */
    fun uploadMediaAndSubmit(signatureName: String?, mediaList: List<MediaEntity>?, form: JsonArray,
                             children: JsonArray?) {
        // A null or empty list skips the upload and sends MediaUrl as an empty string.
        if (mediaList.isNullOrEmpty()) {
            submitForm(mediaList = "", signatureName = signatureName ?: "", form = form, children = children)
            return
        }
        // The callback can run more than once. On failure the loading is hidden here, because
        // submitForm is never reached to move things on.
        MediaUtils.uploadMedia(this, mediaList, object : UploadResultReceiver.ResultCallback {
            override fun onResult(resultCode: Int, resultData: Bundle?) {
                // 200 only reports progress; 201 ends the upload.
                if (resultCode != 201) return
                if (resultData != null && resultData.getBoolean("intent_upload_service_success")) {
                    submitForm(mediaList = resultData.getString("intent_upload_service_media_url") ?: "",
                        signatureName = signatureName ?: "", form = form, children = children)
                } else {
                    hideLoading()
                    showMessageRes(R.string.injury_report_media_fails)
                }
            }
        }, "", "form", false)
    }

    /**
     * Sends the answers ("centre/forms/add"); the result reaches setSubmitEnabled.
     */
    fun submitForm(mediaList: String, signatureName: String, form: JsonArray, children: JsonArray?) {
        // Read up front so a form that never loaded sends an empty FormName instead of failing.
        val entity = this.form
        val data = JsonObject()
        data.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
        data.addProperty("UserId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
        data.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
        data.addProperty("FormId", formId)
        data.addProperty("FormName", entity?.formName ?: "")
        // The collected answers array is sent as given.
        data.add("FormData", form)
        data.addProperty("MediaUrl", mediaList)
        data.addProperty("Signature", signatureName)
        // Without a children array the key is left out entirely rather than sent as null.
        if (children != null) data.add("ChildrenId", children)
        val body = JsonObject()
        body.add("form", data)
        presenter.view?.showLoading()
        // ResponseConsumer kind 1 handles the reply and DiaryCallback kind 1 handles any error,
        // both on the main thread.
        DataApiClient().rxDataApi.addForm(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseConsumer(1, presenter), DiaryCallback(1, presenter))
    }

    /**
     * True when the form was stored: the screen closes with RESULT_OK; otherwise it stays for
     * another try.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            showMessageRes(R.string.success)
            // RESULT_OK tells the caller that a form was added.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showMessageRes(R.string.error_try_again)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled pick or missing data are ignored, and the earlier pick
        // stays in place.
        if (requestCode != REQUEST_MEDIA || resultCode != Activity.RESULT_OK || data == null) return
        @Suppress("UNCHECKED_CAST")
        val medias = data.getSerializableExtra("intent_injury_media") as List<MediaEntity>? ?: return
        // The picked files are kept on the field's layout, where the submit step reads them.
        mediaLayout?.tag = medias
        // The label now shows the count instead of the attach prompt, for example 3 for three
        // picked files.
        mediaCountView?.text = medias.size.toString()
    }
}
