/*
 * Records a bottle receipt for one tagged child. The form collects a milk type from a popup list,
 * a fridge time, a bottle count from a spinner and two check boxes, and the toolbar's send button
 * packs these with the session's token, staff and centre into JSON for the data API. The child
 * arrives from another screen through onActivityResult under request code 107 and is held in
 * selectedChildren, which sending requires to be non-empty. initData attaches the presenter before
 * any request. When showAddedResult gets true, it empties the form and the child list so the next
 * record starts over.
 */
package au.com.dortelio.ui.belviren

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import app.belviren.AttendanceCallback
import app.belviren.AttendanceView
import app.belviren.SyraLinPresenter
import app.belviren.ViewClickListener
import app.belviren.MilkTypeAdapter
import app.belviren.MilkTypeItemClickListener
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject
import app.config.UiUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_bottle_receipt.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import app.analytics.UserSession

class BelviRenActivity : BaseViewModelActivity<AttendanceView, SyraLinPresenter>(),
    AttendanceView {
    @JvmField var milkTypePopup: ListPopupWindow? = null
    /**
     * Replaced wholesale by each activity result and cleared after a successful add; only index 0
     * is ever read or sent.
     */
    @JvmField var selectedChildren: ArrayList<UserEntity> = ArrayList()
    /**
     * One listener instance is shared by the five name and fridge time views below.
     */
    private val childClickListener = ViewClickListener(0, this)

    override fun getLayoutResId() = R.layout.activity_bottle_receipt

    override fun getPresenterClass(): Class<SyraLinPresenter> =
        SyraLinPresenter::class.java

    override fun initData(data: Bundle?) {
        super.initData(data)
        attachView(this)
        setupMilkTypePopup()
        // Locale.US keeps the digits ASCII on any device locale. The text is only a hint showing
        // the expected year-month-day 24-hour pattern, so the field itself stays empty until the
        // user fills it.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().time)
        bottle_receipt_edt_fridge_time.hint = date
        bottle_receipt_tv_name.setOnClickListener(childClickListener)
        bottle_receipt_edt_child_name.setOnClickListener(childClickListener)
        bottle_receipt_edt_fridge_time.setOnClickListener(childClickListener)
        bottle_receipt_tv_fridge_time.setOnClickListener(childClickListener)
        bottle_receipt_imv_select_child.setOnClickListener(childClickListener)
        bottle_receipt_sp_delivered.adapter =
            ArrayAdapter(this, R.layout.item_spn_bottle_receipt,resources.getStringArray(R.array.noOfBottles) )

        // SRC_ATOP paints the primary colour only over the spinner background's opaque pixels, so
        // its shape is kept.
        bottle_receipt_sp_delivered.background.setColorFilter(
            PorterDuffColorFilter(
                androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.bottle_receipt_record)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
    }

    // Validates the form and sends the bottle receipt.
    override fun onRightButtonClick() {
        // Checked first, so the required-field checks below never run while no child is tagged.
        if (selectedChildren.isEmpty()) {
            return showMessageRes(R.string.please_tag_a_child)
        }
        if (!UiUtils.validateRequired(bottle_receipt_edt_milk_type)) return
        if (!UiUtils.validateRequired(bottle_receipt_edt_fridge_time)) return
        // Several children may be tagged, but only the first one's name and id go into the
        // request.
        val childName = selectedChildren[0].name
        val childId = selectedChildren[0].id
        // The visual check box goes to "VisualCheck", and the checked box to "Checked".
        val visualCheck = bottle_receipt_cb_visual_check.isChecked
        val isChecked = bottle_receipt_cb_checked.isChecked
        val milkType = bottle_receipt_edt_milk_type.text.toString()
        val fridgeTime = bottle_receipt_edt_fridge_time.text.toString()
        // The spinner holds strings from noOfBottles, so each entry must be integer text for toInt
        // to succeed.
        val deliver = (bottle_receipt_sp_delivered.selectedItem as String).toInt()
        val attendancePresenter = presenter
        val child = childName!!
        // The loading indicator is raised through the presenter's view before the request is
        // built.
        attendancePresenter.view?.showLoading()
        val json = JsonObject()
        json.addProperty("Token", UserSession.getToken())
        json.addProperty("Child", child)
        json.addProperty("StaffId", UserSession.getUserId())
        json.addProperty("ChildId", childId)
        json.addProperty("Bottles", deliver)
        json.addProperty("Checked", isChecked)
        json.addProperty("MilkType", milkType)
        json.addProperty("FridgeTime", fridgeTime)
        json.addProperty("VisualCheck", visualCheck)
        json.addProperty("Staff", UserSession.getUsername())
        json.addProperty("CentreId", UserSession.getCentreId())
        json.addProperty("Centre", UserSession.getCentreName())
        val body = JsonObject()
        f20.d(body, "bottles", json).dataApi.addBelviRen(body).x(AttendanceCallback(attendancePresenter))
    }

    fun setupMilkTypePopup() {
        val milkTypes = resources.getStringArray(R.array.bottle_milk_type)
        milkTypePopup = ListPopupWindow(this).apply {
            setAdapter(MilkTypeAdapter(this@BelviRenActivity, milkTypes))
            anchorView = bottle_receipt_edt_milk_type
            // Built hidden during initData; the arrow beside the milk type field shows it.
            setOnItemClickListener(MilkTypeItemClickListener(milkTypes, this@BelviRenActivity))
        }

    }

    /**
     * A false result leaves every field as it was, so the user can send again without re-entering
     * anything.
     */
    override fun showAddedResult(result: Boolean) {
        if (result) {
            showMessageRes(R.string.bottle_receipt_recorded)
            // Emptying the list makes the next send stop at the tag-a-child check until a child is
            // picked again.
            selectedChildren.clear()
            bottle_receipt_edt_milk_type.setText("")
            bottle_receipt_edt_child_name.setText("")
            bottle_receipt_edt_fridge_time.setText("")
            bottle_receipt_cb_checked.isChecked = false
            bottle_receipt_cb_visual_check.isChecked = false
            // Resets the bottle count to the first entry without the selection animation.
            bottle_receipt_sp_delivered.setSelection(0,false)
        }
    }

    public override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, or a cancelled result, leave the current selection
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 107) {
            selectedChildren =
                data?.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>
            // An empty returned list still replaces the old one but leaves the name field showing
            // its previous text.
            if (selectedChildren.isNotEmpty()) {
                bottle_receipt_edt_child_name.setText(selectedChildren[0].name)
            }

        }
    }

}
