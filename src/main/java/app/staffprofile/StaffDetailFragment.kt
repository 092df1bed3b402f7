/*
 * Fills a staff profile screen from the UserEntity passed under "INTENT_STAFF" in the fragment
 * arguments; when it is absent nothing is filled. initViews loads the photo, description and
 * display name and attaches a ClickHandler to the view-profile text. The phone row is shown or
 * hidden depending on privacy and UiUtils.isParentUser(). When that check is true, position,
 * qualification and medical sections are built from the user's data; otherwise all three are
 * hidden. Every view lookup is force-unwrapped, so the layout must contain each of these ids.
 */
package app.staffprofile

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.base.BaseFragment
import app.config.UiUtils
import app.evacuation.ClickHandler
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CustomClickTextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class StaffDetailFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_staff_profile_detail

    override fun initViews() {
        val user = requireArguments().getSerializable("INTENT_STAFF") as UserEntity?
        if (user != null) {
            activityOrThrow.also { activity ->
                (findCachedView(ViewIds.staff_detail_imv) as ImageView?)!!.apply {
                    UiUtils.loadImage(activity, this, user.id, "staff", false)
                }
            }

            (findCachedView(ViewIds.staff_detail_tv_des) as CustomClickTextView?)!!.apply {
                this.text = user.profile
            }

            (findCachedView(ViewIds.staff_detail_tv_name) as CustomClickTextView?)!!.apply {
                // Uses username when it has text; for example, a null or empty username shows name
                // instead.
                this.text = if (user.username.isNullOrEmpty()) user.name else user.username
            }
            (findCachedView(ViewIds.staff_detail_tv_view) as CustomClickTextView?)!!.apply {
                // The handler receives the fragment and the whole user, so the click acts on this
                // staff member.
                setOnClickListener(ClickHandler(6, this@StaffDetailFragment, user))
            }

            // All three must hold for the number to show: the number is not private,
            // isParentUser() is false, and contactNo is non-empty. Otherwise the row is set to
            // GONE.
            if (user.isContactNoPrivate.not() && UiUtils.isParentUser().not() && user.contactNo.isNullOrEmpty()
                    .not()
            ) {
                (findCachedView(ViewIds.staff_detail_tv_phone_no) as CustomClickTextView?)!!.apply {
                    visibility = View.VISIBLE
                    this.text = user.contactNo
                }
            } else {
                (findCachedView(ViewIds.staff_detail_tv_phone_no) as CustomClickTextView?)!!.apply {
                    visibility = View.GONE
                }
            }
            // The position, qualification and medical sections are built only on this path; the
            // else branch hides all three.
            if (UiUtils.isParentUser()) {
                if (user.registeredPositions.isNullOrEmpty()) {
                    (findCachedView(ViewIds.staff_detail_ll_positions) as LinearLayout?)!!.apply {
                        visibility = View.GONE
                    }
                } else {
                    (findCachedView(ViewIds.staff_detail_ll_positions) as LinearLayout?)!!.apply {
                        visibility = View.VISIBLE
                    }
                    // Each registered position becomes one chip. Known codes get readable labels,
                    // so "RL" shows as "Room Leader". Any other value is shown exactly as stored.
                    user.registeredPositions?.forEach {
                        (findCachedView(ViewIds.staff_detail_chip_group_positions) as ChipGroup?)!!.let { chipGroup ->
                            (LayoutInflater.from(context).inflate(
                                R.layout.item_chip_choice,
                                chipGroup,
                                false,
                            ) as Chip).apply {
                                // A fresh generated id gives each inflated chip its own id,
                                // because they all come from the same layout.
                                this.id = View.generateViewId()
                                this.text = when (it) {
                                    "DI" -> "Director"
                                    "NS" -> "Nominated Supervisor"
                                    "RP" -> "Responsible Person"
                                    "RL" -> "Room Leader"
                                    "DRL" -> "Deputy Room Leader"
                                    "EL" -> "Educational Leader"
                                    "CE" -> "Casual Educator"
                                    "ED" -> "Educator"
                                    "AD" -> "Assistant Director"
                                    "FE" -> "Float Educator"
                                    "ECT" -> "Early Childhood Teacher (ECT)"
                                    "ADM" -> "Administration"
                                    "CHEF" -> "Chef"
                                    "CLEANER" -> "Cleaner"
                                    "OPS" -> "Operations Manager"
                                    "APO" -> "Approved Provider/Owner"
                                    "Bachelors" -> "Bachelors Degree"
                                    "Masters" -> "Masters Degree"
                                    else -> it
                                }
                                // Checked but not checkable, so the chip looks selected and a tap
                                // cannot clear it.
                                this.isChecked = true
                                this.isCheckable = false
                            }.also { view ->
                                chipGroup.addView(view)
                            }
                        }
                    }
                }

                // The qualification is one string, so it fills a single existing chip rather than
                // adding chips to a group.
                if (user.qualification.isNullOrEmpty()) {
                    (findCachedView(ViewIds.staff_detail_ll_qualification) as LinearLayout?)!!.apply {
                        visibility = View.GONE
                    }
                } else {
                    (findCachedView(ViewIds.staff_detail_ll_qualification) as LinearLayout?)!!.apply {
                        visibility = View.VISIBLE
                    }
                    (findCachedView(ViewIds.staff_detail_chip_qualification) as Chip?)!!.apply {
                        this.text = user.qualification
                    }
                }
                if (user.medicalQualifications.isNullOrEmpty()) {
                    (findCachedView(ViewIds.staff_detail_ll_medicals) as LinearLayout?)!!.apply {
                        visibility = View.GONE
                    }
                } else {
                    (findCachedView(ViewIds.staff_detail_ll_medicals) as LinearLayout?)!!.apply {
                        visibility = View.VISIBLE
                    }
                    // Medical qualifications are shown with their raw text, with no code-to-label
                    // mapping as for positions.
                    user.medicalQualifications?.forEach {
                        (findCachedView(ViewIds.staff_detail_chip_group_medicals) as ChipGroup?)!!.let { chipGroup ->
                            (LayoutInflater.from(context).inflate(
                                R.layout.item_chip_choice,
                                chipGroup,
                                false,
                            ) as Chip).apply {
                                this.id = View.generateViewId()
                                this.text = it
                                this.isChecked = true
                                this.isCheckable = false
                            }.also { view ->
                                chipGroup.addView(view)
                            }
                        }
                    }
                }
            } else {
                (findCachedView(ViewIds.staff_detail_ll_positions) as LinearLayout?)!!.apply {
                    visibility = View.GONE
                }
                (findCachedView(ViewIds.staff_detail_ll_qualification) as LinearLayout?)!!.apply {
                    visibility = View.GONE
                }
                (findCachedView(ViewIds.staff_detail_ll_medicals) as LinearLayout?)!!.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
