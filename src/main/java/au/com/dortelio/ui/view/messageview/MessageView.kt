/*
 * Shows one message post as a card: sender, time, text with clickable links, attached media, tag
 * and like counters, read state, an options menu and an inline comment list. setMedia must run
 * first, because it stores the activity, the message entity and the callback that the click
 * handlers and the request callback later rely on. User actions go through onClick, onItemClick
 * and onDoubleTap, mostly to MessageRequestHelper, and its replies come back through the callback
 * object, which updates the entity and redraws parts of the card. Child views are found by id
 * through findCachedView, which memoises each lookup.
 */
package au.com.dortelio.ui.view.messageview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView
import au.com.dortelio.ui.view.thumbmediaview.ThumbMediaView
import app.reflection3.StaffAdapter
import app.board.ItemClickListener
import com.chauthai.swipereveallayout.SwipeRevealLayout
import app.ui.RecyclerDivider
import app.excursion.DismissDialogListener
import app.resources2.ViewIds
import app.attendance.ActionClickListener3
import listener.MediaClickListener
import app.messageview.MessageActionCallback
import app.messageview.MessageCommentCallback
import app.messageview.MessageLinkSpan
import app.messageview.MessageOptionsMenuListener
import app.messageview.MessageRequestHelper
import app.messageview.MessageTextWatcher
import app.mvp.BaseView
import prefs.AppPrefs
import app.analytics.UserSession
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import app.config.YoutubeUtils
import java.util.Date

class MessageView : RelativeLayout, View.OnClickListener, MediaClickListener {

	/**
	 * Shared by the like, mark-read and other requests; every reply is delivered to the callback
	 * object below.
	 */
	private val api: MessageRequestHelper = MessageRequestHelper()

	/**
	 * Assigned only in setMedia; a click or callback that reaches it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var media: MediaEntity
	lateinit var messageCallback: MessageActionCallback

	/**
	 * Comma-joined list built in setMedia from the post's extracted video ids followed by the
	 * entity's own media URLs; onItemClick indexes into it by position.
	 */
	lateinit var mediaUrl: String

	lateinit var act: BaseActivity
	lateinit var activityView: BaseView

	/**
	 * Whether the current user is among the likers; updateLikeCount reads it to pick the filled or
	 * outlined icon.
	 */
	private var liked: Boolean = false

	private var viewCache: HashMap<Int, View> = HashMap()

	/**
	 * Receives the results of requests made through api and writes them back into this card.
	 */
	val callback = object : MessageCommentCallback {
		override fun setCommentCount(size: Int) {
			// The liked flag is flipped before the redraw so the icon drawn by updateLikeCount
			// matches the new state.
			liked = !liked
			updateLikeCount(size)
		}

		override fun onLikeUpdated(success: Boolean) {
			// On success the unread badge is removed and the read label hidden but kept in layout;
			// on failure only a message is shown.
			if (success) {
				findCachedView(ViewIds.view_message_imv_new).visibility = View.GONE
				findCachedView(ViewIds.view_message_tv_read).visibility = View.INVISIBLE
			}
			else {
				act.showMessageRes(R.string.booking_error)
			}
		}

		override fun onCommented(saved: Boolean) {
			activityView.hideLoading()

			if (saved) {
				// The keyboard is hidden only when some view in the activity holds focus.
				act.currentFocus?.also { view ->
					val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(view.windowToken, 0)
				}

				// The saved comment is built locally from the session user and the current time,
				// so it appears without reloading the message.
				val entity = CommentEntity()
				val date = BaseEntity().DateEntity(Date().time)
				entity.staff = UserSession.getUsername()
				entity.staffId = UserSession.getUserId()
				// The box must be read here, before it is cleared a few lines below, or the stored
				// comment would be empty.
				entity.comment = (findCachedView(ViewIds.add_comment_edt_message) as CustomEditText).text.toString()
				entity.dateAdded = date
				if (media.messageComments == null) {
					media.messageComments = ArrayList()
				}
				// media.data seeds the comment box in setMedia, so blanking it keeps a rebind from
				// restoring the posted text.
				media.data = ""
				media.messageComments!!.add(entity)

				(findCachedView(ViewIds.add_comment_edt_message) as CustomEditText).setText("")
				renderComments()
			}
		}

		override fun onCommentDeleted(success: Boolean) {}

		// Nothing happens on failure apart from hiding the loading indicator.
		override fun onPostDeleted(success: Boolean) {
			act.hideLoading()
			if (success) {
				act.showMessageRes(R.string.message_deleted)
				messageCallback.onDeleteDismissed()
			}
		}

		override fun onReported(success: Boolean) {
			messageCallback.onPin()
		}
	}

	override fun onItemClick(
		position: Int,
		view: View,
		type: Any?
	) {
		// Position indexes the same comma split that setMedia built; e.g. with "id1,doc.pdf",
		// position 1 ends in .pdf and opens through Navigator, while position 0 opens
		// PreviewActivity with the whole list and the start index.
		val media = mediaUrl.split(",")

		if (media[position].endsWith(".pdf"))
			Navigator.openPdfOrWebUrl(act,media[position],"")
		else {
			val intent = Intent(context, PreviewActivity::class.java)
			intent.putExtra("intent_preview_media", mediaUrl)
			intent.putExtra("intent_preview_is_local", false)
			intent.putExtra("intent_preview_media_post", position)
			context.startActivity(intent)
		}
	}


	override fun onDoubleTap(view: View) {
		toggleLike()
	}

	constructor(context: Context)
			: super(context) {
		initView(context)
	}

	constructor(
		context: Context,
		attrs: AttributeSet?
	) : super(context, attrs) {
		initView(context)
	}

	constructor(
		context: Context,
		attrs: AttributeSet? , defStyleAttr: Int
	) : super(
		context, attrs, defStyleAttr
	) {
		initView(context)
	}

	/**
	 * The tablet layout is inflated as a throwaway only to test whether that resource holds a view
	 * with id layout_tablet; when it does, the tablet spacer in this card is shown.
	 */
	private fun initView(context: Context) {
		inflate(context, R.layout.layout_message_view, this)

		val viewTablet = LayoutInflater.from(context)
			.inflate(
				R.layout.layout_tablet, null
			)
			.findViewById<View>(R.id.layout_tablet)

		if (viewTablet != null) {
			findCachedView(ViewIds.view_message_v_tablet).visibility = View.VISIBLE
		}
	}

	fun setMedia(
		act: BaseActivity, media: MediaEntity,
		messageCallback: MessageActionCallback
	) {

		this.act = act
		this.activityView = act as BaseView
		this.media = media
		this.messageCallback = messageCallback

		// Example: if the post yields "id1" and media.mediaUrl is "a.jpg", the result is
		// "id1,a.jpg"; with no video ids it is just "a.jpg", so no leading comma appears.
		mediaUrl = YoutubeUtils.extractVideoIds(media.post)

		val split = ","
		if (mediaUrl.isNotEmpty() && !media.mediaUrl.isNullOrEmpty()) {
			mediaUrl += split
		}

		mediaUrl += (media.mediaUrl ?: "")

		if (mediaUrl.isNotEmpty()) {
			findCachedView(ViewIds.view_message_ll_media).visibility = View.VISIBLE

			// A media child is created only when the container is empty; a later setMedia call
			// reuses that first child and only passes it new data.
			val view = if ((findCachedView(ViewIds.view_message_ll_media) as LinearLayout).childCount == 0) {
				val view: View

				// A missing preference, or a true value, selects the thumbnail view; only an
				// explicit false selects the pager.
				if (AppPrefs.preferences?.getBoolean("pref_setting_timeline_type", true) != false) {
					view = ThumbMediaView(act, null)
					(findCachedView(ViewIds.view_message_ll_media) as LinearLayout).addView(view)
				}
				else {
					view = PagerMediaView(act, null)

					(findCachedView(ViewIds.view_message_ll_media) as LinearLayout).addView(view)
				}

				view
			}
			else {
				(findCachedView(ViewIds.view_message_ll_media) as LinearLayout).getChildAt(0)
			}

			when (view) {
				is ThumbMediaView -> {
					view.setMedia(mediaUrl, this)
				}
				is PagerMediaView -> {
					view.setMedia(mediaUrl, this)
				}
			}
		}
		else {
			(findCachedView(ViewIds.view_message_ll_media) as LinearLayout).visibility = View.GONE
		}


		// The tag counter is shown only when both the id and the name lists are present and
		// non-empty; the label shows the number of ids.
		if (media.staffIds.isNullOrEmpty() || media.staffNames.isNullOrEmpty()) {
			findCachedView(ViewIds.view_message_v_empty).visibility = View.VISIBLE

			(findCachedView(ViewIds.view_message_tv_tag) as CustomClickTextView).visibility = View.GONE
		}
		else {
			findCachedView(ViewIds.view_message_v_empty).visibility = View.GONE

			(findCachedView(ViewIds.view_message_tv_tag) as CustomClickTextView).apply {
				visibility = View.VISIBLE
				text = media.staffIds?.size.toString()
			}
		}

		val user = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""

		// a match sets the liked state; no match leaves it unliked
		liked = false
		// The user id from preferences is compared with each like's staffId.
		if (media.messageLikes?.isNotEmpty() == true) {
			if (media.messageLikes!!.any { it.staffId == user }) {
				liked = true
			}
		}

		// like count & like button
		updateLikeCount(media.likes)

		// sender name
		(findCachedView(ViewIds.view_message_txt_username) as CustomClickTextView).text = media.username

		// time
		media.dateAdded?.getTimeAgo(act).also {
			(findCachedView(ViewIds.view_message_txt_time) as CustomClickTextView).text = it
		}

		// sender image
		UiUtils.loadImage(
			context, findCachedView(ViewIds.view_message_imv_avatar) as CircularImageView,
			media.userId, "staff", false
		)

		// message
		(findCachedView(ViewIds.view_message_ll_msg) as LinearLayout).removeAllViews()

		val links = media.post

		if (!links.isNullOrEmpty()) {
			(findCachedView(ViewIds.view_message_ll_msg) as LinearLayout).renderLinks(
				links, this,
				act
			)
		}

		// comments
		findCachedView(ViewIds.view_message_ll_comments).visibility =
			if (media.isSelected) View.GONE
			else View.VISIBLE
		// Clears any fade left over from the comment toggle in onClick, so a leftover end listener
		// cannot set the list to GONE after this bind, and restores full opacity.
		findCachedView(ViewIds.view_message_ll_comments).animate().setListener(null).cancel()
		findCachedView(ViewIds.view_message_ll_comments).alpha = 1F

		// menu
		val staffType = AppPrefs.preferences?.getString("pref_staff_type", "") ?: ""

		(findCachedView(ViewIds.view_message_imv_options) as ImageView).visibility = if (user == media.userId || staffType == "admin") View.VISIBLE
		else View.GONE

		// A post counts as seen when the user wrote it or appears in its read confirmations; a
		// null confirmation list counts as unseen unless the user is the author.
		val seen = media.userId == user || (media.readConfirmation?.any { it.staffId == user } ?: false)

		if (seen) {
			findCachedView(ViewIds.view_message_imv_new).visibility = View.GONE
			findCachedView(ViewIds.view_message_tv_read).visibility = View.INVISIBLE
		}
		else {
			findCachedView(ViewIds.view_message_imv_new).visibility = View.VISIBLE
			findCachedView(ViewIds.view_message_tv_read).visibility = View.VISIBLE
		}

		findCachedView(ViewIds.view_message_imv_pinned).visibility = if (!media.isPinned) View.GONE else View.VISIBLE

		// render comments
		renderComments()

		(findCachedView(ViewIds.add_comment_edt_message) as CustomEditText).addTextChangedListener(MessageTextWatcher(this))
		(findCachedView(ViewIds.add_comment_edt_message) as CustomEditText).setText(media.data)
		(findCachedView(ViewIds.add_comment_btn_send) as ImageButton).setOnClickListener(
			ActionClickListener3(
				9, this
			)
		)

		// click
		with(findCachedView(ViewIds.view_message_tv_tag) as CustomClickTextView) {
			setOnClickListener(this@MessageView)
		}

		(findCachedView(ViewIds.view_message_tv_tag) as CustomClickTextView).setOnClickListener(this)
		(findCachedView(ViewIds.view_message_tv_read) as CustomClickTextView).setOnClickListener(this)
		(findCachedView(ViewIds.view_message_btn_info) as CustomImageButton).setOnClickListener(this)
		(findCachedView(ViewIds.view_message_tv_likes) as CustomClickTextView).setOnClickListener(this)
		(findCachedView(ViewIds.view_message_tv_comment) as CustomClickTextView).setOnClickListener(this)
		(findCachedView(ViewIds.view_message_imv_options) as ImageView).setOnClickListener(this)
	}

	// Adds the post text to the group, with its web links made clickable
	private fun ViewGroup.renderLinks(text: String, messageView: MessageView, activity: BaseActivity) {
		// Each call adds a new TextView, so the caller clears the container first, as setMedia
		// does.
		val textView = LayoutInflater.from(messageView.context)
			.inflate(R.layout.layout_item_home_post, null, false) as TextView

		// Without this movement method, taps on the spans would not reach the MessageLinkSpan
		// handlers.
		textView.movementMethod = LinkMovementMethod.getInstance()
		// The SPANNABLE buffer type is what makes the cast to Spannable below valid.
		textView.setText(text, TextView.BufferType.SPANNABLE)

		val spannable = textView.text as Spannable
		val matcher = Patterns.WEB_URL.matcher(text)
		// Every Patterns.WEB_URL match gets its own span over the exact matched range.
		while (matcher.find()) {
			val url = matcher.group(0)
			if (!url.isNullOrEmpty()) {
				spannable.setSpan(
					MessageLinkSpan(url, messageView, activity),
					matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
				)
			}
		}

		this.addView(textView)
		textView.setOnClickListener(messageView)
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			// Ids and names are paired by index, so names must be at least as long as ids or the
			// lookup throws.
			R.id.view_message_tv_tag -> {
				val users = ArrayList<UserEntity>()

				val ids = media.staffIds
				val names = media.staffNames
				if (ids != null && names != null) {
					ids.forEachIndexed { index, id ->
						val userEntity = UserEntity()
						userEntity.id = id
						userEntity.name = names[index]

						users.add(userEntity)
					}
				}

				showUserList(act.getString(R.string.tagged), users)
			}

			// Sends the read request; the result reaches the callback object.
			R.id.view_message_tv_read -> {
				api.markAsRead(media.id, callback)
			}

			R.id.view_message_tv_likes -> {
				toggleLike()
			}

			// Admins are matched case-insensitively and get pin (only while unpinned), edit and
			// delete; the author gets edit and delete; everyone else sees only the menu's default
			// items.
			R.id.view_message_imv_options -> {
				PopupMenu(
					act, view, Gravity.BOTTOM
				).apply {
					setOnMenuItemClickListener(MessageOptionsMenuListener(this@MessageView))
					inflate(R.menu.view_message_options)

					val staffType = AppPrefs.preferences?.getString("pref_staff_type", "")
					if ((staffType ?: "").equals("admin", true)) {
						if (!media.isPinned) {
							menu.findItem(R.id.view_message_option_pin).isVisible = true
						}
						menu.findItem(R.id.view_message_option_edit).isVisible = true
						menu.findItem(R.id.view_message_option_delete).isVisible = true
					}
					else if (media.userId == (AppPrefs.preferences?.getString("pref_user_id", "") ?: "")) {
						menu.findItem(R.id.view_message_option_edit).isVisible = true
						menu.findItem(R.id.view_message_option_delete).isVisible = true
					}
				}.also {
					it.show()
				}
			}

			// With no likes, no dialog is opened.
			R.id.view_message_btn_info -> {
				val users = ArrayList<UserEntity>()

				val likes = media.messageLikes
				if (likes.isNullOrEmpty()) {
					return
				}

				likes.forEach {
					val userEntity = UserEntity()
					userEntity.id = it.staffId
					userEntity.name = it.staff
					users.add(userEntity)
				}

				showUserList(act.getString(R.string.title_likes), users)
			}

			R.id.view_message_tv_comment -> {
				// media.isSelected records that comments are collapsed, and setMedia reads it to
				// restore the same state on the next bind.
				if ((findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).visibility == View.VISIBLE) {
					media.isSelected = true

					(findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).animate().alpha(0F)
						.setListener(object : AnimatorListenerAdapter() {
							// The list is set to GONE only after the fade ends, so it fades out
							// before it gives up its space.
							override fun onAnimationEnd(animation: Animator) {
								(findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).visibility = View.GONE
							}
						})
				}
				else {
					// Expanding makes the list visible at zero opacity first, then fades it in.
					media.isSelected = false

					(findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).visibility = View.VISIBLE
					(findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).alpha = 0F
					(findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).animate().alpha(1F).setListener(null)
				}
			}
		}
	}

	/**
	 * Only sends the request; the icon and count change when the reply arrives through the
	 * callback.
	 */
	fun toggleLike() {
		val messageId = media.id
		api.like(messageId, callback)
	}

	/**
	 * Example: count 3 with liked true shows "3" with the filled icon and the likers button; a
	 * count of 0 or less shows no text, the plain icon and hides that button.
	 */
	fun updateLikeCount(count: Int) {
		if (count > 0) {
			(findCachedView(ViewIds.view_message_tv_likes) as CustomClickTextView).text = String.format("%s", count)
			(findCachedView(ViewIds.view_message_tv_likes) as CustomClickTextView).setCompoundDrawablesWithIntrinsicBounds(
				if (liked) R.drawable.ic_action_liked
				else R.drawable.ic_action_like_border, 0, 0, 0
			)

			findCachedView(ViewIds.view_message_v_empty1).visibility = View.GONE
			(findCachedView(ViewIds.view_message_btn_info) as CustomImageButton).visibility = View.VISIBLE
		}
		else {
			findCachedView(ViewIds.view_message_v_empty1).visibility = View.VISIBLE
			(findCachedView(ViewIds.view_message_btn_info) as CustomImageButton).visibility = View.GONE

			(findCachedView(ViewIds.view_message_tv_likes) as CustomClickTextView).text = ""
			(findCachedView(ViewIds.view_message_tv_likes) as CustomClickTextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_like, 0, 0, 0)
		}
	}

	/**
	 * Rebuilds the whole list from media.messageComments each time and sets the counter to its
	 * size, or "0" when it is null or empty.
	 */
	fun renderComments() {
		(findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).removeAllViews()
		val inflater = LayoutInflater.from(act)

		if (media.messageComments.isNullOrEmpty()) {
			(findCachedView(ViewIds.view_message_tv_comment) as CustomClickTextView).text = "0"
		}
		else {
			(findCachedView(ViewIds.view_message_tv_comment) as CustomClickTextView).apply {
				text = media.messageComments!!.size.toString()

				media.messageComments!!.forEach { comment ->
					val view = inflater.inflate(
						R.layout.item_message_comment, findCachedView(ViewIds.view_message_ll_comments) as LinearLayout, false
					)

					// Each row is inflated without attaching to the parent and added at the end,
					// after its fields and listeners are set.
					view.findViewById<CustomClickTextView>(ViewIds.item_message_comment_txt_msg).text = comment.comment
					view.findViewById<CustomTextView>(ViewIds.item_message_comment_txt_username).text = comment.staff
					// Every comment needs a dateAdded here, or the !! throws.
					view.findViewById<CustomTextView>(ViewIds.item_message_comment_txt_time).text = comment.dateAdded!!.getTimeAgo(
						act
					)

					val layoutSwipe = view.findViewById<SwipeRevealLayout>(
						ViewIds.item_message_swipe_layout
					)

					// Dragging, which reveals the delete button, is locked unless the stored user
					// type is admin or the user wrote the comment.
					layoutSwipe.setLockDrag(
						(AppPrefs.preferences?.getString("pref_user_type", "") ?: "") != "admin" &&
								(AppPrefs.preferences?.getString("pref_user_id", "") ?: "") != comment.staffId
					)

					view.findViewById<CustomClickTextView>(ViewIds.item_message_comment_btn_delete).setOnClickListener(
						ItemClickListener(this@MessageView, comment, view, 1)
					)

					UiUtils.loadImage(act, view.findViewById<CircularImageView>(ViewIds.item_message_comment_imv_avatar), comment.staffId, "staff", false)

					(findCachedView(ViewIds.view_message_ll_comments) as LinearLayout).addView(view)
				}
			}
		}

	}

	/**
	 * Opens a modal list of users in a dialog that cannot be cancelled; the dialog's own OK and
	 * Cancel views are hidden and the builder's OK button closes it.
	 */
	@SuppressLint("InflateParams")
	fun showUserList(title: String, users: ArrayList<UserEntity>) {
		val builder = AlertDialog.Builder(act)

		val view = LayoutInflater.from(act).inflate(
			R.layout.dialog_reflection_staffs, null
		)

		builder.setTitle(title)
		builder.setCancelable(false)
		builder.setView(view)

		view.findViewById<CustomClickTextView>(
			ViewIds.dialog_reflection_staffs_btn_cancel
		).visibility = View.GONE
		view.findViewById<CustomClickTextView>(
			ViewIds.dialog_reflection_staffs_btn_ok
		).visibility = View.GONE

		val rvStaffs = view.findViewById<RecyclerView>(ViewIds.dialog_rv_reflection_staffs)
		val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
		// The layout manager and divider are set only when the list view is found.
		if (rvStaffs != null) {
			rvStaffs.setHasFixedSize(true)
			rvStaffs.layoutManager = layoutManager
			rvStaffs.addItemDecoration(
				RecyclerDivider(
					act, R.drawable.divider_line_primary
				)
			)
		}

		view.findViewById<RecyclerView>(
			ViewIds.dialog_rv_reflection_staffs
		).adapter = StaffAdapter(act, users, false)

		builder.setPositiveButton(
			act.getText(R.string.ok), DismissDialogListener(1)
		)

		builder.create().show()
	}

	/**
	 * Memoises findViewById by id; the id must exist in the inflated layout, otherwise the !!
	 * throws on the first lookup.
	 */
	fun findCachedView(id: Int): View {
		var view = viewCache[id]
		if (view == null) {
			view = findViewById(id)
			// A missing id is not cached, so each later call searches again before throwing.
			if (view != null) {
				viewCache[id] = view
			}
		}

		return view!!
	}

	companion object {
		const val zero = 0
		const val defaultIndex = 0
	}
}
