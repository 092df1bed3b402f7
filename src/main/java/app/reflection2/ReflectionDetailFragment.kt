/*
 * Shows one staff reflection taken from the fragment arguments and lets its author or a team
 * member open it for editing. initViews passes the argument to showReflection, which fills the
 * title, text and date, reveals the notes, feedback, type, members and media sections only when
 * they have content, and shows an edit button to permitted users. That right toolbar button leads
 * to ReflectionActivity through hideKeyboard, and onActivityResult feeds the edited reflection
 * back into showReflection. Team members load through an observable tied to the title view, and a
 * delayed task is posted to the main thread last.
 */
package app.reflection2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.reflection.ReflectionMembersAdapter
import app.base.BaseFragment
import prefs.AppPrefs
import app.resources2.ViewIds
import io.reactivex.internal.operators.observable.ObservableCreate as CentreLoadCallback
import functions.RxFunctions
import observers.ConsumerObserver
import extensions.ExtentionsKt
import app.ui.text.TitleTextSource
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReflectionEntity
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.MediaView

class ReflectionDetailFragment : BaseFragment() {
  @JvmField var mMemberAdapter: ReflectionMembersAdapter? = null
  var reflectionEntity: ReflectionEntity? = null
  override fun getLayoutId(): Int {
    return R.layout.fragment_reflection_detail
  }

  @SuppressLint("CheckResult")
  override fun initViews() {
    val data: Bundle? = getArguments()
    // The BUNDLE_REFLECTION_DETAIL argument must be present and a ReflectionEntity, since the cast
    // is to a non-null type.
    showReflection(data?.getSerializable("BUNDLE_REFLECTION_DETAIL") as ReflectionEntity)
  }

  override fun setupToolbar() {
    super.setupToolbar()
    // The right button starts hidden; showReflection turns it into the edit button only for users
    // allowed to edit.
    requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setVisibility(View.INVISIBLE)
    requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    requireView().findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.reflection)
  }

  override fun navigateBack() {
    setRefreshing2(false)
  }

  @SuppressLint("CheckResult")
  fun showReflection(reflectionEntity: ReflectionEntity) {
    showLoading()
    this.reflectionEntity = reflectionEntity
    // The signed-in user id comes from preferences, falling back to an empty string when the
    // preferences or the key are missing.
    val userId: String = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
    // The author and the team members of the reflection may edit it
    if (userId == reflectionEntity.staffId) {
      requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setVisibility(View.VISIBLE)
      requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_edit)
    } else {
      val teamMembers: List<String>? = this.reflectionEntity?.teamMembers
      // A user who is not the author needs a non-empty team list containing their id; a null or
      // empty list leaves the button hidden.
      if (!(teamMembers == null || teamMembers.isEmpty())) {
        if (this.reflectionEntity?.teamMembers!!.contains(userId)) {
          requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setVisibility(View.VISIBLE)
          requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_edit)
        }
      }
    }
    requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_title).setText(reflectionEntity.title)
    requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_reflection).setText(reflectionEntity.reflection)
    // The pattern quotes Date: as literal text ahead of a month abbreviation, a two-digit day and
    // a four-digit year.
    requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_date).setText(reflectionEntity.dateAdded.getDateString("\'Date: \'MMM dd, yyyy"))
    // Optional sections are only ever made visible here, never hidden again.
    if (!reflectionEntity.notes.isNullOrEmpty()) {
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_lb_notes).setVisibility(View.VISIBLE)
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_notes).setVisibility(View.VISIBLE)
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_notes).setText(reflectionEntity.notes)
    }
    if (!reflectionEntity.managersFeedback.isNullOrEmpty()) {
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_lb_feedback).setVisibility(View.VISIBLE)
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_feedback).setVisibility(View.VISIBLE)
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_feedback).setText(reflectionEntity.managersFeedback)
    }
    if (!reflectionEntity.reflectionType.isNullOrEmpty()) {
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_type).setVisibility(View.VISIBLE)
      val itemTitle: CustomTextView = requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_type)!!
      // The label and the type fill "%s: %s", so label L with type T shows as "L: T".
      ExtentionsKt.formatAndSetText(arrayOf<Any?>(getString(R.string.reflection_type), reflectionEntity.reflectionType), 2, "%s: %s", "format(format, *args)", itemTitle)
    }
    requireView().findViewById<ImageView>(ViewIds.reflection_details_imv_draft).setVisibility(if (reflectionEntity.draft) View.VISIBLE else View.GONE)
    if (reflectionEntity.teamMembers != null) {
      val teamMembers: List<String>? = reflectionEntity.teamMembers
      if (!teamMembers!!.isEmpty()) {
        requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_lb_member).setVisibility(View.VISIBLE)
        requireView().findViewById<RecyclerView>(ViewIds.reflection_detail_rv_member).setVisibility(View.VISIBLE)
        val titleView: CustomTextView = requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_title)!!
        // The team members are loaded once the title view has been laid out
        val source = CentreLoadCallback(TitleTextSource(titleView))
        // CentreLoadCallback is RxJava's ObservableCreate under an import alias, so
        // TitleTextSource becomes the observable's source; MembersLoader takes its value with this
        // fragment and the entity, and errors go to RxFunctions.ERROR_CONSUMER.
        source.subscribe(ConsumerObserver(MembersLoader(this, reflectionEntity), RxFunctions.ERROR_CONSUMER))
        // A redraw and a layout of the title are requested after subscribing, so a layout pass
        // follows once the observer is attached.
        requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_title).invalidate()
        requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_tv_title).requestLayout()
      }
    }
    if (reflectionEntity.mediaUrls.isNullOrEmpty()) {
    } else {
      requireView().findViewById<CustomTextView>(ViewIds.reflection_detail_lb_media).setVisibility(View.VISIBLE)
      requireView().findViewById<MediaView>(ViewIds.reflection_detail_mv_media).setVisibility(View.VISIBLE)
      val itemTitle: MediaView = requireView().findViewById<MediaView>(ViewIds.reflection_detail_mv_media)!!
      // mediaUrls is non-null and non-empty in this branch, so the !! cannot fail.
      itemTitle.setMedia(getActivityOrThrow(), reflectionEntity.mediaUrls!!, null)
    }
    val handler: Handler = Handler(Looper.getMainLooper())
    val r: Runnable = BackgroundTask(0, this, reflectionEntity)
    // BackgroundTask is posted to the main looper and runs 200 ms after the views above have been
    // set.
    val result: Boolean = handler.postDelayed(r, 200)
  }

  override fun hideKeyboard() {
    if (this.reflectionEntity == null) {
    } else {
      // Once an entity has been shown, opens ReflectionActivity with it under
      // intent_program_detail and request code 1; before any showReflection call it does nothing.
      val intent: Intent = Intent(getActivityOrThrow(), ReflectionActivity::class.java)
      intent.putExtra("intent_program_detail", this.reflectionEntity)
      startActivityForResult(intent, 1)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // -1 is Activity.RESULT_OK; any other result, a null intent or a missing extra leaves the view
    // as it is, otherwise the entity read back under intent_program_detail is redrawn in place.
    if (resultCode != -1) {
    } else {
      val reflectionDetail: ReflectionEntity? = if (data == null) null else data.getSerializableExtra("intent_program_detail") as ReflectionEntity?
      if (reflectionDetail == null) {
      } else {
        showReflection(reflectionDetail)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    @JvmField
    val DEFAULT_VALUE: Int = 0
  }
}
