/*
 * Routes the app between screens and builds a few dialogs: login and logout, camera and image
 * pickers, child detail, the main screen, report lists, PDF and web pages, a tag summary dialog
 * and a time picker. Every method sits in Navigator's companion as @JvmStatic, keeps no fields of
 * its own and works from its arguments plus values read from AppPrefs. Login is the longest chain:
 * logIn saves the user, may register the device for push, loads centre config, and only when that
 * completes routes by user type through openMain, ElteRexActivity or openTeldaDex. Several methods
 * check for the tablet layout, then either start a separate activity on phones or swap a fragment
 * into the current activity on tablets. Logout clears saved prefs and config before the task is
 * replaced by AuthActivity.
 */
package app.config

import adapter.JsonUtils
import adapter.StringFormatter
import app.attendance.OptionClickListener
import app.base.BaseFragment
import app.listener.ClickActionListener
import app.home.TimelineInfoAdapter
import app.network.UserApiClient
import prefs.AppPrefs
import app.report.upload.MultiClickListener
import app.welterex.WelteRexDialogClickListener
import app.teldadex.TeldaDexFragment
import app.resources2.ViewIds
import app.ui.RecyclerDivider
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.MyApplication
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.GarnoToEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.AuthActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.camera.CameraActivity
import au.com.dortelio.ui.childdetail.ChildDetailActivity
import au.com.dortelio.ui.childdetail.ChildDetailFragment
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.report.listing.TeldaDexActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.viewpdf.ViewPdfUrlActivity
import com.google.gson.JsonObject
import com.onesignal.OSDeviceState
import com.onesignal.OneSignal
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.io.File
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object NavigatorHolder {
    @JvmField
    val navigator = Navigator()

    class Navigator {
        companion object {
            /**
             * On Android N and later the output goes through the app FileProvider as a content
             * URI. Older versions get a plain file URI. Either way the target is image.jpg in the
             * app folder, so each capture replaces the one before.
             */
            @JvmStatic fun createImageCaptureIntent(context: Context, isFront: Boolean): Intent {
                // Whichever branch fills it, the URI goes under the "output" key, the value of
                // MediaStore.EXTRA_OUTPUT, so the camera app writes the full-size photo to that
                // file instead of returning a small bitmap.
                var fileProviderUri: Uri?
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    DecimalFormat("#.##")
                    val appFolder = MediaUtils.getAppFolder(context, false)
                    // getUriForFile needs this authority declared as a FileProvider in the
                    // manifest, with the app folder among its configured paths; otherwise it
                    // throws IllegalArgumentException.
                    fileProviderUri =
                        FileProvider.getUriForFile(
                            context,
                            "au.com.dortelio.eikoh.fileprovider",
                            File(appFolder, "image.jpg")
                        )
                } else {
                    DecimalFormat("#.##")
                    DecimalFormat("#.##")
                    val appFolder = MediaUtils.getAppFolder(context, false)
                    val appFolderPath = appFolder?.path
                    // On older versions the previous image.jpg is deleted first; any exception
                    // from the delete is caught and dropped, and the same path is used either way.
                    try {
                        val file = File(appFolderPath, "image.jpg")
                        file.delete()
                    } catch (e: Exception) {
                        e.message
                    }
                    val file2 = File(appFolderPath, "image.jpg")
                    fileProviderUri = Uri.fromFile(file2)
                }
                cameraIntent.putExtra("output", fileProviderUri)
                // The front-camera request is sent under several extra keys because camera apps
                // differ in which key they read; an app ignores keys it does not know. When
                // isFront is false no facing hint is added at all.
                if (isFront) {
                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    cameraIntent.putExtra("camerafacing", "front")
                    cameraIntent.putExtra("previous_mode", "front")
                    cameraIntent.putExtra("default_camera", "1")
                    cameraIntent.putExtra(
                        "default_mode",
                        "com.huawei.camera2.mode.photo.PhotoMode"
                    )
                }
                return cameraIntent
            }

        @JvmStatic fun logOut(act: Activity) {
            // Runs the logout task in the background; its result is ignored.
            val logoutTask = LogoutTask(act)
            val single = bm.b_2(logoutTask).c(jm.a_2.a)
            val observeOn = bm.d_2(single, rl.b_2.a())
            val observer = yl.e_2(xl.a_2.d, xl.a_2.e)
            observeOn.a(observer)
            fm.f_2<Any>().a(observer)
            // Saved user prefs, the saved password and centre config are cleared before
            // AuthActivity starts, so the login screen never sees the old session.
            UiUtils.saveUserPrefs(null)
            AppPrefs.putString("pref_password_1", "")
            CentreConfig.applyCentreConfig(null)
            val intent = Intent(act, AuthActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes every activity in the task before AuthActivity
            // starts, so Back cannot return to a signed-in screen; finish() also ends the caller.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            act.startActivity(intent)
            act.finish()
        }

        /**
         * Back to the PIN screen of a shared device: AuthActivity shows it while PIN mode is on.
         * The session stays signed in; the screens above are cleared.
         */
        @JvmStatic fun openPinScreen(act: Activity) {
            val intent = Intent(act, AuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            act.startActivity(intent)
            act.finish()
        }

        /**
         * Only a non-null user whose result is "logged_in" goes on; a null user or any other
         * result falls through to the login-failure dialog. On success the loading indicator stays
         * up until centre config has loaded, and the calling activity is finished only inside that
         * callback.
         */
        @JvmStatic fun logIn(activity: BaseActivity, user: UserEntity?, pwd: String) {
            if (user != null && user.result == "logged_in") {
                activity.showLoading()
                var password = pwd
                // An empty pwd means signing in again with the saved credential: pref_password_1
                // is Base64-decoded and read as UTF-8. If nothing is saved, the decoded password
                // is empty too.
                if (pwd.isEmpty()) {
                    val encodedStr =
                        AppPrefs.preferences?.getString("pref_password_1", "") ?: ""
                    val decodeString =
                        Base64.decode(encodedStr.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                    password = String(decodeString, Charset.forName("UTF-8"))
                }
                // The chosen password is set on the user before the user is handed to
                // saveUserPrefs.
                user.password = password
                AppPrefs.save(
                    "pref_config_development_mode",
                    user.developer
                )
                UiUtils.saveUserPrefs(user)
                val userId =
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                // Device registration runs only when a user id is saved and OneSignal returns a
                // device state; without either, login goes on without it. The reply is handled
                // only by DefaultBaseEntityCallback, and nothing later in this method reads it.
                if (userId.isNotEmpty()) {
                    val emailStatus: OSDeviceState? = OneSignal.getDeviceState()

                    emailStatus?.let {
                        // The payload carries UserId, Token, DeviceType "android" and the
                        // OneSignal player id; JsonUtils.addPropertyAndWrap then combines it with
                        // the saved CentreId under "device".
                        val jsonRaw = JsonObject()
                        jsonRaw.addProperty("UserId", userId)
                        jsonRaw.addProperty(
                            "Token",
                            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                        )
                        jsonRaw.addProperty("DeviceType", "android")
                        jsonRaw.addProperty("OneSignalPlayerId", emailStatus.userId)
                        val body = JsonUtils.addPropertyAndWrap(
                            jsonRaw,
                            "CentreId",
                            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                            "device",
                            jsonRaw
                        )
                        UserApiClient().userApi.logDevice(body).x(DefaultBaseEntityCallback())
                    }
                }
                // Routing happens only in onComplete, after centre config has loaded. The user
                // type is read from prefs, not from the user object: empty or "parent" in any case
                // opens MainActivity with a cleared task; other types with staffType "maintenance"
                // open ElteRexActivity flagged for the staff checklist; every other user goes to
                // openTeldaDex with the from-login flag.
                CentreConfig.loadCentreConfig(activity, false,
                    object : CentreConfig.CentreCallback {
                        override fun onComplete() {

                            val type = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
                            if (type.isEmpty() || type.equals("parent", true)) {
                                openMain(activity)
                            } else {
                                val isStaff = user.staffType.equals("maintenance", true)
                                if (isStaff) {
                                    val intent =
                                        Intent(activity, ElteRexActivity::class.java)
                                    intent.putExtra(
                                        "intent_check_list_certain_staff",
                                        true
                                    )
                                    activity.startActivity(intent)
                                } else {
                                    openTeldaDex(activity, true)
                                }
                            }
                            // Loading is hidden, the ad shown and the login activity finished only
                            // after the next screen has been started, in that order.
                            activity.hideLoading()
                            activity.showAd()
                            activity.finish()
                        }
                    })
                return
            }
            UiUtils.showMessageDialog(activity, activity.getString(R.string.err_login_fails))
        }


        /**
         * Turns plain strings into one titled section for TimelineInfoAdapter; each row is prefix
         * + value, e.g. prefix "#" and data ["art", "music"] give "#art" and "#music". An empty
         * list still yields a section with no rows, and a null prefix is written as the text
         * "null" by the string template; the callers here pass "" or "#".
         */
        @JvmStatic fun buildSection(
            title: String?,
            prefix: String?,
            data: List<String>
        ): BaseEntity {
            val list = ArrayList<HomePopupEntity>()
            for (attendee in data) {
                list.add(HomePopupEntity("$prefix$attendee"))
            }
            return BaseEntity(title, list)
        }

        /**
         * Opens a program page through ACTION_VIEW. The base is the development portal when
         * pref_is_development_mode_enabled is true, the live portal otherwise; parents (empty or
         * "parent" type) get the parent program page, anyone else the centre submission page. The
         * four %s slots are filled in order with programId, centre id, user id and token, and a
         * null programId appears as "null".
         */
        @JvmStatic fun openProgramDetails(ctx: Context, programId: String?) {
            val isDevelopment =
                AppPrefs.preferences?.getBoolean("pref_is_development_mode_enabled", false) ?: false
            val url: String
            url = if (isDevelopment) {
                "https://portal-develop.app.example/"
            } else {
                "https://portal.app.example/"
            }
            val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
            val path: String
            val isParent = (userType.isEmpty() || userType.equals("parent", true))
            path = (if (isParent) {
                "parents/program.aspx?programId=%s&centreId=%s&pId=%s&tkn=%s"
            } else {
                "_centre/programsubmission.aspx?programId=%s&centreId=%s&pId=%s&tkn=%s"
            })
            val navCustomProgramDetails = StringBuilder().append(url).append(path).toString()
            val pCentreId: String = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
            val pUserId: String = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
            val pUserToken: String = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            val finalNavCustomProgramDetails = String.format(
                navCustomProgramDetails,
                programId,
                pCentreId,
                pUserId,
                pUserToken
            )
            // The filled-in URL carries the user token, so only the template is logged.
            Log.d("navCustomProgramDetails: ", navCustomProgramDetails)

            val intent = Intent(Intent.ACTION_VIEW)

            // A new ACTION_VIEW intent has no extras, so this always adds a null session binder.
            // Together with the instant-apps and share-state extras, this marks the intent as a
            // Custom Tabs launch with no bound session.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val extras = Bundle()
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(extras)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtras(Bundle())
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

            val uri = Uri.parse(finalNavCustomProgramDetails)
            intent.data = uri
            androidx.core.content.ContextCompat.startActivity(ctx, intent, null)
        }

        @JvmStatic @JvmOverloads fun openCamera(
            activity: Activity,
            currentMedias: List<*>?,
            cameraOnly: Boolean,
            fromInjury: Boolean = false,
            pdfOnly: Boolean = false
        ) {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("intent_camera_show_video", cameraOnly)
            intent.putExtra("intent_camera_show_pdf", pdfOnly)
            intent.putExtra("intent_camera_show_mp3", false)
            intent.putExtra("intent_camera_return_result", true)
            intent.putExtra("intent_is_from_injury", fromInjury)
            // The media already chosen travel as a Serializable, so at runtime the list must be
            // serializable or the cast throws; a null list is passed as null.
            intent.putExtra("intent_camera_media_selected", currentMedias as java.io.Serializable?)
            activity.startActivityForResult(intent, 108)
        }

        /**
         * On tablets the detail fragment replaces whatever is in activity_container, tagged with
         * its class name and pushed onto the back stack so Back returns to the earlier content. A
         * null childDetails becomes "" for the fragment, while the phone intent passes it
         * unchanged.
         */
        @JvmStatic fun openChildDetail(
            activity: BaseActivity,
            childDetails: String?,
            isFromLeftMenu: Boolean
        ) {
            // Only the tablet layout contains layout_tablet; phones open a separate screen.
            if (LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null)
                    .findViewById<View>(R.id.layout_tablet) == null) {
                val intent = Intent(
                    activity,
                    ChildDetailActivity::class.java
                )
                intent.putExtra("intent_child_details", childDetails)
                intent.putExtra("bundle_child_from_left_menu", isFromLeftMenu)
                activity.startActivity(intent)
                return
            }
            val fragment: ChildDetailFragment =
                ChildDetailFragment.ChildDetailFragmentFactory.newInstance(childDetails ?: "", false, false, isFromLeftMenu)
            val fragmentManager = activity.supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.replace(R.id.activity_container,
                fragment,
                ChildDetailFragment::class.java.name
            )
            // A transaction from beginTransaction allows the back stack unless
            // disallowAddToBackStack has been called on it, so this check passes for the
            // transaction built just above.
            if (!ft.isAddToBackStackAllowed) {
                throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
            }
            ft.addToBackStack(null)
            try {
                ft.commit()
            } catch (ex: Exception) {
            }
        }

        /**
         * MainActivity receives the screen index, the push origin and the timeline filter as
         * extras. With the default clearOldTask = true the new task replaces every existing
         * activity; with false the intent carries no flags and joins the caller's task, which
         * needs an Activity context.
         */
        @JvmStatic @JvmOverloads fun openMain(
            context: Context,
            isOpenFromPush: Boolean = false,
            mainScreen: Int = 0,
            timelineFilter: String = "",
            clearOldTask: Boolean = true
        ) {
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            intent.putExtra("intent_main_screen", mainScreen)
            intent.putExtra("intent_open_from_push", isOpenFromPush)
            intent.putExtra("intent_timeline_filter", timelineFilter)
            if (clearOldTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Phones get TeldaDexActivity with the from-login flag. On tablets a call from login
         * starts MainActivity with the same flag rather than swapping a fragment, since logIn
         * finishes the login activity right after this call; other tablet calls replace the
         * current content with a TeldaDexFragment.
         */
        @JvmStatic fun openTeldaDex(act: BaseActivity, isSelectTaskFromLogin: Boolean) {
            if (LayoutInflater.from(act).inflate(R.layout.layout_tablet, null)
                    .findViewById<View>(R.id.layout_tablet) == null) {
                val intent = Intent(
                    act,
                    TeldaDexActivity::class.java
                )
                intent.putExtra(
                    "intent_select_task_from_login",
                    isSelectTaskFromLogin
                )
                act.startActivity(intent)
                return
            }
            if (isSelectTaskFromLogin) {
                val intent = Intent(act, MainActivity::class.java)
                intent.putExtra("intent_select_task_from_login", true)
                act.startActivity(intent)
            } else {
                act.replaceFragment(TeldaDexFragment.Factory.newInstance(false), true)
            }
        }

        /**
         * A null or empty URL does nothing. Links that end in ".pdf" and do not contain
         * "dropbox.com" open in ViewPdfUrlActivity: ".../slip.pdf" does, while ".../slip.pdf?dl=1"
         * or a dropbox.com link takes the browser branch. The download id is the current time in
         * milliseconds, truncated to Int.
         */
        @JvmStatic fun openPdfOrWebUrl(act: BaseActivity, pdfUrl: String?, pdfTitle: String?) {
            if (pdfUrl.isNullOrEmpty()) {
                return
            }
            if (pdfUrl.endsWith(".pdf") && !pdfUrl.contains("dropbox.com")) {
                val intent = Intent(act, ViewPdfUrlActivity::class.java)
                intent.putExtra("payslip_view_pdf_url", pdfUrl)
                intent.putExtra("payslip_download_id", System.currentTimeMillis().toInt())
                intent.putExtra("payslip_view_pdf_title", pdfTitle)
                act.startActivity(intent)
            } else {
                // The browser branch builds a Custom Tabs VIEW intent. When the application holds
                // a session, the intent is bound to that session's package and carries its binder,
                // plus its session id if one is set; without a session, a null binder is added
                // further down so the intent still counts as a Custom Tab.
                val sessionManager: session.Session? = (act.application as MyApplication).sessionManager
                val intent2 = Intent(Intent.ACTION_VIEW)
                val intentBuilder = u.a_2()
                if (sessionManager != null) {
                    intent2.setPackage(sessionManager.c.packageName)
                    val binder = sessionManager.b.asBinder()
                    val extras = Bundle()
                    extras.putBinder("android.support.customtabs.extra.SESSION", binder)
                    sessionManager.d?.let { sessionId ->
                        extras.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId)
                    }
                    intent2.putExtras(extras)
                }
                intent2.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
                // OR with 0xff000000 forces full opacity, e.g. 0x00336699 becomes 0xFF336699; this
                // colour is then written as the toolbar colour extra.
                intentBuilder.a = androidx.core.content.ContextCompat.getColor(
                    act,
                    R.color.colorPrimary
                ) or 0xff000000.toInt()
                intent2.putExtra(
                    "android.support.customtabs.extra.TITLE_VISIBILITY",
                    1
                )
                if (!intent2.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val extras = Bundle()
                    extras.putBinder("android.support.customtabs.extra.SESSION", null)
                    intent2.putExtras(extras)
                }
                intent2.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                val color = intentBuilder.a
                val extras5 = Bundle()
                if (color != null) {
                    extras5.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color)
                }
                intent2.putExtras(extras5)
                intent2.putExtra(
                    "androidx.browser.customtabs.extra.SHARE_STATE",
                    0
                )
                val tabIntent = u.g_2(intent2)
                // The star and download buttons are hidden through browser-specific extras, which
                // a browser that does not know them ignores.
                tabIntent.a.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                tabIntent.a.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
                try {
                    tabIntent.a(act, Uri.parse(pdfUrl))
                } catch (ignored: Exception) {

                }
            }
        }

        /**
         * Builds one expandable dialog from likes and tags. Sections are added in a fixed order,
         * each only when its source has items: likes (titled likesTitle or the default likes
         * string), goals, the tag groups of tags, custom tags with a "#" prefix, program diary
         * titles, then Phoenix cups. With no likes, goals or tags the dialog still opens with an
         * empty list.
         */
        @JvmStatic fun showLikesDialog(
            ctx: Context,
            likes: ArrayList<UserEntity>?,
            tags: MediaEntity?,
            likesTitle: String?,
            goals: ArrayList<GarnoToEntity>?
        ) {
            val data = ArrayList<BaseEntity?>()
            if (!likes.isNullOrEmpty()) {
                val listlo = ArrayList<HomePopupEntity>()
                for (user in likes) {
                    val homePopupEntity = HomePopupEntity()
                    homePopupEntity.id = user.userId
                    homePopupEntity.username = user.username
                    homePopupEntity.userType = user.userType
                    listlo.add(homePopupEntity)
                }
                val str = if (likesTitle.isNullOrEmpty()) ctx.getString(R.string.title_likes) else likesTitle
                data.add(BaseEntity(str, listlo))
            }
            if (!goals.isNullOrEmpty()) {
                // Goals with a null or empty title are dropped, yet the goals section is still
                // added when every title was empty.
                val list = ArrayList<String>()
                for (goal in goals) {
                    val title = goal.title
                    if (!title.isNullOrEmpty()) {
                        list.add(title)
                    }
                }
                data.add(buildSection(ctx.getString(R.string.child_goal), "", list))
            }
            if (tags != null) {
                val outcomes = tags.outcomes
                if (!outcomes.isNullOrEmpty()) {
                    data.add(buildSection(ctx.getString(R.string.tag_learning), "", outcomes))
                }
                val aboriginalWays = tags.aboriginalWay
                if (!aboriginalWays.isNullOrEmpty()) {
                    data.add(
                        buildSection(
                            ctx.getString(R.string.boomerang_title),
                            "",
                            aboriginalWays
                        )
                    )
                }
                val pillars = tags.sevenPillars
                if (!pillars.isNullOrEmpty()) {
                    data.add(buildSection(ctx.getString(R.string.pillars_title), "", pillars))
                }
                val nqss = tags.nqs
                if (!nqss.isNullOrEmpty()) {
                    data.add(buildSection(ctx.getString(R.string.upload_nqs), "", nqss))
                }
                val theorists = tags.theorists
                if (!theorists.isNullOrEmpty()) {
                    data.add(
                        buildSection(
                            ctx.getString(R.string.tagging_theorists),
                            "",
                            theorists
                        )
                    )
                }
                val principles = tags.principles
                if (!principles.isNullOrEmpty()) {
                    data.add(
                        buildSection(
                            ctx.getString(R.string.tagging_principles),
                            "",
                            principles
                        )
                    )
                }
                val milestones = tags.devMilestones
                if (!milestones.isNullOrEmpty()) {
                    data.add(
                        buildSection(
                            ctx.getString(R.string.tagging_milestones),
                            "",
                            milestones
                        )
                    )
                }
                val kindyOutcomes = tags.kindyOutcomes
                if (!kindyOutcomes.isNullOrEmpty()) {
                    data.add(
                        buildSection(
                            ctx.getString(R.string.qld_kindergarten_outcome),
                            "",
                            kindyOutcomes
                        )
                    )
                }
                val mtopOutcomes = tags.mtopOutcomes
                if (!mtopOutcomes.isNullOrEmpty()) {
                    data.add(buildSection(ctx.getString(R.string.mtop_outcomes), "", mtopOutcomes))
                }
                val koolkidz = tags.koolkidz
                if (!koolkidz.isNullOrEmpty()) {
                    data.add(buildSection(ctx.getString(R.string.kbc_title), "", koolkidz))
                }
                val customTag = tags.customTags
                if (!customTag.isNullOrEmpty()) {
                    data.add(buildSection(ctx.getString(R.string.hash_tagged_with), "#", customTag))
                }
                // Program diaries are read only when tags.program is set; entries with a null or
                // empty title are skipped, and the section is added only if at least one title
                // remains.
                if (tags.program != null) {
                    val programs = ArrayList<String>()
                    val title = tags.programDiaries
                    for (child in title!!) {
                        if (child.title != null && child.title != "") programs.add(child.title!!)
                    }
                    if (!programs.isNullOrEmpty()) data.add(
                        buildSection(
                            ctx.getString(R.string.curriculum_program),
                            "", programs
                        )
                    )
                }
                val uploadPhoenixCups = tags.phoenixCups
                if (!uploadPhoenixCups.isNullOrEmpty()) data.add(
                    buildSection(
                        ctx.getString(R.string.phoenix_cups),
                        "",
                        uploadPhoenixCups
                    )
                )
            }
            val builder = AlertDialog.Builder(ctx)
            @SuppressLint("InflateParams") val view =
                LayoutInflater.from(ctx).inflate(R.layout.dialog_likes, null)
            val rvLikes =
                view.findViewById<RecyclerView?>(ViewIds.dialog_likes_recycler_view)
            val orientation = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
            if (rvLikes != null) {
                rvLikes.setHasFixedSize(true)
                rvLikes.layoutManager = orientation
                rvLikes.addItemDecoration(RecyclerDivider(ctx, R.drawable.divider_line))
            }
            // The adapter gets the whole section list; when it has items, all parents open
            // expanded, and LikesLoadMoreListener receives expand and collapse events along with
            // the same layout manager.
            val infoAdapter = TimelineInfoAdapter(ctx, data)
            view.findViewById<RecyclerView>(ViewIds.dialog_likes_recycler_view)
                .adapter = infoAdapter
            if (infoAdapter.items.isNotEmpty()) {
                infoAdapter.expandAllParents()
            }
            infoAdapter.expandCollapseListener = LikesLoadMoreListener(orientation)
            builder.setView(view)
            val dialog = builder.create()
            val btnOk = view.findViewById<CustomClickTextView>(ViewIds.dialog_likes_btn_ok)
            // The OK button is wired to ClickActionListener with code 11 and the created dialog,
            // so the dialog has to be built before this line.
            btnOk.setOnClickListener(ClickActionListener(11, dialog))
            dialog.show()
        }

        /**
         * Shows a cancellable dialog with two choices: camera goes to OptionClickListener with
         * code 1 and gallery to MultiClickListener with code 4, each given the dialog and the
         * fragment.
         */
        @JvmStatic fun showImageOptionsDialog(fragment: BaseFragment) {
            val builder = AlertDialog.Builder(fragment.requireContext())
            @SuppressLint("InflateParams") val view =
                LayoutInflater.from(fragment.requireContext()).inflate(
                    R.layout.dialog_image_options,
                    null
                )
            builder.setCancelable(true)
            builder.setView(view)
            val dialog = builder.create()
            val avatarTvCamera =
                view.findViewById<CustomClickTextView>(ViewIds.dialog_image_options_tv_camera)
            avatarTvCamera.setOnClickListener(
                OptionClickListener(
                    1,
                    dialog,
                    fragment
                )
            )
            val avatarTvGallery =
                view.findViewById<CustomClickTextView>(ViewIds.dialog_image_options_tv_gallery)
            avatarTvGallery.setOnClickListener(
                MultiClickListener(
                    4,
                    dialog,
                    fragment
                )
            )
            dialog.show()
        }

        /**
         * type is "user" when opened from the profile; otherwise it is "parent" for an empty or
         * "parent" pref type and "staff" for any other type. The array holds four values in the
         * template's placeholder order: base page, customProgram as q, centre id as cId, then
         * type.
         */
        @JvmStatic fun openCustomProgram(
            act: BaseActivity,
            title: String?,
            customProgram: String?,
            isFromProfile: Boolean
        ) {
            val type: String = if (isFromProfile) {
                "user"
            } else {
                val value = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
                if (value.isEmpty() || value.equals("parent", true)) "parent" else "staff"
            }
            val url = StringFormatter.format(
                arrayOf(
                    "https://www.app.example/custom/programs/custom.aspx",
                    customProgram,
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                    type
                ),
                4,
                "%s?q=%s&cId=%s&type=%s",
                "format(format, *args)"
            )

            val intent = Intent(act, WebViewActivity::class.java)
            intent.putExtra("intent_web_url", url)
            intent.putExtra("intent_web_title", title)
            // customProgram is also passed on its own next to the full URL, and printing is
            // switched off.
            intent.putExtra("intent_web_custom_program", customProgram)
            intent.putExtra("intent_web_print", false)
            act.startActivity(intent)
        }

        /**
         * Only asks for confirmation; the answer goes to WelteRexDialogClickListener with code 1
         * and the activity, and no logout happens in this method itself.
         */
        @JvmStatic fun confirmLogOut(act: Activity) {
            UiUtils.showAlertDialog(
                act,
                act.getString(R.string.log_out),
                act.getString(R.string.are_you_sure_log_out),
                act.getString(R.string.ok),
                act.getString(R.string.cancel),
                WelteRexDialogClickListener(1, act),
                null,
                true
            )
        }
        /**
         * The start time comes from the field in "hh:mm aaa" with the US locale, e.g. " 09:30 PM "
         * trims to "09:30 PM" and opens at 21:30; empty or unparseable text leaves the current
         * time. A successful parse also resets the date part, but only hour and minute are read.
         * TimeSetCallback receives the same calendar, field and format.
         */
        @JvmStatic fun showTimePicker(ctx: BaseActivity, view: EditText) {
            val simpleDateFormat = SimpleDateFormat("hh:mm aaa", Locale.US)
            val timeValue = view.text.toString()
            // trim { it <= ' ' } strips spaces and control characters from both ends.
            val timeFormatted = timeValue.trim { it <= ' ' }
            val calendar = Calendar.getInstance()
            if (timeFormatted.isNotEmpty()) {
                try {
                    calendar.time = simpleDateFormat.parse(timeFormatted)!!
                } catch (ignored: ParseException) {
                }
            }
            val onTimeSetListener = TimeSetCallback(calendar, view, simpleDateFormat)
            val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // The last argument, false, puts the picker in 12-hour mode, which matches the "hh:mm
            // aaa" format.
            val screenReaderIgnoreTwo = TimePickerDialog.newInstance(
                onTimeSetListener,
                hourOfDay,
                minute,
                false
            )
            // Only every fifth minute of the day can be picked.
            val availableTimes = ArrayList<Timepoint>()
            // 24 hours times 12 steps gives 288 timepoints, from 00:00 to 23:55.
            for (i in 0..23) {
                var j = 0
                while (j < 60) {
                    availableTimes.add(Timepoint(i, j, 0))
                    j += 5
                }
            }
            screenReaderIgnoreTwo.setSelectableTimes(availableTimes.toTypedArray())
            screenReaderIgnoreTwo.setTitle("Select Time")

            // The dialog is shown on the activity's fragment manager with an empty tag.
            screenReaderIgnoreTwo.show(ctx.supportFragmentManager, "")
        }

        }
    }
}
