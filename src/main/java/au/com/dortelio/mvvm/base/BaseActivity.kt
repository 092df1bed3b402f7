/*
 * Abstract base for screens that keeps a presenter map across configuration changes and shows
 * fragments, loading dialogs, toasts and ads. onCreate runs in a fixed order: it restores or
 * creates the map, sets orientation on tablets, creates the ad loader, sets the subclass layout
 * and sets up preferences. It then calls setupToolbar, initData and setAnalyticsScreen in that
 * order. Subclasses supply the layout and may override those hooks. Fragments are stacked inside
 * activity_container: the current one is hidden rather than removed. When the activity is
 * finishing, onStop clears the map.
 */
package au.com.dortelio.mvvm.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.FragmentManager
import ads.AdsLoader
import au.com.dortelio.MyApplication
import au.com.dortelio.eikoh.R
import app.mvp.PresenterProvider
import app.mvp.PresenterMap
import dialog.LoadingDialog
import app.base.BaseFragment
import app.analytics.CollectionUtils
import prefs.AppPrefs
import app.teldadex.TeldaDexFragment
import app.resources2.ViewIds
import app.config.DebouncedClickListener
import app.config.NavigatorHolder.Navigator

abstract class BaseActivity : AppCompatActivity(),
    PresenterProvider,
    View.OnClickListener {

    /**
     * Assigned in onCreate, so calling showAd before onCreate throws because the property is still
     * uninitialised.
     */
    private lateinit var mAdUtil: AdsLoader
    /**
     * Holds only the dialog from the latest showLoading. It stays referenced after dismiss, and
     * showLoading then builds a new one.
     */
    private var mProgressDialog: LoadingDialog? = null
    /**
     * Kept so showMessage can cancel the previous toast, and a new message replaces it instead of
     * waiting in line.
     */
    private var mToast: Toast? = null
    /**
     * Comes from lastCustomNonConfigurationInstance when one exists, so presenters survive a
     * rotation.
     */
    private lateinit var mViewModelProvider: PresenterMap
    /**
     * getOrPut treats a stored null as absent, so an id that was not found is looked up again on
     * the next call.
     */
    private val mViewCache = mutableMapOf<Int, View?>()
    /**
     * Sent to analytics at the end of onCreate, so a subclass must set it before that point.
     */
    open var mScreenName: String = ""

    /**
     * The non-null casts throw when the layout lacks either toolbar button id, so a subclass
     * without this toolbar has to override this method.
     */
    open fun setupToolbar() {
        val btnLeft = findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton
        btnLeft.setOnClickListener(DebouncedClickListener {
            hideKeyboardAndFinish()
        })

        val btnRight = findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton
        btnRight.setOnClickListener(DebouncedClickListener {
            onRightButtonClick()
        })
    }

    fun setAnalyticsScreen(screenName: String?) {
        (application as MyApplication).let {
            screenName?.let { _screenName -> it.analytics.setCurrentScreen(this, _screenName, null) }
        }
    }

    open fun initData(bundle: Bundle?) {}

    open fun toggleMenu() {}

    /**
     * Default action for the right toolbar button; subclasses override it to change what the
     * button does.
     */
    open fun onRightButtonClick() {
        Navigator.openTeldaDex(this, false)
    }

    /**
     * Adds the fragment on top of the current one and hides the current one, so the hidden
     * fragment keeps its view. If the fragment is already added, it is removed and added again in
     * the same transaction. Its class name is used as the tag.
     */
    fun replaceFragment(fragment: BaseFragment, isAddToBackStack: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.activity_container) as BaseFragment?
        if (fragment.isAdded) {
            fragmentTransaction.remove(fragment)
        }
        fragmentTransaction.add(R.id.activity_container, fragment, fragment::class.java.name)
        if (isAddToBackStack) {
            if (!fragmentTransaction.isAddToBackStackAllowed) {
                throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
            }
            fragmentTransaction.addToBackStack(null)
        }
        // Only a TeldaDexFragment is told it became invisible before it is hidden; other fragments
        // are hidden without notice.
        if (currentFragment != null) {
            val finalCurrentFragment = currentFragment as? TeldaDexFragment
            finalCurrentFragment?.onVisibilityChanged(false)
            fragmentTransaction.hide(currentFragment)
        }
        // If commit throws, for example after the state was saved, the exception is swallowed and
        // the transaction is dropped.
        try {
            fragmentTransaction.commit()
        } catch (ignored: Exception) {
        }
    }

    /**
     * With an empty back stack the activity finishes. Once state is saved, the call does nothing.
     * With animation true, every entry is popped; with false, only the top one. For example, with
     * 3 entries, true leaves 0 and false leaves 2.
     */
    fun popBackStack(animation: Boolean) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount <= 0) {
            finish()
            return
        }
        if (!fragmentManager.isStateSaved) {
            if (animation) {
                fragmentManager.popBackStack(
                    null, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } else {
                fragmentManager.popBackStack(null, 0)
            }
        }
    }

    /**
     * The keyboard is hidden through the focused view's window token. With no focused view, the
     * activity just finishes.
     */
    open fun hideKeyboardAndFinish() {
        val view = this@BaseActivity.currentFocus
        if (view != null) {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        finish()
    }

    fun showAd() {
        // Ads are skipped only when the flag is stored as true. Null preferences count as ads on,
        // and a null interstitial shows nothing.
        if (AppPrefs.preferences?.getBoolean(
                "PREF_CONFIG_FEATURE_ADS_OFF",
                false
            ) != true
        ) {
            mAdUtil.interstitialAd?.show(this)
        }
    }

    open fun showLoading() {
        // Stops a second dialog from stacking on top of one that is still showing.
        if (mProgressDialog?.isShowing == true) return
        val progressDialog = LoadingDialog(this)
        progressDialog.setTitle("")
        progressDialog.setCancelable(false)
        progressDialog.addContentView(
            ProgressBar(this),
            LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        )
        progressDialog.show()
        mProgressDialog = progressDialog
    }

    open fun hideLoading() {
        // Called before any showLoading, the !! throws and the catch swallows it, so the call does
        // nothing.
        try {
            mProgressDialog!!.dismiss()
        } catch (ignored: Exception) {
        }
    }

    fun showMessage(message: String) {
        if (mToast != null) {
            mToast!!.cancel()
            mToast = null
        }
        mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        mToast!!.setGravity(Gravity.CENTER, 0, 0)
        mToast!!.show()
    }

    fun showMessageRes(resId: Int) {
        showMessage(getString(resId))
    }

    /**
     * This runs before onCreate, so on a first launch preferences can still be null and the
     * language falls back to an empty string.
     */
    override fun attachBaseContext(base: Context) {
        val language = AppPrefs.preferences?.getString("pref_setting_language", "")
        super.attachBaseContext(CollectionUtils.wrapContext(base, language ?: ""))
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so that fragments restored during super.onCreate can already
        // call getPresenterMap.
        mViewModelProvider = if (lastCustomNonConfigurationInstance == null) {
            PresenterMap()
        } else {
            lastCustomNonConfigurationInstance as PresenterMap
        }

        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Whether layout_tablet holds that id depends on which variant of the resource the device
        // configuration selects.
        val tabletLayout =
            LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
        val isTabletDevice = tabletLayout.findViewById<View>(R.id.layout_tablet) != null

        // Tablets follow the sensor in every orientation
        if (isTabletDevice) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        mAdUtil = AdsLoader(this)

        setContentView(getLayoutResId())

        val context = applicationContext
        val packageName = context.packageName
        // Preferences are created once per process. The editor is replaced on every onCreate.
        if (AppPrefs.preferences == null) {
            AppPrefs.preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE)
        }
        AppPrefs.editor = AppPrefs.preferences!!.edit()

        // Runs after setContentView so the toolbar views exist, and before initData, which
        // receives the saved state.
        setupToolbar()
        initData(savedInstanceState)
        setAnalyticsScreen(mScreenName)
    }

    override fun onStop() {
        super.onStop()
        // The map is kept during a configuration change because the next instance takes it over.
        // It is cleared only on a real finish.
        if (isFinishing) {
            synchronized(mViewModelProvider) {
                mViewModelProvider.presenters.clear()
            }
        }
    }

    /**
     * Retains [mViewModelProvider] across configuration changes
     */
    final override fun onRetainCustomNonConfigurationInstance(): Any = mViewModelProvider

    /**
     * Return property [mViewModelProvider]
     */
    final override fun getPresenterMap(): PresenterMap = mViewModelProvider

    /**
     * Caches view by id.
     */
    open fun findCachedView(id: Int): View? {
        return mViewCache.getOrPut(id) {
            findViewById(id)
        }
    }

    /**
     * Return id of resource layout
     */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Does nothing by default; subclasses override it to handle clicks.
     */
    override fun onClick(view: View) {

    }
}
