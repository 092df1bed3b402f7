/*
 * Renders one post (a MediaEntity) inside a RelativeLayout: the media strip, tagged children,
 * likes and info button, post text with tappable emails, phone numbers and links, achievement
 * markers and an optional poll. setMedia must run before anything else, because it assigns the
 * lateinit fields (activity, media, callback, baseView, mediaUrl, loggedInUserId) that every click
 * and callback path reads. Taps on child views come back through onClick, which dispatches by view
 * id to menus, dialogs, activity launches, network calls or the caller's PostActionCallback. Poll
 * state lives in pollChartData: setMedia rebuilds it through addPollOption, and the result dialog
 * turns it into percentages. Child views are found once by id and then memoized by getCachedView.
 */
package au.com.dortelio.ui.view.postview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.PollResultEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomRadioButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.HomeColorView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.barchart.BarChart
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView
import au.com.dortelio.ui.view.thumbmediaview.CustomGridMediaView
import au.com.dortelio.ui.view.thumbmediaview.ThumbMediaView

import app.home.LikesAdapter
import app.barchart.BarChartModel
import app.ui.RecyclerDivider
import listener.MediaClickListener
import app.mvp.BaseView
import app.network.DataApiClient
import app.postview.listeners.EmailClickSpan
import app.postview.listeners.LinkClickSpan
import app.postview.listeners.PhoneClickSpan
import app.postview.listeners.PollOtherCheckedListener
import app.postview.listeners.PollOtherFocusListener
import app.postview.listeners.PollVoteConsumer
import app.postview.listeners.PostActionCallback
import post.PostHelper
import app.postview.listeners.PostMenuItemClickListener
import app.postview.listeners.PostViewEditorActionListener
import prefs.AppPrefs
import app.analytics.UserSession
import callbacks.TaskCallbacks
import app.config.ApiCalls
import app.config.NavigatorHolder
import app.config.UiUtils
import app.config.YoutubeUtils

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

/**
 * Implements PostActionCallback itself so helper listeners built with `this` (menu, vote consumer,
 * task callbacks) report back to this view. Most overrides below forward straight to the callback
 * given to setMedia.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
class PostView : RelativeLayout, View.OnClickListener, MediaClickListener, PostActionCallback {


    /**
     * Filled from pref_user_id in setMedia and compared with media.userId to give a post's author
     * edit and delete in the options menu.
     */
    lateinit var loggedInUserId: String
    /**
     * Comma-separated list built in setMedia: video ids taken from the post text come first, then
     * the media.mediaUrl entries. The index handed to onItemClick points into this list.
     */
    lateinit var mediaUrl: String

    /**
     * Adapter position of the bound post; passed unchanged to the callback and to
     * helper.handleLikes.
     */
    @JvmField var position = 0

    lateinit var baseView: BaseView
    /**
     * Maps view id to the child view found for it; filled lazily by getCachedView and never
     * cleared.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    lateinit var activity: BaseActivity

    lateinit var media: MediaEntity
    lateinit var callback: PostActionCallback

    /**
     * Supplies post formatting, marker-span collection and like handling.
     */
    private val helper = PostHelper()

    /**
     * Each constructor inflates layout_post_view into this layout, so the child ids used by
     * getCachedView resolve through findViewById.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_post_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_post_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_post_view, this)
    }

    /**
     * Called by the media views with an index into mediaUrl. A view notification is sent first on
     * every tap. Example: mediaUrl "v1,a.jpg,b.pdf" and position 2 give "b.pdf", which opens the
     * PDF viewer; position 5 returns at once because the list holds only three entries.
     */
    override fun onItemClick(position: Int, view: View, item: Any?) {

        ApiCalls.sendPostNotification(media.id, media.tracks)

        val mediaUrls = mediaUrl.split(",")

        if (position >= mediaUrls.size) return

        var url = mediaUrls[position]
        // PDFs skip the preview screen and open in the PDF viewer, with an empty title when the
        // post has none.
        if (url.endsWith(".pdf")) {
            val title = media.title ?: ""
            if (url.contains(".imgix.net", false)) {
                // imgix-served PDFs are opened from Cloud Storage (its address replaced by the
                // eikoh.storage.url setting when given), the first host label being the bucket
                val uri = Uri.parse(url)
                val cloudStorage = uri.host?.split(".")
                // Example: host "bucket.imgix.net" and path "/x/y.pdf" give the storage base +
                // "bucket" + "/x/y.pdf". Only a missing host leaves the url empty.
                url = if (cloudStorage.isNullOrEmpty())
                    ""
                else
                    System.getProperty("eikoh.storage.url", "https://storage.googleapis.com/") + cloudStorage[0] + uri.path
            }
            val intent = Intent(activity, TimelinePdfViewActivity::class.java)
            intent.putExtra("intent_web_url", url)
            intent.putExtra("intent_web_title", title)
            activity.startActivity(intent)
            return
        }
        // Other media open in the preview with the whole list and the tapped index, so the preview
        // can page through every item of the post.
        val intent = Intent(context, PreviewActivity::class.java)
        intent.putExtra("intent_preview_media", mediaUrl)
        intent.putExtra("intent_preview_is_local", false)
        intent.putExtra("intent_preview_media_post", position)
        context.startActivity(intent)
    }

    /**
     * Ignores the text and only shows the post_muted message.
     */
    override fun onTextAction(text: String?) {
        activity.showMessageRes(R.string.post_muted)
    }

    override fun onTextSelected(text: String?) = callback.onTextSelected(text)

    /**
     * A miss is not stored, so a later call for the same id searches the layout again. A hit is
     * reused for the life of this view.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Renders one text segment as its own TextView in parent. It adds spans for emails, phone
     * numbers and web URLs, then the helper's marker spans, and appends a thin HomeColorView when
     * tag is non-empty.
     */
    @SuppressLint("InflateParams")
    fun addPostText(text: String, parent: LinearLayout, tag: String) {
        val textView = LayoutInflater.from(context).inflate(
            R.layout.layout_item_home_post, null, false
        ) as TextView
        // Lets clickable spans set on the text react to taps instead of the text only being
        // displayed.
        textView.movementMethod = LinkMovementMethod.getInstance()

        // All three matchers scan the original text while spans go on sb. Their offsets line up
        // only because no characters are removed until the marker step further down.
        val sb = SpannableStringBuilder(text)
        Pattern.compile("").matcher(text)

        // Each email match gets its own span. Matches from the different patterns are independent,
        // so one range can carry more than one span.
        val matcherEmail = Patterns.EMAIL_ADDRESS.matcher(text)
        while (matcherEmail.find()) {
            val emailString = matcherEmail.group(0)
            if (!emailString.isNullOrEmpty())
                sb.setSpan(EmailClickSpan(activity, emailString), matcherEmail.start(), matcherEmail.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        Pattern.compile("").matcher(text)

        val matcherPhone = Patterns.PHONE.matcher(text)

        while (matcherPhone.find()) {
            val phoneString = matcherPhone.group(0)
            if (phoneString != null && phoneString.isNotEmpty()) {
                sb.setSpan(
                    PhoneClickSpan(activity, phoneString),
                    matcherPhone.start(),
                    matcherPhone.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Link spans also receive the post's mediaUrl list along with the matched URL.
        val matcherUrl = Patterns.WEB_URL.matcher(text)

        while (matcherUrl.find()) {
            val urlString = matcherUrl.group(0)
            if (urlString != null && urlString.isNotEmpty()) {
                sb.setSpan(
                    LinkClickSpan(activity, urlString, mediaUrl),
                    matcherUrl.start(),
                    matcherUrl.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // helper.collectSpans is called for kinds 1, 2 and 3 on the same builder and adds the
        // spans it produces to boldSpans, which the loop below trims.
        val boldSpans = ArrayList<CharacterStyle>()
        helper.collectSpans(activity, 1, sb, boldSpans)

        helper.collectSpans(activity, 2, sb, boldSpans)

        helper.collectSpans(activity, 3, sb, boldSpans)

        // Drop the marker character at both ends of each collected span
        boldSpans.forEach {
            // Start and end are read again from sb for each removal, because every replace shifts
            // later offsets. Example: a span over "*hi*" at 4..8 becomes 4..7 after the first
            // removal, and the second removes 6..7, leaving "hi" at 4..6.
            sb.replace(
                sb.getSpanStart(it), sb.getSpanStart(it) + 1, ""
            )
            sb.replace(
                sb.getSpanEnd(it) - 1, sb.getSpanEnd(it), ""
            )
        }

        // SPANNABLE keeps the spans attached to the text the TextView holds.
        textView.setText(sb, TextView.BufferType.SPANNABLE)
        parent.addView(textView)

        // A tap on the text itself, outside any span, goes to onClick and is dispatched by this
        // view's id.
        textView.setOnClickListener(this)

        // Only segments that ended at an achievement marker get the separator. The final segment
        // passes an empty tag and stops here.
        if (tag.isEmpty()) return

        val homeColorView = HomeColorView(activity, tag)
        homeColorView.setViewSet(PostViewHeightSetter(homeColorView))

        // The separator starts 1 px high across the full width, with 2 px margins on every side.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        layoutParams.setMargins(2, 2, 2, 2)

        homeColorView.layoutParams = layoutParams
        parent.addView(homeColorView)
    }

    /**
     * Renders the text before the first occurrence of tag and returns what follows the tag.
     * Example: "Well done achievement3 today" with tag "achievement3" renders "Well done " and
     * returns " today". tag must occur in text, or indexOf gives -1 and substring throws.
     */
    fun addPostSegment(
        text: String, parent: LinearLayout, tag: String
    ): String {
        val startIndex = text.indexOf(tag)

        val beforeText = text.substring(
            0, startIndex
        )
        addPostText(beforeText, parent, tag)

        return text.substring(startIndex + tag.length)
    }

    /**
     * Every tap first reports a view of the post with its id and tracks, then is routed by the id
     * of the tapped view.
     */
    override fun onClick(view: View?) {

        ApiCalls.sendPostNotification(media.id, media.tracks)

        when (view?.id) {

            R.id.view_post_imv_options -> {

                val popupMenu = PopupMenu(activity, view, Gravity.BOTTOM)
                popupMenu.setOnMenuItemClickListener(PostMenuItemClickListener(this))
                popupMenu.inflate(R.menu.timeline_options)
                val menu = popupMenu.menu

                // Staff role and user type come from preferences, and each is empty when unset.
                val role = AppPrefs.preferences?.getString("pref_staff_type", "") ?: ""

                var pinTitle = activity.getString(R.string.pin)

                val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""

                // For non-parent users the pin item reads "unpin" on pinned posts. It is visible
                // only to admins, and then only for posts that are (neither private nor draft) or
                // already pinned, since && binds tighter than ||.
                if (userType.isNotEmpty() && !userType.equals("parent", true)) {
                    if (media.isPinned) pinTitle = activity.getString(R.string.unpin)
                    menu.findItem(R.id.home_timeline_option_pin).title = pinTitle

                    menu.findItem(R.id.home_timeline_option_pin).isVisible =
                        when (role) {
                            "admin" -> {
                                menu.findItem(R.id.home_timeline_option_edit).isVisible = true
                                !media.isPrivate && !media.isDraft || media.isPinned
                            }
                            else -> false
                        }

                    // Extending is offered to non-parent users for any post except drafts.
                    menu.findItem(R.id.home_timeline_option_extend).isVisible =
                        !media.isDraft
                }

                // Admins and the post's own author get edit and delete. Everyone else keeps
                // whatever visibility the menu resource declares.
                if(role == "admin"){
                    menu.findItem(R.id.home_timeline_option_edit).isVisible = true
                    menu.findItem(R.id.home_timeline_option_delete).isVisible = true
                }else if(media.userId != null && media.userId == loggedInUserId){
                    menu.findItem(R.id.home_timeline_option_edit).isVisible = true
                    menu.findItem(R.id.home_timeline_option_delete).isVisible = true
                }

                // Registered positions are a comma-separated list. Holding "EL" grants the same
                // feedback option as an admin, for posts not made by a parent.
                val position = AppPrefs.preferences?.getString("pref_registered_positions", "") ?: ""
                val position_arr = position
                        .split(",")

                if (role == "admin" || position_arr.contains("EL")) {
                    if (!media.isParent) menu.findItem(R.id.home_timeline_option_provide_feedback).isVisible =
                        true
                } else {
                    // Users who are neither admin nor EL get the feedback option only on their own
                    // non-parent posts.
                    if (!media.isParent && media.userId == (AppPrefs.preferences?.getString(
                            "pref_user_id", ""
                        ) ?: "")
                    ) {
                        menu.findItem(R.id.home_timeline_option_provide_feedback).isVisible =
                            true
                    }
                }

                popupMenu.show()
            }

            // Parents, or users with no type, open the program details. Other users only see a
            // short snackbar over the icon.
            R.id.view_post_imv_custom_program -> {

                val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""

                if(userType.isEmpty() || userType.equals("parent",true)){
                    NavigatorHolder.Navigator.openProgramDetails(activity, media.programId)
                }else{
                    Snackbar.make(
                        getCachedView(R.id.view_post_imv_custom_program) as ImageView,
                        R.string.curriculum_program,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            // Builds the tagged-children dialog: a header row for "tagged", then one row per
            // comma-separated name. Ids are paired by index, so names beyond the end of
            // childrenIds get no id.
            R.id.view_post_tv_tag -> {

                val currentItem = media

                val children = currentItem.children!!
                val childrenIds = currentItem.childrenIds!!

                val listChildName = ArrayList<UserEntity>()
                val childName = UserEntity()
                childName.setRoomObject(true)
                childName.setRoomName(activity.getString(R.string.tagged))
                listChildName.add(0, childName)

                val arrayStrings =
                    children.split(",").toTypedArray()
                for (child in arrayStrings.indices) {
                    val entity = UserEntity()
                    var name = arrayStrings[child]
                    if (!(AppPrefs.preferences?.getBoolean(
                            "PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false
                        ) ?: false)
                    ) {
                        // First name plus the initial of the second word
                        val parts = arrayStrings[child].trim { it <= ' ' }.split(" ").toTypedArray()
                        // Example: "Mia Rose Lee" becomes "Mia R" when full names are turned off.
                        // A single-word name stays as it is.
                        name = parts[0]
                        if (parts.size > 1 && parts[1].isNotEmpty()) {
                            name = name + " " + parts[1][0]
                        }
                    }
                    entity.child = name
                    if (child < childrenIds.size) entity.childId = childrenIds[child]
                    listChildName.add(entity)
                }

                val builder = AlertDialog.Builder(activity)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_likes, null)
                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.dialog_likes_recycler_view)
                val layoutManager = LinearLayoutManagerWrapper(1, false)
                if (recyclerView != null) {
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.addItemDecoration(RecyclerDivider(activity, R.drawable.divider_line))
                }
                dialogView.findViewById<RecyclerView>(R.id.dialog_likes_recycler_view).adapter =
                    LikesAdapter(activity, listChildName)
                builder.setCancelable(true)
                builder.setView(dialogView)
                val dialog = builder.create()
                // The dialog is created before the OK listener is set so the lambda can dismiss
                // that instance.
                dialogView.findViewById<CustomClickTextView>(R.id.dialog_likes_btn_ok)
                    .setOnClickListener { dialog.dismiss() }
                dialog.show()
            }

            R.id.view_post_tv_likes -> {
                helper.handleLikes(media, position, baseView, this)
            }

            // Three paths: with no likes and no goals the likes dialog opens straight away. With
            // goals and children ids, the goals are saved first, together with a liked-by search
            // when there are likes. Otherwise only the liked-by search runs. Goals without
            // children ids fall through to that last path.
            R.id.view_post_btn_info -> {
                val medias = media
                if (medias.likes == 0 && medias.childrenGoals.isNullOrEmpty()) {
                    NavigatorHolder.Navigator.showLikesDialog(activity, null, medias, null, null)
                    return
                }
                if (!medias.childrenGoals.isNullOrEmpty() && !medias.childrenIds.isNullOrEmpty()) {
                    val goalsRequest = JsonObject()
                    // Token, staff id and centre id come from preferences and are sent as empty
                    // strings when unset.
                    goalsRequest.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
                    goalsRequest.addProperty("StaffId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
                    goalsRequest.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
                    goalsRequest.add("ChildrenIds", Gson().toJsonTree(medias.childrenIds))

                    val data = JsonObject()
                    data.add("childrenGoals", goalsRequest)

                    // subscribeOn takes effect wherever it sits in the chain, so the request runs
                    // on the io scheduler and results arrive on the main thread.
                    val call = DataApiClient().rxDataApi.saveChildGoals(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())

                    val likes = medias.likes
                    baseView.showLoading()
                    // With likes, the goals request and the liked-by search run together, and the
                    // observer receives both in one list. Without likes, only the goals request is
                    // made.
                    if (likes != 0) {
                        // Single.zip emits only after both requests succeed. If either fails, its
                        // error goes to the observer instead.
                        Single.zip(
                            call,
                            ApiCalls.fetchSearchResults(medias.id),
                            BiFunction { goals, likedBy -> goals + likedBy as List<*> }
                        ).subscribe(ApiCalls.MediaChildrenObserver(activity, baseView, medias))
                        return
                    }
                    call.subscribe(ApiCalls.MediaChildrenObserver(activity, baseView, medias))
                    return
                }
                baseView.showLoading()
                ApiCalls.fetchSearchResults(medias.id)
                    .subscribe(ApiCalls.MediaChildrenObserver(activity, baseView, medias))
            }

            // Taps on the post text, title or body go to the callback unless the post carries a
            // smart link. A link is routed by its screen name, and unknown screens also go to the
            // callback.
            R.id.item_home_tv_post,
            R.id.view_post_lb_title,
            R.id.view_post_ll_post -> {

                if (media.smartLink == null) {
                    callback.onMediaClick(view!!, media, position)
                    return
                }

                when (media.smartLink!!.screen) {

                    "events" -> {
                        val intent = Intent(activity, EventDetailActivity::class.java)
                        intent.putExtra("intent_event_details", media.smartLink!!.id)
                        activity.startActivity(intent)
                    }

                    "newsletters" -> {
                        NavigatorHolder.Navigator.openPdfOrWebUrl(
                            activity, media.smartLink!!.id, media.title
                        )
                    }

                    "documents" -> {
                        val intent = Intent(activity, DocumentDetailActivity::class.java)
                        intent.putExtra("intent_curriculum_program_id", media.smartLink!!.id)
                        // Documents open in staff mode (flag 1) with the linked id passed as the
                        // program id.
                        intent.putExtra("intent_document_staff", 1)
                        activity.startActivity(intent)
                    }

                    "programming" -> {
                        val intent = Intent(activity, ProgramDetailActivity::class.java)
                        intent.putExtra("intent_program_detail", media.smartLink!!.id)
                        // Program details open without the check option and outside public mode.
                        intent.putExtra("intent_program_show_check", false)
                        intent.putExtra("intent_program_from_public_mode", false)
                        activity.startActivity(intent)
                    }

                    "excursion" -> {
                        val intent = Intent(activity, ExcursionActivity::class.java)
                        intent.putExtra("intent_program_detail", media.smartLink!!.id)
                        activity.startActivity(intent)
                    }

                    else -> {
                        callback.onMediaClick(view!!, media, position)
                    }

                }
            }

            // Counts and percentages are recomputed from media.pollResults each time the dialog
            // opens, so votes appended by onPollResult are included.
            R.id.view_post_poll_tv_result -> {
                val builder = AlertDialog.Builder(activity)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_poll_result, null)
                dialogView.findViewById<CustomTextView>(R.id.dialog_likes_lb_title)
                    .setText(R.string.poll_result)
                builder.setCancelable(true)
                builder.setView(dialogView)

                // Count the votes for each option
                for (item in pollChartData) {
                    // Values hold percentages from any earlier opening, so they are reset before
                    // counting.
                    item.value = 0
                    for (result in media.pollResults!!) {
                        // The "Other" bar counts votes whose vote string is empty, which are
                        // free-text answers. The other bars count votes equal to their tag
                        // ("a1".."a10"). The Other item keeps the empty default tag, so it matches
                        // the empty vote of a free-text answer.
                        if (item.tag == activity.getString(R.string.other) && result.vote.isEmpty()
                            || result.vote == item.tag
                        ) {
                            item.value++
                        }
                    }
                }
                // Turn the counts into percentages
                for (item in pollChartData) {
                    // Math.rint rounds half to even, and totals need not reach 100. Example: 3
                    // results with 2 for "a1" and 1 free-text answer give 2*100/3 = 66.67 → 67%
                    // and 33%, while three single votes give 33% each, summing to 99.
                    item.value = Math.rint(item.value.toDouble() * 100 / media.pollResults!!.size).toInt()
                    item.textValue = "${item.value}%"
                }

                val chart = dialogView.findViewById<BarChart>(R.id.bar_chart)
                chart.setDataList(pollChartData)
                builder.create().show()
            }

            // Opens the likes dialog in "viewed by" mode with the list of users who tracked the
            // post.
            R.id.view_post_btn_views -> {
                NavigatorHolder.Navigator.showLikesDialog(
                    activity, media.tracks, null, activity.getString(R.string.viewed_by), null
                )
            }

            // Shows the portfolio name in a popup under the icon. Being focusable and
            // outside-touchable, the popup closes on a tap outside it.
            R.id.view_post_imv_portfolio -> {
                val layoutInflater =
                    LayoutInflater.from(context).inflate(R.layout.layout_popup_post_portfolio, null)
                val textView: TextView = layoutInflater.findViewById(R.id.popup_post_portfolio_tv_title)
                textView.text = media.portfolio

                PopupWindow(context).apply {
                    contentView = layoutInflater
                    setElevation(10f)
                    isFocusable = true
                    isOutsideTouchable = true
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    showAsDropDown(view)
                }
            }

            else -> callback.onMediaClick(view!!, media, position)
        }
    }

    /**
     * A vote made here shows the result button and appends the response so the next result dialog
     * counts it. response must be non-null when fromUser is true. Every result is forwarded to the
     * callback as well.
     */
    override fun onPollResult(response: PollResultEntity?, fromUser: Boolean) {
        if (fromUser) {
            (getCachedView(R.id.view_post_poll_tv_result) as CustomClickTextView).visibility = View.VISIBLE
            if (media.pollResults == null) media.pollResults = ArrayList()
            media.pollResults!!.add(response!!)
        }
        callback.onPollResult(response, fromUser)
    }


    /**
     * Binds a post to this view and must precede any click, since it assigns every lateinit field.
     * Most visibilities are set in both branches so a view bound again for another post does not
     * keep the previous post's state.
     */
    fun setMedia(
        act: BaseActivity, mediaEntity: MediaEntity, pos: Int, isTimeLine: Boolean, callback: PostActionCallback
    ) {

        activity = act
        position = pos
        baseView = act as BaseView
        media = mediaEntity
        this.callback = callback
        loggedInUserId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""

        val links = YoutubeUtils.extractVideoIds(media.post)
        // Example: ids "v1" and media.mediaUrl "a.jpg,,null,b.jpg" give "v1,a.jpg,b.jpg". Empty
        // and "null" entries are dropped, and the joining comma appears only when both parts are
        // present.
        mediaUrl = links + if (links.isNotEmpty() && !media.mediaUrl.isNullOrEmpty()) "," else ""
        mediaUrl += if (media.mediaUrl.isNullOrEmpty()) "" else media.mediaUrl!!.split(
            ",".toRegex()).filter { it.isNotEmpty() && it != "null" }
            .joinToString(",")

        //MEDIA VIEW
        when (mediaUrl) {
            "" -> {
                (getCachedView(R.id.view_post_ll_media_pager) as PagerMediaView).visibility = View.GONE
                (getCachedView(R.id.view_post_ll_media_thumb) as ThumbMediaView).visibility = View.GONE
                (getCachedView(R.id.view_post_ll_media_grid) as CustomGridMediaView).visibility = View.GONE
            }
            else -> {
                // A grid layout on the post wins. Otherwise pref_setting_timeline_type picks
                // thumbnails (true, also the default) or the pager (false). At most one of the
                // three media views is visible.
                when (media.grid.isNullOrEmpty()) {
                    false -> {
                        (getCachedView(R.id.view_post_ll_media_grid) as CustomGridMediaView).visibility = View.VISIBLE
                        (getCachedView(R.id.view_post_ll_media_thumb) as ThumbMediaView).visibility = View.GONE
                        (getCachedView(R.id.view_post_ll_media_pager) as PagerMediaView).visibility = View.GONE
                        (getCachedView(R.id.view_post_ll_media_grid) as CustomGridMediaView)
                            .setMedia(mediaUrl, this, media.grid!!)
                    }
                    true -> {
                        (getCachedView(R.id.view_post_ll_media_grid) as CustomGridMediaView).visibility = View.GONE
                        when (AppPrefs.preferences?.getBoolean("pref_setting_timeline_type", true) ?: true) {
                            true -> {
                                (getCachedView(R.id.view_post_ll_media_thumb) as ThumbMediaView).visibility = View.VISIBLE
                                (getCachedView(R.id.view_post_ll_media_pager) as PagerMediaView).visibility = View.GONE
                                (getCachedView(R.id.view_post_ll_media_thumb) as ThumbMediaView)
                                    .setMedia(mediaUrl, this)
                            }
                            false -> {
                                (getCachedView(R.id.view_post_ll_media_pager) as PagerMediaView).visibility = View.VISIBLE
                                (getCachedView(R.id.view_post_ll_media_thumb) as ThumbMediaView).visibility = View.GONE
                                (getCachedView(R.id.view_post_ll_media_pager) as PagerMediaView)
                                    .setMedia(mediaUrl, this)
                            }
                        }
                    }
                }
            }
        }

        when {
            // With no tagged children, the staff-only label marks private posts. With children,
            // the label is hidden.
            media.children.isNullOrEmpty() -> {
                (getCachedView(R.id.view_post_tv_tag) as CustomClickTextView).visibility = View.GONE
                getCachedView(R.id.view_post_v_empty)!!.visibility = View.VISIBLE
                if (media.isPrivate) (getCachedView(R.id.view_post_tv_staff_only) as CustomTextView).visibility =
                    View.VISIBLE
                else {
                    (getCachedView(R.id.view_post_tv_staff_only) as CustomTextView).visibility =
                        View.GONE
                }
            }
            else -> {
                // Trailing empty entries are dropped before counting, so "A,B," counts 2. The
                // count is blank when PREF_CONFIG_HIDE_CHILD_COUNT is set.
                val arrayAdd = media.children!!
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                (getCachedView(R.id.view_post_tv_tag) as CustomClickTextView).visibility = View.VISIBLE

                (getCachedView(R.id.view_post_tv_tag) as CustomClickTextView).text =
                        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", false) ?: false)
                            ""
                        else arrayAdd.size.toString()
                (getCachedView(R.id.view_post_tv_staff_only) as CustomTextView).visibility = View.GONE
                getCachedView(R.id.view_post_v_empty)!!.visibility = View.GONE

            }
        }

        // With likes, the info button always shows, and the heart is filled when likedBy contains
        // the current user id.
        if (media.likes > 0) {
            val state = media.likedBy?.contains(
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "") == true
            (getCachedView(R.id.view_post_btn_info) as ImageButton).visibility = View.VISIBLE
            (getCachedView(R.id.view_post_tv_likes) as CustomClickTextView).text =
                String.format("%s", media.likes)
            (getCachedView(R.id.view_post_tv_likes) as CustomClickTextView)
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (state) R.drawable.ic_action_liked else R.drawable.ic_action_like_border, 0, 0, 0)
        } else {

            // Collects the non-empty program titles. They are used only to decide whether any
            // tagging data exists.
            val arrayChildGoals = arrayListOf<String>()
            media.program?.forEach {
                if (!it.title.isNullOrEmpty()) {
                    arrayChildGoals.add(it.title!!)
                }
            }
            // Without likes, the info button only shows when the post carries any tagging data
            (getCachedView(R.id.view_post_btn_info) as ImageButton).visibility =
                when (media.outcomes.isNullOrEmpty().and(media.aboriginalWay.isNullOrEmpty()).and(
                    media.nqs.isNullOrEmpty()).and(
                    media.koolkidz.isNullOrEmpty().and(media.theorists.isNullOrEmpty()).and(
                        media.devMilestones.isNullOrEmpty()))
                    .and(media.principles.isNullOrEmpty()).and(media.sevenPillars.isNullOrEmpty().and(
                        media.mtopOutcomesId.isNullOrEmpty())).and(media.kindyOutcomes.isNullOrEmpty()).and(
                    media.customTags.isNullOrEmpty()).and(media.childrenGoals.isNullOrEmpty())
                        .and(media.phoenixCups.isNullOrEmpty().and(arrayChildGoals.size <= 0))) {
                    // When nothing is tagged, the timeline removes the button entirely, while
                    // other screens keep its space with INVISIBLE.
                    true -> if (isTimeLine) View.GONE else View.INVISIBLE
                    false -> View.VISIBLE
                }


            (getCachedView(R.id.view_post_tv_likes) as CustomClickTextView).text = ""
            (getCachedView(R.id.view_post_tv_likes) as CustomClickTextView)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_like, 0, 0, 0)
        }

        (getCachedView(R.id.view_post_imv_options) as ImageView).visibility = View.VISIBLE

        // The view counter is for non-parent users in the timeline, and only when the post has
        // tracks.
        if (!UiUtils.isParentUser() && !media.tracks.isNullOrEmpty() && isTimeLine) {
            (getCachedView(R.id.view_post_btn_views) as CustomClickTextView).visibility = View.VISIBLE
            (getCachedView(R.id.view_post_btn_views) as CustomClickTextView).text = media.tracks!!.size.toString()
            (getCachedView(R.id.view_post_btn_views) as CustomClickTextView).setOnClickListener(this)
        } else (getCachedView(R.id.view_post_btn_views) as CustomClickTextView).visibility = View.GONE

        // The custom-program icon needs both the flag and a program id.
        if (media.customProgram && !media.programId.isNullOrEmpty()) {
            (getCachedView(R.id.view_post_imv_custom_program) as ImageView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.view_post_imv_custom_program) as ImageView).visibility = View.GONE
        }

        if (media.title.isNullOrEmpty()) {
            (getCachedView(R.id.view_post_lb_title) as CustomClickTextView).visibility = View.GONE
        } else {
            (getCachedView(R.id.view_post_lb_title) as CustomClickTextView).visibility = View.VISIBLE
            (getCachedView(R.id.view_post_lb_title) as CustomClickTextView).text = media.title
        }

        (getCachedView(R.id.view_post_txt_username) as CustomClickTextView).text = media.username

        if (media.dateAdded != null) {
            (getCachedView(R.id.view_post_txt_time) as CustomClickTextView)
                .text = media.dateAdded?.getTimeAgo(act)
        }

        // Commenting defaults to on. The count is blank at zero.
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_COMMENTING", true) ?: true) {
            (getCachedView(R.id.view_post_tv_comment) as CustomClickTextView).visibility = View.VISIBLE
            (getCachedView(R.id.view_post_tv_comment) as CustomClickTextView).text =
                if (media.comments > 0) String.format("%s", media.comments) else ""
        } else {
            (getCachedView(R.id.view_post_tv_comment) as CustomClickTextView).visibility = View.GONE
        }

        // postType tells loadImage whether the author is a parent or staff.
        val postType = if (media.isParent) "parent" else "staff"
        // The portfolio icon hides both for an empty portfolio and for the exact value
        // "Portfolio".
        if (media.portfolio.isNullOrEmpty()) {
            (getCachedView(R.id.view_post_imv_portfolio) as ImageView).visibility = View.GONE
        } else {
            if (media.portfolio == "Portfolio") {
                (getCachedView(R.id.view_post_imv_portfolio) as ImageView).visibility = View.GONE
            } else {
                (getCachedView(R.id.view_post_imv_portfolio) as ImageView).visibility = View.VISIBLE
            }
        }

        (getCachedView(R.id.view_post_imv_draft) as ImageView).visibility =
            if (media.isDraft) View.VISIBLE else View.GONE

        // The pinned icon takes precedence, so a pinned private post shows only the pin.
        if (media.isPinned) {
            (getCachedView(R.id.view_post_imv_private) as ImageView).visibility = View.GONE
            (getCachedView(R.id.view_post_imv_pinned) as ImageView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.view_post_imv_pinned) as ImageView).visibility = View.GONE
            (getCachedView(R.id.view_post_imv_private) as ImageView).visibility =
                if (media.isPrivate) View.VISIBLE else View.GONE
        }

        (getCachedView(R.id.view_post_tv_req) as CustomTextView).visibility =
            if (media.isReview) View.VISIBLE else View.GONE

        (getCachedView(R.id.view_post_imv_announcer) as ImageView).visibility =
            if (media.isAnnouncement) View.VISIBLE else View.GONE


        // Posts without an author or made by the centre show the configured feature logo
        val default = AppPrefs.preferences?.getString("PREF_CONFIG_FEATURE_LOGO", "-") ?: "-"
        // The logo is used when the preference is non-empty (the "-" default counts) and the post
        // has no author, or its author id equals the centre id.
        val hv = default.isNotEmpty() && (media.userId.isNullOrEmpty() ||
                media.userId == (AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""))

        if (hv) {
            val featureLogo = UiUtils.toProcessedImageUrl(
                AppPrefs.preferences?.getString("PREF_CONFIG_FEATURE_LOGO", "-") ?: "-")
            UiUtils.loadWithGlide(
                context, getCachedView(R.id.view_post_imv_avatar) as CircularImageView, featureLogo, null, null
            )
        } else {
            UiUtils.loadImage(
                context, getCachedView(R.id.view_post_imv_avatar) as CircularImageView,
                media.userId, postType, false
            )
        }

        // Timeline posts and "menu" media keep the raw post. Other screens pass it through
        // helper.formatPost.
        var mediaPost = if (media.post.isNullOrEmpty()) "" else {
            when {
                isTimeLine || (media.mediaType.isNullOrEmpty().not().and(
                    media.mediaType == "menu")) -> media.post!!
                else -> helper.formatPost(media.post!!)
            }
        }
        (getCachedView(R.id.view_post_ll_post) as LinearLayout).removeAllViews()
        // Matches "achievement" followed by 0–4, any single character and 5 (such as
        // "achievement2.5"), or by 0–5. The first alternative is tried first, so "achievement2.5"
        // matches whole rather than as "achievement2".
        val pattern = Pattern.compile("achievement[01234].5|achievement[012345]")

        val matcher = pattern.matcher(mediaPost)
        // The matcher walks the original string while mediaPost shrinks, and addPostSegment finds
        // each tag again in the remainder. Example: "A achievement1 B achievement2.5 C" renders "A
        // " and " B " with separators, and leaves " C" for the plain render below.
        while (matcher.find()) {
            mediaPost = addPostSegment(
                mediaPost, getCachedView(R.id.view_post_ll_post) as LinearLayout, matcher.group())
        }

        if (mediaPost.isNotEmpty()) {
            addPostText(
                mediaPost, getCachedView(R.id.view_post_ll_post) as LinearLayout, ""
            )
        }

        //setup poll
        pollChartData.clear()
        // The user's existing vote is their latest result, found by searching the reversed list.
        if (media.poll != null) {
            var existPoll: PollResultEntity? = null
            if (!media.pollResults.isNullOrEmpty()) {
                val userId =
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                existPoll = media.pollResults!!.reversed().firstOrNull { userId == it.userId }

                if (existPoll != null) (getCachedView(R.id.view_post_poll_tv_result) as CustomClickTextView)
                    .visibility = View.VISIBLE
            }
            (getCachedView(R.id.view_post_ll_poll) as LinearLayout).visibility = View.VISIBLE

            (getCachedView(R.id.view_post_rg_poll) as RadioGroup).setOnCheckedChangeListener(null)
            (getCachedView(R.id.view_post_rg_poll) as RadioGroup).removeAllViews()

            // Options with empty labels are skipped. pollChartData ends up in order a1..a10, then
            // an Other item when the poll allows free text.
            addPollOption(media.poll!!.a1, "a1", other = existPoll)
            addPollOption(media.poll!!.a2, "a2", other = existPoll)
            addPollOption(media.poll!!.a3, "a3", other = existPoll)
            addPollOption(media.poll!!.a4, "a4", other = existPoll)
            addPollOption(media.poll!!.a5, "a5", other = existPoll)
            addPollOption(media.poll!!.a6, "a6", other = existPoll)
            addPollOption(media.poll!!.a7, "a7", other = existPoll)
            addPollOption(media.poll!!.a8, "a8", other = existPoll)
            addPollOption(media.poll!!.a9, "a9", other = existPoll)
            addPollOption(media.poll!!.a10, "a10", other = existPoll)
            addPollOption("", hideKey = media.poll!!.other, other = existPoll)

            (getCachedView(R.id.view_post_rg_poll) as RadioGroup).setOnCheckedChangeListener(
                pollCheckListener)
        } else (getCachedView(R.id.view_post_ll_poll) as LinearLayout).visibility = View.GONE

        (getCachedView(R.id.view_post_poll_tv_result) as CustomClickTextView)
            .setOnClickListener(this)

        (getCachedView(R.id.view_post_imv_options) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.view_post_imv_custom_program) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.view_post_tv_likes) as CustomClickTextView).setOnClickListener(this)
        (getCachedView(R.id.view_post_tv_comment) as CustomClickTextView).setOnClickListener(this)
        (getCachedView(R.id.view_post_btn_info) as ImageButton).setOnClickListener(this)
        (getCachedView(R.id.view_post_tv_tag) as CustomClickTextView).setOnClickListener(this)
        (getCachedView(R.id.view_post_txt_username) as CustomClickTextView).setOnClickListener(this)
        (getCachedView(R.id.view_post_imv_avatar) as CircularImageView).setOnClickListener(this)
        (getCachedView(R.id.view_post_ll_post) as LinearLayout).setOnClickListener(this)
        (getCachedView(R.id.view_post_txt_time) as CustomClickTextView).setOnClickListener(this)
        (getCachedView(R.id.view_post_lb_title) as CustomClickTextView).setOnClickListener(this)
        (getCachedView(R.id.view_post_imv_portfolio) as ImageView).setOnClickListener(this)

    }

    override fun onPostDeleted(entity: MediaEntity, position: Int, isFeed: Boolean) =
        callback.onPostDeleted(entity, position, isFeed)

    override fun openFormUrl(url: String?) = callback.openFormUrl(url)

    override fun onMediaClick(view: View, entity: MediaEntity?, position: Int) =
        callback.onMediaClick(view, entity, position)

    override fun onMediaAction(entity: MediaEntity, position: Int) =
        callback.onMediaAction(entity, position)

    override fun onMediaBlocked(entity: MediaEntity?, media: Int) =
        callback.onMediaBlocked(entity, media)

    override fun onDoubleTap(view: View) {
        ApiCalls.sendPostNotification(media.id, media.tracks)
        helper.handleLikes(media, position, baseView, this)
    }

    /**
     * Hides the keyboard, then posts the vote for this post with the session's user, token, name
     * and centre. A free-text answer is sent with an empty vote and the text in other. Success
     * goes to PollVoteConsumer and failure to TaskCallbacks.
     */
    fun submitVote(vote: String = "", other: String = "") {
        activity.run {
            currentFocus?.run {
                val inputManager = getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputManager.hideSoftInputFromWindow(windowToken, 0)
            }
        }
        val id = media.id
        val poll = JsonObject().apply {
            addProperty("UserId", UserSession.getUserId())
            addProperty("Token", UserSession.getToken())
            addProperty("Username", UserSession.getUsername())
            addProperty("CentreId", UserSession.getCentreId())
            addProperty("Id", id)
            addProperty("Vote", vote)
            addProperty("Other", other)
        }

        val data = JsonObject()
        data.add("poll", poll)
        data.toString()

        DataApiClient().rxDataApi
            .votePoll(data)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PollVoteConsumer(vote, this@PostView),
                TaskCallbacks(3, this@PostView)
            )
    }

    /**
     * The tag of the checked radio is the option key sent as the vote, and the Other radio is
     * unchecked afterwards. When no button matches checkedId (for example after a clear), nothing
     * is sent.
     */
    @JvmField val pollCheckListener = RadioGroup.OnCheckedChangeListener { renderer, checkedId ->
        val radioButton = renderer.findViewById<RadioButton>(checkedId)
        if (radioButton != null) {
            val answer = radioButton.tag as String
            submitVote(answer)
            (getCachedView(R.id.view_post_poll_rb_other) as CustomRadioButton)
                .setChecked(false, true)
        }
    }

    /**
     * One chart item per shown option plus Other, in display order. Rebuilt by setMedia, and its
     * values are overwritten by the result dialog.
     */
    private val pollChartData = ArrayList<BarChartModel>()



    /**
     * With hideKey, adds the Other chart item and wires the Other radio and text field. Otherwise
     * a non-empty label adds a radio tagged with key and its chart item. An empty label without
     * hideKey adds nothing.
     */
    private fun addPollOption(
        label: String, key: String = "", hideKey: Boolean = false,
        other: PollResultEntity?
    ) {
        when {
            hideKey -> {
                val chartItem = BarChartModel()
                chartItem.value = 0
                chartItem.textTitle = activity.getString(R.string.other)
                chartItem.textValue = "${chartItem.value}%"
                pollChartData.add(chartItem)

                // A previous answer with an empty vote was free text, so its text is restored and
                // the field takes focus.
                if (other != null && other.vote.isEmpty()) {
                    (getCachedView(R.id.view_post_poll_rb_other) as CustomRadioButton)
                        .setChecked(true, false)

                    (getCachedView(R.id.view_post_poll_edt_other) as CustomEditText)
                        .setText(other.other)
                    (getCachedView(R.id.view_post_poll_edt_other) as CustomEditText)
                        .requestFocus()
                } else {
                    (getCachedView(R.id.view_post_poll_edt_other) as CustomEditText)
                        .clearFocus()
                }
                (getCachedView(R.id.view_post_poll_edt_other) as CustomEditText)
                    .setOnFocusChangeListener(PollOtherFocusListener(this))
                (getCachedView(R.id.view_post_poll_rb_other) as CustomRadioButton)
                    .setOnCheckedChangeListener(PollOtherCheckedListener(this))
                (getCachedView(R.id.view_post_poll_edt_other) as CustomEditText)
                    .setOnEditorActionListener(PostViewEditorActionListener(this))
            }
            label.isNotEmpty() -> {
                val radio = CustomRadioButton(activity).apply {
                    tag = key
                    // A generated unique id lets the RadioGroup track which button is checked. The
                    // option key itself travels in the tag.
                    id = View.generateViewId()
                    layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    text = label
                    setTextColor(ContextCompat.getColor(activity, R.color.item_list_content))
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this@PostView.resources.getDimension(R.dimen.item_list_content))
                    // 3 dp converted to pixels, for example 6 px at a density of 2.0.
                    val pix = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3f,
                        this@PostView.context.resources.displayMetrics).toInt()
                    setPadding(0, pix, 0, pix)
                    if (other != null && other.vote == key) {
                        isChecked = true
                    }
                }
                (getCachedView(R.id.view_post_rg_poll) as RadioGroup).addView(radio)

                val chartItem = BarChartModel()
                chartItem.value = 0
                chartItem.textTitle = label
                chartItem.tag = key
                chartItem.textValue = "${chartItem.value}%"
                pollChartData.add(chartItem)
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
