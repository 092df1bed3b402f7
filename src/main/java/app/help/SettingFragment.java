/*
 * Runs the settings screen. On `initViews` it attaches itself as the presenter's view, opens the
 * shared Room database, wires a listener to every settings row, and shows or hides rows from
 * stored preferences and the user's role. Stored accounts are read from the database on a
 * background scheduler, and each one is added to the list through `addAccountView`; a successful
 * login through the account form is saved with `saveAccount`. A profile photo comes in through
 * `onActivityResult`: a captured or picked image goes to `UiUtils.startImageCrop`, and the
 * request-69 result uploads `image.jpg` through `ProfileUploadService`, which reports back through
 * the presenter to `showUploadResult`. Views are looked up through a per-fragment cache that
 * `onDestroyView` empties.
 */
package app.help;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.Room;

import au.com.dortelio.dao.AppDatabase;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DbAccountEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.ProfileUploadService;
import app.attendance.ActionClickListener2;
import app.attendance.ActionClickListener3;
import au.com.dortelio.ui.attendance.v1.AttendanceViewClickListener;
import app.attendance.FormClickListener;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DrawableEditText;

import app.events.ClickActionListener;

import app.analytics.CollectionUtils;
import app.analytics.UserSession;

import app.base.ActionClickListener;
import app.base.BasePresenterFragment;
import app.base.ButtonClickHandler;
import app.base.SwitchClickListener;
import app.base.ViewClickHandler;

import app.norrotia.ui.CasualDayClickListener;

import app.config.MediaUtils;
import app.config.NavigatorHolder;
import app.config.UiUtils;

import app.camera.ConfirmClickListener;
import app.camera.DialogActionClickListener;
import app.camera.ParentActionClickListener;

import app.listener.HomeClickListener;
import app.listener.MenuClickListener2;
import app.listener.MenuClickListener;
import app.listener.MultiClickListener;

import app.belviren.ViewClickListener;


import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.clicks.ClickRouter;

import app.upload.UploadResultReceiver;

import app.checklist.FilterClickListener;

import app.tasks.ResultConsumer;

import app.ui.handlers.SwitchedConsumer;

import app.views.RemoveClickListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;

/**
 * Binds itself as both the fragment and its own `ProfileView`, so the `ProfilePresenter` from
 * `getModelClass` calls back into this same object.
 */
public final class SettingFragment extends BasePresenterFragment<ProfileView, ProfilePresenter> implements ProfileView {
    public static final int DEFAULT_ZERO = 0;
    /**
     * Set only in `initViews`; `addAccountView` dereferences it, so accounts must not be added
     * before `initViews` has run.
     */
    public LayoutInflater inflater;
    /**
     * Stays null until `initViews` assigns the Room singleton; `saveAccount` and the account
     * listing both do nothing while it is null.
     */
    public AppDatabase database;
    /**
     * Created in `initViews` at the same time as `database`, so the null check on `database` in
     * `saveAccount` also keeps this from being used before it exists.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Holds the stored language setting, falling back to the `language_en` string when the stored
     * value is empty; it picks the spinner's initial selection.
     */
    public String currentLanguage;
    /**
     * Maps a view id to the view found for it, so repeated lookups skip `findViewById`; it is
     * emptied whenever the view hierarchy is destroyed.
     */
    public final LinkedHashMap<Integer, View> viewCache;

    /**
     * Creates only the cache; every other field stays null until `initViews`.
     */
    public SettingFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Checks the cache first, then searches the fragment's root view, and caches only non-null
     * hits. It returns null when the fragment has no view yet or the id is absent. Every caller
     * here casts and uses the result directly, so each id it asks for must exist in the inflated
     * layout.
     */
    @Override
    public final View findCachedView(int p0) {
        final LinkedHashMap<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(p0);
        if (view == null) {
            final View root = this.getView();
            if (root != null) {
                view = root.findViewById(p0);
                if (view != null) {
                    viewCache.put(p0, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is `Activity.RESULT_OK`; cancelled or failed results fall through with no action for
        // every request code.
        if (resultCode == -1) {
            // Uploads `image.jpg` from the app media folder, the same file the request-101 branch
            // sends to cropping.
            if (requestCode == 69) {
                // upload the stored image as the new profile picture
                final ProfilePresenter presenter = this.getPresenter();
                final BaseActivity activity = this.getActivityOrThrow();
                new DecimalFormat("#.##");
                final BaseActivity mediaActivity = this.getActivityOrThrow();
                new DecimalFormat("#.##");
                // If no app folder is returned, `dirPath` is null, and `new File(null,
                // "image.jpg")` then resolves to the bare relative name `image.jpg`.
                final File file = MediaUtils.getAppFolder(mediaActivity, false);
                final String dirPath = file != null ? file.getPath() : null;
                final Uri uri = Uri.fromFile(new File(dirPath, "image.jpg"));
                final String path = uri.getPath();
                // The presenter's view can be null if it was detached, so the loading indicator is
                // shown only when a view is attached.
                final ProfileView profileView = presenter.view;
                if (profileView != null) {
                    profileView.showLoading();
                }
                // A one-slot array handed to the listener, so it has a mutable holder that
                // survives across its callbacks.
                final String[] uploaded = new String[1];
                new DecimalFormat("#.##");
                final SharedPreferences preferences = AppPrefs.preferences;
                // Null prefs give null here, which is coerced to an empty id, so the service never
                // receives a null id extra.
                String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
                if (userId == null) {
                    userId = "";
                }
                final SharedPreferences typePreferences = AppPrefs.preferences;
                final String userType = typePreferences != null ? typePreferences.getString("pref_user_type", "") : null;
                final String mediaType = userType != null ? userType : "";
                final UploadPhotoResultListener callback = new UploadPhotoResultListener(presenter, uploaded, activity);
                // Clears the shared static cancel flag before each start, so a cancel left over
                // from an earlier upload is not applied to this one.
                FileUploadService.cancelled = false;
                // `new Handler()` binds to the calling thread's looper, here the main thread, so
                // the receiver hands results to the listener on that thread.
                final UploadResultReceiver receiver = new UploadResultReceiver(new Handler());
                receiver.listener = callback;
                // The service takes the user id, user type and image path in fixed extra keys; the
                // image path goes under the `sign` key.
                final Intent uploadIntent = new Intent(activity, ProfileUploadService.class);
                uploadIntent.putExtra("intent_upload_service_ids", userId);
                uploadIntent.putExtra("intent_upload_service_media_type", mediaType);
                uploadIntent.putExtra("intent_upload_service_sign", path);
                uploadIntent.putExtra("intent_upload_service_receiver", receiver);
                activity.startService(uploadIntent);
            } else if (requestCode == 101) {
                // image saved to the media folder
                final BaseActivity activity = this.getActivityOrThrow();
                new DecimalFormat("#.##");
                final BaseActivity mediaActivity = this.getActivityOrThrow();
                new DecimalFormat("#.##");
                final File file = MediaUtils.getAppFolder(mediaActivity, false);
                final String dirPath = file != null ? file.getPath() : null;
                final Uri uri = Uri.fromFile(new File(dirPath, "image.jpg"));
                UiUtils.startImageCrop(activity, uri);
            } else if (requestCode == 102 && intent != null) {
                // image returned in the intent data
                final Uri data = intent.getData();
                if (data != null) {
                    UiUtils.startImageCrop(this.getActivityOrThrow(), data);
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        // Also assigns the inherited `argument` field as a side effect, so any code that reads
        // `argument` depends on this being called first.
        argument = "Setting";
        return R.layout.fragment_setting;
    }

    @Override
    public final void onLoginResult(final UserEntity loginData, final boolean isUserAccount) {
        // Handles the add-account form. On success it clears the username and password inputs,
        // hides the form, shows the add button again, and saves the account with the flag set to
        // true. `requireNonNull` throws if the response lacks a name, email or password.
        if (isUserAccount) {
            if (loginData != null && "logged_in".equals(loginData.getResult())) {
                ((DrawableEditText) this.findCachedView(ViewIds.setting_account_edt_username)).getInputView().setText("");
                ((DrawableEditText) this.findCachedView(ViewIds.setting_account_edt_password)).getInputView().setText("");
                ((ConstraintLayout) this.findCachedView(ViewIds.setting_rl_account)).setVisibility(View.GONE);
                ((LinearLayout) this.findCachedView(ViewIds.setting_ll_add)).setVisibility(View.VISIBLE);
                final String id = loginData.getId();
                final String firstName = Objects.requireNonNull(loginData.getFirstName());
                final String surname = Objects.requireNonNull(loginData.getSurname());
                final String email = Objects.requireNonNull(loginData.getEmail());
                final String password = Objects.requireNonNull(loginData.getPassword());
                this.saveAccount(new DbAccountEntity(id, firstName, surname, email, password), true);
                return;
            }
            // Only the add-account path shows a failure dialog; a failed login on the other path
            // returns silently.
            UiUtils.showMessageDialog(this.getActivityOrThrow(), this.getString(R.string.err_login_fails));
            return;
        }
        // Switches accounts. The current session user is saved first, so it stays in the list,
        // then the new login's id is passed to `DeleteUserCallable`, and finally the navigator
        // logs in as the new user.
        if (loginData != null && "logged_in".equals(loginData.getResult())) {
            final String n = UserSession.getUserId();
            final String s = UserSession.getFirstName();
            final String s2 = UserSession.getSurname();
            final String m = UserSession.getEmail();
            final SharedPreferences preferences = AppPrefs.preferences;
            final String m2 = preferences != null ? preferences.getString("pref_password_1", "") : null;
            // A missing password preference becomes an empty string, which decodes to no bytes and
            // saves an empty password. Flag 0 is `Base64.DEFAULT`.
            final byte[] bytes = (m2 != null ? m2 : "").getBytes(StandardCharsets.UTF_8);
            final byte[] decode = Base64.decode(bytes, 0);
            final Charset charset = Charset.forName("UTF-8");
            this.saveAccount(new DbAccountEntity(n, s, s2, m, new String(decode, charset)), false);
            final String id2 = loginData.getId();
            // This runs on the io scheduler with no error consumer, and its disposable is not
            // added to `compositeDisposable`, so it is not disposed with the fragment.
            Single.fromCallable(new DeleteUserCallable(this, id2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            final BaseActivity activityOrThrow2 = this.getActivityOrThrow();
            final String password3 = Objects.requireNonNull(loginData.getPassword());
            NavigatorHolder.Navigator.logIn(activityOrThrow2, loginData, password3);
        }
    }

    @Override
    public final void initViews() {
        // The presenter gets its view before any listener can fire, so `presenter.view` is
        // non-null for the callbacks below.
        this.attachView(this);
        final Context context = this.getActivityOrThrow();
        // Builds the shared Room database only on first use. The null test sits outside the lock,
        // and the lock object is the Kotlin class object for `AppDatabase`.
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                AppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "OwnaDb").build();
            }
        }
        // Both fields must be set here, before the account query and any `saveAccount` call that
        // needs them.
        this.database = AppDatabase.instance;
        this.compositeDisposable = new CompositeDisposable();
        this.inflater = LayoutInflater.from(this.getActivityOrThrow());
        // `length()` is called directly, so `AppPrefs.getString` must return a non-null value for
        // this key.
        this.currentLanguage = AppPrefs.getString("pref_setting_language");
        if (this.currentLanguage.length() == 0) {
            this.currentLanguage = this.getString(R.string.language_en);
        }
        ((LinearLayout) this.findCachedView(ViewIds.setting_ll_add)).setOnClickListener(new FilterClickListener(9, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_logout)).setOnClickListener(new ClickActionListener(this, 5));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_update)).setOnClickListener(new ConfirmClickListener(this, 4));
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_btn_policy)).setOnClickListener(new MenuClickListener(7, this));
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_btn_eula)).setOnClickListener(new MenuClickListener2(this, 9));
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_btn_terms)).setOnClickListener(new app.listener.ActionClickListener(this, 6));
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_btn_security)).setOnClickListener(new MultiClickListener(8, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_documents)).setOnClickListener(new HomeClickListener(6, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_contact)).setOnClickListener(new app.listener.ActionClickListener2(this, 6));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_website)).setOnClickListener(new app.listener.ClickActionListener(10, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_cheat_sheet)).setOnClickListener(new app.attendance.ActionClickListener(8, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_parent_video)).setOnClickListener(new ActionClickListener2(4, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_pin_mode)).setOnClickListener(new app.childdocument2.ViewClickListener(3, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_public_mode)).setOnClickListener(new FormClickListener(this, 7));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_development_mode)).setOnClickListener(new AttendanceViewClickListener(6, this));
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_account_btn_cancel)).setOnClickListener(new ActionClickListener3(6, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_newsletter)).setOnClickListener(new ViewClickHandler(8, this));
        ((ImageView) this.findCachedView(ViewIds.setting_imv_expand)).setOnClickListener(new ButtonClickHandler(10, this));
        ((ConstraintLayout) this.findCachedView(ViewIds.setting_ll_profile)).setOnClickListener(new SwitchClickListener(11, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_timeline_style)).setOnClickListener(new ActionClickListener(6, this));
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_account_btn_ok)).setOnClickListener(new ClickRouter(4, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_password_reset)).setOnClickListener(new ViewClickListener(6, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_pin_reset)).setOnClickListener(new app.camera.ActionClickListener(5, this));
        ((Spinner) this.findCachedView(ViewIds.setting_spn_language)).setOnItemSelectedListener(new LanguageSelectedListener(this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_manage_details)).setOnClickListener(new ParentActionClickListener(1, this));
        ((LinearLayout) this.findCachedView(ViewIds.setting_btn_staff)).setOnClickListener(new DialogActionClickListener(this, 6));
        // `n` is whether pin mode is on, `m` is the pin-mode user id, `m2` is the current user id
        // (empty when prefs are missing), and `m3` is the staff type. All of them feed the
        // visibility rules below.
        final boolean n = AppPrefs.isPinModeEnabled();
        final String m = AppPrefs.getString("pref_pin_mode_user_id");
        final SharedPreferences userPreferences = AppPrefs.preferences;
        final String storedUserId = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
        final String m2 = storedUserId != null ? storedUserId : "";
        final String m3 = AppPrefs.getString("pref_staff_type");
        ((SwitchCompat) this.findCachedView(ViewIds.setting_sw_pin_mode)).setChecked(n);
        // Falls back to 0 when the package lookup fails; the version label then shows the
        // exception message instead of a version name.
        int versionCode;
        try {
            final PackageInfo packageInfo = this.getActivityOrThrow().getPackageManager().getPackageInfo(this.getActivityOrThrow().getPackageName(), 0);
            ((CustomClickTextView) this.findCachedView(ViewIds.setting_tv_version)).setText(packageInfo.versionName.toString());
            versionCode = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            ((CustomClickTextView) this.findCachedView(ViewIds.setting_tv_version)).setText(ex.getMessage());
            versionCode = 0;
        }
        final SharedPreferences configPreferences = AppPrefs.preferences;
        // A missing or non-numeric config version parses to 0. For example, "57" against an
        // installed 55 shows the update row, while an empty value never does, because 0 is never
        // greater than the installed code.
        final String m4 = configPreferences != null ? configPreferences.getString("PREF_CONFIG_APP_VER", "") : null;
        int int1 = 0;
        try {
            int1 = Integer.parseInt(m4 != null ? m4 : "");
        }
        catch (Exception ex2) {
            // a missing or invalid value counts as 0
        }
        if (int1 > versionCode) {
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_update)).setVisibility(View.VISIBLE);
            this.findCachedView(ViewIds.setting_view_update).setVisibility(View.VISIBLE);
        }
        // Parents, and phones with the no-centre-check-in flag, never see the pin-mode row.
        // Otherwise, with pin mode on, it is hidden unless the user is admin or the pin-mode
        // owner. For example, with pin mode on, staff type "teacher", user "12" and owner "7", the
        // row is hidden.
        if (UiUtils.isParentUser() || (!UiUtils.isTablet(this.getActivityOrThrow())
                && AppPrefs.preferences != null
                && AppPrefs.preferences.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false))) {
            this.findCachedView(ViewIds.setting_view_pin_mode).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_pin_mode)).setVisibility(View.GONE);
        }
        else if (n && !"admin".equals(m3) && !m2.equals(m)) {
            this.findCachedView(ViewIds.setting_view_pin_mode).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_pin_mode)).setVisibility(View.GONE);
        }
        else {
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_pin_mode)).setVisibility(View.VISIBLE);
        }
        // Public mode is hidden for parents and always shown for admins on a tablet. For everyone
        // else it is hidden only when both the strict-check-in and no-centre-check-in flags are
        // true; with either flag false it is shown.
        if (!UiUtils.isParentUser()) {
            if (!UiUtils.isTablet(this.getActivityOrThrow()) || !"admin".equals(m3)) {
                if (AppPrefs.preferences != null && AppPrefs.preferences.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false)
                        && AppPrefs.preferences != null && AppPrefs.preferences.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false)) {
                    this.findCachedView(ViewIds.setting_view_public_mode).setVisibility(View.GONE);
                    ((LinearLayout) this.findCachedView(ViewIds.setting_btn_public_mode)).setVisibility(View.GONE);
                }
                else {
                    this.findCachedView(ViewIds.setting_view_public_mode).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.findCachedView(ViewIds.setting_btn_public_mode)).setVisibility(View.VISIBLE);
                }
            }
            else {
                this.findCachedView(ViewIds.setting_view_public_mode).setVisibility(View.VISIBLE);
                ((LinearLayout) this.findCachedView(ViewIds.setting_btn_public_mode)).setVisibility(View.VISIBLE);
            }
        }
        else {
            this.findCachedView(ViewIds.setting_view_public_mode).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_public_mode)).setVisibility(View.GONE);
        }
        // The development row appears only when the config flag allows it, and its switch then
        // mirrors the separately stored enabled flag (false by default).
        if (AppPrefs.preferences != null && AppPrefs.preferences.getBoolean("pref_config_development_mode", false)) {
            this.findCachedView(ViewIds.setting_view_development_mode).setVisibility(View.VISIBLE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_development_mode)).setVisibility(View.VISIBLE);
            ((SwitchCompat) this.findCachedView(ViewIds.setting_sw_development_mode)).setChecked(
                    AppPrefs.preferences != null && AppPrefs.preferences.getBoolean("pref_is_development_mode_enabled", false));
        }
        else {
            this.findCachedView(ViewIds.setting_view_development_mode).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_development_mode)).setVisibility(View.GONE);
        }
        // This only ever shows the pin-reset row; with the flag off, the row keeps whatever
        // visibility the layout gives it.
        if (AppPrefs.preferences != null && AppPrefs.preferences.getBoolean("PREF_CONFIG_CAN_CHANGE_PIN", false)) {
            this.findCachedView(ViewIds.setting_view_reset_pin).setVisibility(View.VISIBLE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_pin_reset)).setVisibility(View.VISIBLE);
        }
        // Parents get the manage-details, cheat-sheet, staff and parent-video rows, and lose
        // documents and newsletter. Non-parents keep the newsletter only when the daily-diary flag
        // is true.
        if (UiUtils.isParentUser()) {
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_manage_details)).setVisibility(View.VISIBLE);
            this.findCachedView(ViewIds.setting_view_manage_details).setVisibility(View.VISIBLE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_ll_document)).setVisibility(View.GONE);
            this.findCachedView(ViewIds.setting_view_newsletter).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_newsletter)).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_cheat_sheet)).setVisibility(View.VISIBLE);
            this.findCachedView(ViewIds.setting_view_cheat_sheet).setVisibility(View.VISIBLE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_staff)).setVisibility(View.VISIBLE);
            this.findCachedView(ViewIds.setting_line_staff).setVisibility(View.VISIBLE);
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_parent_video)).setVisibility(View.VISIBLE);
            this.findCachedView(ViewIds.setting_view_parent_video).setVisibility(View.VISIBLE);
        }
        else if (!(AppPrefs.preferences != null && AppPrefs.preferences.getBoolean("PREF_CONFIG_DAILY_DIARY", false))) {
            ((LinearLayout) this.findCachedView(ViewIds.setting_btn_newsletter)).setVisibility(View.GONE);
            this.findCachedView(ViewIds.setting_view_newsletter).setVisibility(View.GONE);
        }
        final BaseActivity activityOrThrow = this.getActivityOrThrow();
        final CircularImageView circularImageView = (CircularImageView) this.findCachedView(ViewIds.setting_imv_profile);
        // Loads the profile picture using `m2`, the stored user id, with the user type from the
        // session.
        UiUtils.loadImage(activityOrThrow, circularImageView, m2, UserSession.getUserType(), true);
        final String usernameText = this.getString(R.string.username) + ": " + UserSession.getEmail();
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_tv_profile)).setText(UserSession.getUsername());
        ((CustomClickTextView) this.findCachedView(ViewIds.setting_tv_email)).setText(usernameText);
        final AppDatabase database = this.database;
        if (database != null) {
            final CompositeDisposable compositeDisposable = this.compositeDisposable;
            // The account query runs on io, and each emitted result goes to `SwitchedConsumer` on
            // the main thread. The disposable is tracked by `compositeDisposable`.
            compositeDisposable.add(database.accountDao().getAllAccounts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SwitchedConsumer(3, this)));
        }
        // The timeline switch starts checked when prefs are missing or the key has never been
        // written.
        final boolean g = AppPrefs.preferences == null || AppPrefs.preferences.getBoolean("pref_setting_timeline_type", true);
        ((SwitchCompat) this.findCachedView(ViewIds.setting_sb_timeline_style)).setChecked(g);
        final BaseActivity activityOrThrow2 = this.getActivityOrThrow();
        final Spinner spinner = (Spinner) this.findCachedView(ViewIds.setting_spn_language);
        final String[] stringArray = this.getResources().getStringArray(R.array.language);
        // The spinner is filled from a copy of the language array, so the index into that array
        // equals the spinner position used below.
        UiUtils.setupSpinnerAdapter(activityOrThrow2, spinner, R.layout.item_spn_language, R.layout.item_spn_language_drop_down, CollectionUtils.listOf(Arrays.copyOf(stringArray, stringArray.length)));
        final String[] stringArray2 = this.getResources().getStringArray(R.array.language);
        // Selects the entry whose text matches the current language, ignoring case, without
        // animation. If several entries match, the last one wins; if none match, the adapter's
        // default selection stays.
        for (int length = stringArray2.length, i = 0; i < length; ++i) {
            final String s = stringArray2[i];
            final String currentLanguage = this.currentLanguage;
            if (s.equalsIgnoreCase(currentLanguage)) {
                ((Spinner) this.findCachedView(ViewIds.setting_spn_language)).setSelection(i, false);
            }
        }
        ((MainActivity) this.getActivityOrThrow()).isPendingReturn = true;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_setting);
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so a hidden button still takes its space in
        // the toolbar layout. Null prefs give an empty type and hide it.
        final View rightButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
        final SharedPreferences preferences = AppPrefs.preferences;
        final String storedType = preferences != null ? preferences.getString("pref_user_type", "") : null;
        final String s = storedType != null ? storedType : "";
        // only shown for a known user type other than parent
        rightButton.setVisibility(s.length() != 0 && !s.equalsIgnoreCase("parent") ? 0 : 4);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views, which belong to the destroyed hierarchy, so a recreated view is
        // searched afresh instead of reusing the old ones.
        this.clearViewCache();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // The image options open only when every result is 0, `PERMISSION_GRANTED`. A single
        // denial returns, and an empty array does nothing. The request code is not checked.
        if (grantResults.length != 0) {
            for (final int grantResult : grantResults) {
                if (grantResult != 0) {
                    return;
                }
            }
            NavigatorHolder.Navigator.showImageOptionsDialog(this);
        }
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public final Class<ProfilePresenter> getModelClass() {
        return ProfilePresenter.class;
    }

    /**
     * Runs `SaveAccountCallable` on io. On success `SaveAccountConsumer` receives the flag and the
     * entity; on error `ResultConsumer` is called. Nothing happens while the database is still
     * null.
     */
    public final void saveAccount(final DbAccountEntity obj, final boolean b) {
        if (this.database != null) {
            final CompositeDisposable compositeDisposable = this.compositeDisposable;
            compositeDisposable.add(Single.fromCallable(new SaveAccountCallable(this, obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveAccountConsumer(b, this, obj), new ResultConsumer(4, this)));
        }
    }

    @Override
    public final void showUploadResult(final String s, final String s2, final boolean b) {
        this.hideLoading();
        this.showMessage(s);
        if (b) {
            final BaseActivity activityOrThrow = this.getActivityOrThrow();
            final CircularImageView circularImageView = (CircularImageView) this.findCachedView(ViewIds.setting_imv_profile);
            final SharedPreferences preferences = AppPrefs.preferences;
            String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
            if (userId == null) {
                userId = "";
            }
            final SharedPreferences typePreferences = AppPrefs.preferences;
            final String userType = typePreferences != null ? typePreferences.getString("pref_user_type", "") : null;
            UiUtils.loadImage(activityOrThrow, circularImageView, userId, userType != null ? userType : "", true);
        }
    }

    /**
     * A null entity is ignored. `inflater` must already be set by `initViews`.
     */
    public final void addAccountView(final DbAccountEntity dbAccountEntity) {
        if (dbAccountEntity == null) {
            return;
        }
        final LayoutInflater inflater = this.inflater;
        // `setting_ll_account` supplies only the layout params, because attachToRoot is false; the
        // row is actually added to `setting_ll_accounts` at the end.
        final View inflate = inflater.inflate(R.layout.layout_setting_account, (LinearLayout) this.findCachedView(ViewIds.setting_ll_account), false);
        final TextView textView = (TextView) inflate.findViewById(R.id.layout_account_tv_name);
        final TextView textView2 = (TextView) inflate.findViewById(R.id.layout_account_tv_email);
        final View removeButton = (ImageView) inflate.findViewById(R.id.layout_account_btn_remove);
        textView2.setText(this.getString(R.string.username) + ": " + dbAccountEntity.getEmail());
        // The name is shown as first name and surname joined by one space; for example, "Ana" and
        // "Lee" give "Ana Lee". A null part prints as "null".
        textView.setText(String.format("%s %s", Arrays.copyOf(new Object[] { dbAccountEntity.getFirstName(), dbAccountEntity.getSurName() }, 2)));
        // The remove listener gets both the inflated row and its entity; tapping the name goes to
        // `CasualDayClickListener` with the same entity.
        removeButton.setOnClickListener(new RemoveClickListener(this, inflate, dbAccountEntity, 1));
        textView.setOnClickListener(new CasualDayClickListener(2, this, dbAccountEntity));
        ((LinearLayout) this.findCachedView(ViewIds.setting_ll_accounts)).addView(inflate);
    }
}
