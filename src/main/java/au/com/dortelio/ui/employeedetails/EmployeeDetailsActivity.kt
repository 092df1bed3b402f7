/*
 * Shows the signed-in user's employee details in editable fields and sends the edited values back
 * through the presenter. initData attaches the view and asks the presenter for the user details,
 * which arrive in onUserLoaded and fill each field. The right toolbar button checks four required
 * fields and then passes the text of all sixteen fields to editStaff. The date of birth is read
 * and written as text in the yyyy-MM-dd pattern.
 */
package au.com.dortelio.ui.employeedetails

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import callbacks.StaffPresenter
import callbacks.StaffView
import app.resources2.ViewIds
import app.ui.ui
import app.listener.MultiClickListener
import app.config.UiUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EmployeeDetailsActivity : BaseViewModelActivity<StaffView, StaffPresenter>(), StaffView {
    override fun getLayoutResId(): Int {
        return R.layout.activity_employee_details
    }


    override fun setupToolbar() {
        super.setupToolbar()
        ui<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        ui<AppCompatImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
        ui<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.my_employee_details)

    }

    /**
     * Besides naming the presenter class, this sets the window to resize when the soft keyboard
     * opens, so lower fields such as the bank and USI boxes can still be scrolled into view.
     */
    override fun getPresenterClass(): Class<StaffPresenter> {
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return StaffPresenter::class.java
    }

    /**
     * Only first name, surname, date of birth and email are required, checked in that order; the
     * first that fails validation stops the send. The other twelve fields may go to editStaff as
     * empty strings.
     */
    override fun onRightButtonClick() {
        with(ui<CustomEditText>(ViewIds.employee_details_edt_first_name)) {
            if (!UiUtils.validateRequired(this)) {
                return
            }
        }
        with(ui<CustomEditText>(ViewIds.employee_details_edt_sur_name)) {
            if (!UiUtils.validateRequired(this)) {
                return
            }
        }
        with(ui<CustomEditText>(ViewIds.employee_details_edt_dob)) {
            if (!UiUtils.validateRequired(this)) {
                return
            }
        }
        with(ui<CustomEditText>(ViewIds.employee_details_edt_email)) {
            if (!UiUtils.validateRequired(this)) {
                return
            }
        }
        // The arguments are positional, so this order must match editStaff's parameters exactly.
        // Note that phone comes after bank account rather than next to email.
        presenter.editStaff(
            ui<CustomEditText>(ViewIds.employee_details_edt_first_name).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_sur_name).text.toString(), ui<CustomEditText>(ViewIds.employee_details_edt_dob).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_address).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_suburb).text.toString(), ui<CustomEditText>(ViewIds.employee_details_edt_state).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_postcode).text.toString(),
            ui<CustomEditText>(
                ViewIds.employee_details_edt_email
            ).text.toString(), ui<CustomEditText>(ViewIds.employee_details_edt_emer_contact).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_emer_number).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_next_kin).text.toString(), ui<CustomEditText>(ViewIds.employee_details_edt_tfn).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_bsb).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_bank_account).text.toString(), ui<CustomEditText>(ViewIds.employee_details_edt_phone).text.toString(),
            ui<CustomEditText>(ViewIds.employee_details_edt_usi).text.toString()
        )

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Attached before getUserDetails so that the presenter already has this activity as its
        // view when it answers through onUserLoaded.
        attachView(this@EmployeeDetailsActivity)
        presenter.getUserDetails()
        // The hint shows today's date in the same pattern the field expects; Locale.US keeps the
        // digits and separators ASCII whatever the device locale is.
        val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
        ui<CustomEditText>(ViewIds.employee_details_edt_dob).hint = dateString
        ui<CustomEditText>(ViewIds.employee_details_edt_dob).setOnClickListener(MultiClickListener(5, this))

    }

    /**
     * Fills every field from the loaded entity, overwriting anything typed before the load
     * finished.
     */
    override fun onUserLoaded(details: UserEntity) {
        ui<CustomEditText>(ViewIds.employee_details_edt_first_name).setText(details.firstName)
        // Surname, like the other null fields, just leaves its box empty when missing.
        ui<CustomEditText>(ViewIds.employee_details_edt_sur_name).setText(details.surname)
        // Date of birth is set only when present, and it is formatted with the same yyyy-MM-dd
        // pattern as the hint so that a later send submits it in that form.
        details.dob?.let { ui<CustomEditText>(ViewIds.employee_details_edt_dob).setText((it as BaseEntity.DateEntity).getDateString("yyyy-MM-dd")) }
        ui<CustomEditText>(ViewIds.employee_details_edt_address).setText(details.address)
        ui<CustomEditText>(ViewIds.employee_details_edt_suburb).setText(details.suburb)
        ui<CustomEditText>(ViewIds.employee_details_edt_state).setText(details.state)
        ui<CustomEditText>(ViewIds.employee_details_edt_postcode).setText(details.postCode)
        ui<CustomEditText>(ViewIds.employee_details_edt_email).setText(details.emailAddress)
        ui<CustomEditText>(ViewIds.employee_details_edt_emer_contact).setText(details.emergencyContact)
        ui<CustomEditText>(ViewIds.employee_details_edt_emer_number).setText(details.emergencyContactNo)
        ui<CustomEditText>(ViewIds.employee_details_edt_next_kin).setText(details.nextOfKin)
        ui<CustomEditText>(ViewIds.employee_details_edt_tfn).setText(details.taxId)
        ui<CustomEditText>(ViewIds.employee_details_edt_bsb).setText(details.bankBsb)
        ui<CustomEditText>(ViewIds.employee_details_edt_bank_account).setText(details.bankAccount)
        ui<CustomEditText>(ViewIds.employee_details_edt_phone).setText(details.contactNo)
        ui<CustomEditText>(ViewIds.employee_details_edt_usi).setText(details.usi)
    }
}
