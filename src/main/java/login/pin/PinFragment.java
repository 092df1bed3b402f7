/*
 * Lets staff sign in with a PIN, shows a configured logo on tablets, and keeps a responsive-person
 * panel refreshed on a timer. initViews attaches the fragment as the presenter's view, starts the
 * timer, and wires the submit button, the code field's done action and three option rows.
 * submitPin sends a PIN of at least four characters to ApiCalls.verifyPin. Its UserCallback
 * reports back through onUserLoaded, which logs the user in. Views are found through an id-keyed
 * cache that P2 empties, and the timer is shared state that W2 cancels and D3 restarts.
 */
package login.pin;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomImageButton;

import app.attendance.ActionClickListener;
import app.base.BasePresenterFragment;
import app.checklist.DialogClickListener2;
import app.checklist.FilterClickListener;
import app.config.ApiCalls;
import app.config.NavigatorHolder;
import app.config.UiUtils;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import app.attendance3.AttendanceDialogManager;
import app.ui.clicks.ClickDispatcher;

import java.util.LinkedHashMap;
import java.util.Timer;

import ui.KotlinIntrinsics;

public final class PinFragment extends BasePresenterFragment<PinView, PinPresenter> implements PinView {
    public static final int defaultIndex = 0;
    /**
     * StaffCheckInCallback reuses this same helper to restart the attendance flow after a failed
     * check-in.
     */
    public final AttendanceDialogManager dialogHelper = new AttendanceDialogManager();
    /**
     * This field is null whenever no schedule is active. startRefreshTimer builds a timer only
     * while it is null, and W2 cancels and nulls it, so at most one schedule runs at a time.
     */
    public Timer refreshTimer;
    /**
     * Raw map from Integer view ids to views, so each lookup casts.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_pin;
    }

    @Override
    public final Class<PinPresenter> getModelClass() {
        return PinPresenter.class;
    }

    /**
     * Hides both toolbar buttons after the base setup. INVISIBLE rather than GONE keeps their
     * space, so the toolbar layout doesn't shift.
     */
    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setVisibility(View.INVISIBLE);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void initViews() {
        // This must happen before any submit, because submitPin and UserCallback reach the
        // fragment only through presenter.view and skip their calls while it is null.
        attachView(this);
        startRefreshTimer(true);
        if (UiUtils.isTablet(getActivityOrThrow())) {
            ((CustomImageButton) findCachedView(ViewIds.login_imv_logo)).setVisibility(View.VISIBLE);
            CustomImageButton logoButton = (CustomImageButton) findCachedView(ViewIds.login_imv_logo);
            BaseActivity activity = getActivityOrThrow();
            SharedPreferences logoPreferences = AppPrefs.preferences;
            // The "-" default covers both unloaded preferences and an absent key. The same string
            // serves as the Glide source and the signature, so a changed stored logo gets a new
            // cache key.
            String logo = "-";
            String savedLogo = logoPreferences != null ? logoPreferences.getString("PREF_CONFIG_FEATURE_LOGO", "-") : null;
            if (savedLogo != null) {
                logo = savedLogo;
            }
            UiUtils.loadWithGlide(activity, logoButton, logo, new RequestOptions().signature(new ObjectKey(logo)).placeholder(R.mipmap.ic_launcher), null);
        }
        // On phones, the options row is hidden only when both the phone-no-centre-check-in and
        // strict centre check-in flags are true. Missing preferences count as false.
        if (!UiUtils.isTablet(getActivityOrThrow())) {
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            boolean z = false;
            if (sharedPreferences != null ? sharedPreferences.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false) : false) {
                SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                if (sharedPreferences2 != null ? sharedPreferences2.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false) : false) {
                    z = true;
                }
                if (z) {
                    ((LinearLayout) findCachedView(ViewIds.fr_pin_ll_options)).setVisibility(View.GONE);
                }
            }
        }
        ((CustomClickTextView) findCachedView(ViewIds.pin_btn_submit)).setOnClickListener(new ClickDispatcher(this, 4));
        ((CustomEditText) findCachedView(ViewIds.pin_edt_code)).setOnEditorActionListener(new PinEditorActionListener(this));
        ((LinearLayout) findCachedView(ViewIds.fr_pin_ll_rp)).setOnClickListener(new DialogClickListener2(4, this));
        ((LinearLayout) findCachedView(ViewIds.fr_pin_ll_room)).setOnClickListener(new FilterClickListener(7, this));
        ((LinearLayout) findCachedView(ViewIds.fr_pin_ll_centre)).setOnClickListener(new ActionClickListener(5, this));
    }

    @Override
    public final void D3() {
        this.g0 = true;
        // Passing false makes the first reload come after one second instead of a full period.
        // This has no effect unless W2 has already nulled the timer.
        startRefreshTimer(false);
    }

    @Override
    public final void P2() {
        super.P2();
        // Empties the view cache after the base P2, so later lookups search again instead of
        // returning views held from before.
        clearViewCache();
    }

    @Override
    public final void W2() {
        this.g0 = true;
        // Cancelling and nulling lets a later startRefreshTimer build a new Timer; a cancelled
        // Timer refuses new tasks.
        if (this.refreshTimer != null) {
            Timer timer = this.refreshTimer;
            KotlinIntrinsics.checkNotNull(timer);
            timer.cancel();
            this.refreshTimer = null;
        }
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public final View findCachedView(int i) {
        // Returns the cached view for id i, or else searches i0 with findViewById. A null i0 or an
        // id that isn't found returns null without caching, so a later call tries again.
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.i0;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            if (view == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Picks the string resource from the clicked view: fr_pin_ll_rp gives sign_in_as_rp,
     * fr_pin_ll_room gives staff_room_check_in, and any other view, such as the centre row, gives
     * staff_sign_in. Each click starts the flow with a new StaffCheckInCallback.
     */
    public final void onSignInClicked(View view) {
        int i;
        int id = view.getId();
        if (id != R.id.fr_pin_ll_rp) {
            if (id != R.id.fr_pin_ll_room) {
                i = R.string.staff_sign_in;
            } else {
                i = R.string.staff_room_check_in;
            }
        } else {
            i = R.string.sign_in_as_rp;
        }
        this.dialogHelper.startAttendance(i, getActivityOrThrow(), new StaffCheckInCallback(this));
    }

    @Override
    public final void onUserLoaded(UserEntity userEntity) {
        // A non-null user is tagged as staff before login. A null user is still passed to logIn,
        // with an empty string as the third argument.
        if (userEntity != null) {
            userEntity.setUserType("staff");
        }
        NavigatorHolder.Navigator.logIn(getActivityOrThrow(), userEntity, "");
    }

    public final void startRefreshTimer(boolean z) {
        if (this.refreshTimer == null) {
            // The handler is bound to the main looper, so the task, which fires on the Timer's own
            // thread, posts its work back to the main thread. initViews passes true and gets a
            // 300000 ms first delay; D3 passes false and gets 1000 ms.
            Handler handler = new Handler(Looper.getMainLooper());
            // false makes the Timer's thread non-daemon.
            this.refreshTimer = new Timer(false);
            RefreshTimerTask refreshTimerTask = new RefreshTimerTask(handler, this);
            // First run after 5 minutes (or 1 second), then every 5 minutes
            int i = z ? 300000 : 1000;
            Timer timer = this.refreshTimer;
            KotlinIntrinsics.checkNotNull(timer);
            timer.scheduleAtFixedRate(refreshTimerTask, (long) i, 300000);
        }
    }

    public final void submitPin() {
        CustomEditText customEditText = (CustomEditText) findCachedView(ViewIds.pin_edt_code);
        KotlinIntrinsics.checkNotNullExpressionValue(customEditText, "pin_edt_code");
        // The method does nothing if validateRequired fails or the text is shorter than four
        // characters. For example, "123" is dropped while "1234" goes to verifyPin.
        if (UiUtils.validateRequired(customEditText)) {
            CharSequence text = ((CustomEditText) findCachedView(ViewIds.pin_edt_code)).getText();
            KotlinIntrinsics.checkNotNull(text);
            if (text.length() >= 4) {
                String valueOf = String.valueOf(((CustomEditText) findCachedView(ViewIds.pin_edt_code)).getText());
                PinPresenter presenter = getPresenter();
                PinView pinView = (PinView) presenter.view;
                // Loading is shown only while a view is attached, and UserCallback hides it again.
                if (pinView != null) {
                    pinView.showLoading();
                }
                ApiCalls.verifyPin(valueOf, new UserCallback(presenter));
            }
        }
    }
}
