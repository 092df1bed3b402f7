/*
 * Hosts the app's main screen, which has a bottom navigation bar, a side drawer or an inline menu
 * pane, and a content container. The fragment in that container decides which bottom icon is
 * highlighted. initData first checks the stored user type and logs out when it is empty. Otherwise
 * it wires the bottom buttons and the drawer, may prompt for an app update, and on a fresh start
 * picks the first fragment from launch intent extras. The centre button opens a HomeMenuDialog
 * whose options lead to other screens, a portal form in a browser tab, or an upload that may first
 * need a server limit check answered through showOverLimit. Views are looked up through a lazily
 * filled cache, and unread-count broadcasts are received only between onStart and onStop.
 */
package au.com.dortelio.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.norrotia.NorroTiaActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.childrenattendances.ChildrenAttendancesActivity;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.menu.MenuFragment;
import au.com.dortelio.ui.quasadex.QuasaDexActivity;
import au.com.dortelio.ui.nottagged.NotTaggedActivity;
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.searchview.SearchView;

import app.base.BasePresenterFragment;
import app.events.EventsFragment;
import app.home.HomeFragment;
import app.listener.HomeMenuDialog;
import app.checklist.DialogClickListener2;
import app.checklist.FilterClickListener;
import app.checklist.PopupClickListener;
import main.listeners.BackStackListener;
import main.listeners.ClearConfigClickListener;
import main.listeners.LimitCheckCallback;
import main.listeners.MediaLimitPresenter;
import main.listeners.MediaLimitView;
import main.listeners.SyncTimeClickListener;
import app.network.DataApiClient;
import app.notification.NotificationFragment;
import notifications.NotificationsFragment;
import prefs.AppPrefs;
import app.teldadex.TeldaDexFragment;
import app.resources2.ViewIds;
import app.help.SettingFragment;
import adapter.StringFormatter;
import app.config.ApiCalls;
import app.config.NavigatorHolder;
import app.config.NotificationSyncCallback;
import app.config.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public final class MainActivity extends BaseViewModelActivity<
  MediaLimitView, MediaLimitPresenter
> implements MediaLimitView, DrawerLayout.DrawerListener {

  /**
   * Maps view ids to views already found, so repeated findCachedView calls skip the hierarchy
   * search; entries are added only after a successful lookup and are never removed.
   */
  public final LinkedHashMap<Integer, View> viewCache64 = new LinkedHashMap<>();

  /**
   * Returns the cached view for the id, or looks it up with findViewById and caches it. A missing
   * view returns null and is not stored, so a later call searches again. Callers here cast the
   * result straight away, so every id they pass must exist in activity_main with the cast type.
   */
  @Override
  public final View findCachedView(int cacheKey) {
    LinkedHashMap<Integer, View> cacheMapOf = viewCache64;
    View cachedView = cacheMapOf.get(cacheKey);

    if (cachedView == null) {
      View findViewById = this.findViewById(cacheKey);
      if (findViewById != null) {
        cacheMapOf.put(cacheKey, findViewById);
        cachedView = findViewById;
      } else {
        cachedView = null;
      }
    }
    return cachedView;
  }

  /**
   * Receives the outcome of the media limit check started from the home menu's text option. True
   * shows the post_over_limit message and stays on this screen; false opens UploadActivity.
   */
  @Override
  public final void showOverLimit(boolean isOverLimit) {
    if (isOverLimit) {
      String message = this.getString(R.string.post_over_limit);
      UiUtils.showMessageDialog(this, message);
    } else {
      this.startActivity(
          new Intent(this, UploadActivity.class)
      );
    }
  }

  public final void onEmptyResult() {

  }

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_main;
  }

  @Override
  public final Class<MediaLimitPresenter> getPresenterClass() {
    return MediaLimitPresenter.class;
  }

  public static final int defaultPosition = 0;

  /**
   * Assigned only when initData runs without saved state on a tablet; in every other case it stays
   * null and toggleMenu leaves it alone.
   */
  public View menuView;

  /**
   * Launch-intent filter and title for the home timeline, kept so onBackPressed can rebuild
   * HomeFragment with the same values. Both are read only on a fresh start, and the title only
   * when no child id was passed.
   */
  public String timelineFilter, timelineTitle;

  /**
   * The bottom icon currently tinted as selected. It is null until highlightBottomButton first
   * runs and afterwards holds the last icon highlighted.
   */
  public ImageView selectedBottomIcon;

  /**
   * Updates the unread badge from the intent_unread_notification extra. A nonzero count is written
   * into the badge and shown, and a count of 0 hides the badge.
   */
  public final BroadcastReceiver unreadNotificationReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(
      Context context,
      Intent intent
    ) {
      Integer num = null;

      if (intent != null) {
        Bundle extras = intent.getExtras();

        if (extras != null) {
          num = extras.getInt("intent_unread_notification", 0);
        }
      }

      if (num == null || num != 0) {
        ((CustomTextView) MainActivity.this
            .findCachedView(ViewIds.main_bottom_tv_unread_notification))
            .setText(String.valueOf(num));
        ((CustomTextView) MainActivity.this
            .findCachedView(ViewIds.main_bottom_tv_unread_notification))
            .setVisibility(View.VISIBLE);
      } else {
        ((CustomTextView) MainActivity.this
            .findCachedView(ViewIds.main_bottom_tv_unread_notification))
            .setVisibility(View.GONE);
      }
    }
  };

  public boolean isPendingReturn;

  /**
   * Wires the whole screen after the base setup. Every step past the user type check depends on a
   * non-empty pref_user_type.
   */
  @Override
  public final void initData(
      Bundle savedInstanceState
  ) {
    super.initData(savedInstanceState);
    this.attachView(this);
    SharedPreferences sPrefs = AppPrefs.preferences;
    if (sPrefs != null) {
      sPrefs.getString("pref_user_type", "");
    }
    sPrefs = AppPrefs.preferences;
    String userPrefs = sPrefs != null ?
        sPrefs.getString("pref_user_type", "") : null;
    String string = userPrefs == null ? "" :
        userPrefs;
    // A missing or empty user type, or unavailable preferences, aborts setup here. The message is
    // shown and the user is logged out, so none of the listeners below are attached.
    if (string.equals("")) {
      this.showMessageRes(R.string.msg_config_load_fails);
      NavigatorHolder.Navigator.logOut(this);
    } else {
      List<String> newListFormat = new ArrayList<>();
      List<String> activitiesList = java.util.Collections.singletonList("22B93563D647BC113063161BC970EE8A");

      newListFormat.clear();
      newListFormat.addAll(activitiesList);

      // Home is highlighted up front. The fresh-start branch may move the highlight to settings or
      // calendar, and onResume re-syncs it with the fragment actually shown.
      this.highlightBottomButton(R.id.main_bottom_btn_home);
      DrawerLayout.DrawerListener listener = this;

      DrawerLayout listenerRef = (DrawerLayout)
          this.findCachedView(ViewIds.drawer_layout);

      // Registers this activity for the drawer open and close callbacks.
      listenerRef.addDrawerListener(listener);

      ImageButton btnHome = (ImageButton) this
          .findCachedView(ViewIds.main_bottom_btn_home);
      // One shared listener serves the home, calendar, clock and settings buttons. The centre
      // button and the centre logo each get their own listener.
      View.OnClickListener bottomListener = this.bottomNavClickListener;
      btnHome.setOnClickListener(bottomListener);
      ImageButton btnCalendar = (ImageButton) this
          .findCachedView(ViewIds.main_bottom_btn_calendar);
      btnCalendar.setOnClickListener(bottomListener);
      btnCalendar = (ImageButton) this
          .findCachedView(ViewIds.main_bottom_btn_calendar);
      btnCalendar.setOnClickListener(bottomListener);
      ImageButton btnClock = (ImageButton) this
          .findCachedView(ViewIds.main_bottom_btn_clock);
      btnClock.setOnClickListener(bottomListener);
      ImageButton btnSetting = (ImageButton) this
          .findCachedView(ViewIds.main_bottom_btn_setting);
      btnSetting.setOnClickListener(bottomListener);
      btnCalendar = (ImageButton) this
          .findCachedView(ViewIds.main_bottom_btn_center);
      btnCalendar.setOnClickListener(
          new DialogClickListener2(
              2, this
          )
      );
      this.findCachedView(ViewIds.main_btn_center)
          .setOnClickListener(
              new FilterClickListener(
                  5, this
              )
          );
      // Stays 0 if the package lookup fails.
      int versionCode = 0;
      try {
        PackageManager pManager = this.getPackageManager();
        String pName = this.getPackageName();
        PackageInfo p = pManager.getPackageInfo(pName, 0);
        versionCode = p.versionCode;
      } catch (PackageManager.NameNotFoundException
          nameNotFoundException) {
      }

      sPrefs = AppPrefs.preferences;
      String prefVersion = sPrefs != null ?
          sPrefs.getString("PREF_CONFIG_APP_VER", "") :
          null;

      // A missing, empty or non-numeric stored version ends as 0 because the parse exception is
      // swallowed. 0 does not exceed the installed version code, so no prompt appears.
      String str = prefVersion == null ? "" : prefVersion;
      int configVersionCode = 0;
      try {
        configVersionCode = Integer.parseInt(str);
      } catch (Exception ignored) {

      }

      // Prompt for an update at most once every 48 hours when the configured version is newer
      if (configVersionCode > versionCode) {
        SharedPreferences sPrefs2 = AppPrefs.preferences;
        long getUpdatePrompted = sPrefs2 != null ?
            sPrefs2.getLong("pref_update_prompt_time", 0) : 0;
        // Counts the hours since the last prompt, truncated. A prompt stored 47.9 hours ago gives
        // 47 and no dialog, while 50 hours gives 50 and a dialog. With no stored time the default
        // 0 makes this the hours since the epoch, so the first qualifying launch always prompts.
        int updateDiff = (int) ((new Date().getTime() - getUpdatePrompted) / 3600000);

        if (updateDiff >= 48) {
          String appName = this.getString(
              R.string.app_name
          );
          String getMsgPrompt = this.getString(
              R.string.msg_update_prompt
          );

          String okStr = this.getString(
              R.string.ok
          );

          // OK is handled by a ClearConfigClickListener bound to this activity, and cancel by a
          // SyncTimeClickListener.
          ClearConfigClickListener okListener = new ClearConfigClickListener(this);
          String cancelStr = this.getString(
              R.string.cancel
          );

          SyncTimeClickListener cancelListener = new SyncTimeClickListener();
          UiUtils.showAlertDialog(
              this,
              appName,
              getMsgPrompt,
              okStr,
              cancelStr,
              okListener,
              cancelListener,
              true
          );
        }
      }

      // Initial content is chosen only on a fresh start. After recreation the fragment manager
      // restores the earlier fragments, and only the back stack listener at the end is added
      // again.
      if (savedInstanceState == null) {
        this.timelineFilter = this.getIntent().getStringExtra("intent_timeline_filter");
        // intent_select_task_from_login takes priority. When it is set, TeldaDexFragment is shown
        // and intent_main_screen is never read.
        boolean isSelectTaskFromLogin = this.getIntent().getBooleanExtra("intent_select_task_from_login", false);

        BasePresenterFragment fragment;
        if (!isSelectTaskFromLogin) {
          // A value of 1 shows settings and 2 shows events. Any other value, including a missing
          // extra read as 0, falls to the default case.
          switch (this.getIntent().getIntExtra("intent_main_screen", 0)) {
            case 1:
              fragment = new SettingFragment();
              this.replaceFragment(fragment, false);
              this.highlightBottomButton(R.id.main_bottom_btn_setting);
              break;

            case 2:
              fragment = new EventsFragment();
              this.replaceFragment(fragment, false);
              this.highlightBottomButton(R.id.main_bottom_btn_calendar);
              break;

            default:
              String childId = this.getIntent()
                  .getStringExtra("intent_child_details");
              String title;
              // A non-empty intent_child_details opens that child's detail fragment directly. Null
              // or empty falls back to the home timeline with the launch filter and title.
              if (childId != null && childId.length() != 0) {
                boolean canClaim = false;
                boolean isSign = false;
                int value = ChildDetailFragment.DEFAULT_VALUE;

                fragment = ChildDetailFragment.ChildDetailFragmentFactory.INSTANCE.newInstance(childId, true, canClaim, isSign);
              } else {
                this.timelineTitle = this.getIntent()
                    .getStringExtra("intent_timeline_title");
                String filter = this.timelineFilter;
                title = this.timelineTitle;
                int value = HomeFragment.DEFAULT_INDEX;

                fragment = HomeFragment.Companion.newInstance(filter, title);
              }
              this.replaceFragment(fragment, false);
              break;
          }
        } else {
          int value = TeldaDexFragment.DEFAULT_VALUE;

          // The home highlight set earlier is kept for this fragment.
          fragment = TeldaDexFragment.Factory.newInstance(true);
          this.replaceFragment(fragment, false);
        }

        // Requests page 0 with "-" through ApiCalls, and the outcome is handed to a
        // NotificationSyncCallback bound to this activity.
        NotificationSyncCallback callback = new NotificationSyncCallback(this);
        String value1 = "-";

        ApiCalls.fetchFilteredPage(0, callback, value1);
        // Only tablets host the menu fragment in main_fm_menu. menuView stays null on phones, and
        // toggleMenu relies on that.
        if (UiUtils.isTablet(this)) {
          this.menuView = this.findViewById(R.id.main_fm_menu);
          FragmentManager manager = this.getSupportFragmentManager();

          FragmentTransaction transaction = manager.beginTransaction();
          // Added with an empty tag. resetMenuSearch later finds it by container id, not by tag.
          MenuFragment data = new MenuFragment();
          int rootViewId = R.id.main_fm_menu;
          String emptyTag = "";
          transaction.add(rootViewId, data, emptyTag);
          transaction.commit();
        }

        // When this flag is false or preferences are unavailable, the centre block is hidden.
        SharedPreferences sPrefs2 = AppPrefs.preferences;
        boolean isCenterLogo = sPrefs2 != null ?
            sPrefs2.getBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false) : false;
        String logoUrl;
        if (isCenterLogo) {
          ((LinearLayout) this.findCachedView(ViewIds.main_ll_center)).setVisibility(View.VISIBLE);
          SharedPreferences logoPrefs = AppPrefs.preferences;
          if (logoPrefs != null) {
            logoUrl = logoPrefs.getString("PREF_CONFIG_FEATURE_LOGO", "-");
          } else {
            logoUrl = null;
          }

          // A missing logo setting and an empty stored value both end up as "-", so loadWithGlide
          // never receives null or an empty string. For example, a stored "" fails the length
          // check and targetUrl keeps "-".
          if (logoUrl == null) {
            logoUrl = "-";
          }
          ImageView logoView = (ImageView) this.findCachedView(ViewIds.main_btn_center);
          String targetUrl = "-";

          if (logoUrl.length() != 0) {
            targetUrl = logoUrl;
          }
          UiUtils.loadWithGlide(this, logoView, targetUrl, null, null);
        } else {
          ((LinearLayout) this.findCachedView(ViewIds.main_ll_center))
              .setVisibility(View.GONE);
        }
      }

      // Added on every initData that passes the user type check, whether or not state was saved.
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      BackStackListener listenerFrag = new BackStackListener(this);
      fragmentManager.addOnBackStackChangedListener(listenerFrag);
    }
  }

  /**
   * Decides between tablet and phone on each call by inflating R.layout.layout_tablet and checking
   * for a view with id layout_tablet. When that view exists, menuView flips between GONE and
   * visible, and showing it calls resetMenuSearch. Otherwise the drawer is closed if open and
   * opened if closed, using the same gravity value for the check and the open.
   */
  @Override
  public final void toggleMenu() {
    LayoutInflater from = LayoutInflater.from(this);
    boolean result = false;
    View isTablet = from.inflate(R.layout.layout_tablet, null)
        .findViewById(R.id.layout_tablet);

    if (isTablet != null) {
      View menuViewValue = this.menuView;
      if (menuViewValue != null) {
        if (menuViewValue.getVisibility() == View.GONE) {
          View shownMenu = this.menuView;
          shownMenu.setVisibility(View.VISIBLE);
          this.resetMenuSearch();
        } else {
          View hiddenMenu = this.menuView;
          hiddenMenu.setVisibility(View.GONE);
        }
      }
    } else {
      DrawerLayout drawerLayout = (DrawerLayout)
          this.findCachedView(ViewIds.drawer_layout);

      result = drawerLayout.isDrawerOpen(8388611);

      DrawerLayout drawerLayout2 = (DrawerLayout)
          this.findCachedView(ViewIds.drawer_layout);

      if (result) {
        drawerLayout2.closeDrawers();
      } else {
        drawerLayout2.openDrawer(8388611);
      }

    }
  }

  /**
   * Reloads the menu list only when its search box is empty, so a search the user typed stays as
   * it is. Returns without action when main_fm_menu holds no fragment. Any fragment found there is
   * assumed to be a MenuFragment.
   */
  public final void resetMenuSearch() {
    MenuFragment menuFragment = (MenuFragment) this.getSupportFragmentManager()
        .findFragmentById(R.id.main_fm_menu);

    if (menuFragment == null) {
      return;
    }
    SearchView searchView = (SearchView)
        menuFragment.findCachedView(ViewIds.menu_search_view);

    boolean isEmptySearch = searchView.getSearchText().length() == 0;
    if (isEmptySearch) {
      menuFragment.fetchData(false);
    }
  }

  /**
   * Precondition: viewResId must name an ImageView in the current layout, looked up with
   * findViewById rather than the cache. The previous icon is tinted from R.color.black and the new
   * one from R.color.colorPrimary. Both use SRC_IN, so the colour replaces the icon's pixels but
   * keeps its shape. Highlighting the same icon twice simply re-applies the primary tint.
   */
  public final void highlightBottomButton(int viewResId) {
    ImageView imageResId = (ImageView) this.findViewById(viewResId);
    ImageView previousIcon = this.selectedBottomIcon;
    if (previousIcon != null) {
      previousIcon.setColorFilter(
          n0.a_2.d_2.a(this, R.color.black),
          PorterDuff.Mode.SRC_IN
      );
    }
    imageResId.setColorFilter(
        n0.a_2.d_2.a(this, R.color.colorPrimary),
        PorterDuff.Mode.SRC_IN
    );
    this.selectedBottomIcon = imageResId;
  }

  /**
   * Forwards every activity result to the fragment in activity_container after the base class.
   * When the container is empty, nothing is forwarded.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    o_2 fragment = (BasePresenterFragment) this.getSupportFragmentManager()
        .findFragmentById(R.id.activity_container);
    if (fragment == null) {
      return;
    }
    fragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onDrawerSlide(View drawerView, float slideOffset) {
  }

  @Override
  public void onDrawerStateChanged(int newState) {
  }

  @Override
  public void onDrawerClosed(View drawerView) {
  }

  /**
   * Opening the drawer reloads the menu through resetMenuSearch, unless a search is in progress.
   */
  @Override
  public void onDrawerOpened(View drawerView) {
    this.resetMenuSearch();
  }

  /**
   * Forwards the result to the fragment in activity_container only when every entry is granted (0
   * is PackageManager.PERMISSION_GRANTED). An empty array, as for a cancelled request, or any
   * denial stops here. For example, {0, -1} returns at the second entry and the fragment is not
   * told.
   */
  @Override
  public final void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults
  ) {
    super.onRequestPermissionsResult(
        requestCode, permissions, grantResults
    );
    boolean isEmptyResult = grantResults.length == 0;
    if (!isEmptyResult) {
      int index;
      int length = grantResults.length;

      for (index = 0; index < length; index++) {
        int permission = grantResults[index];
        if (permission != 0) {
          return;
        }
      }
      o_2 fragment = (BasePresenterFragment) this.getSupportFragmentManager()
          .findFragmentById(R.id.activity_container);

      if (fragment != null) {
        fragment.e3(
            requestCode, permissions, grantResults
        );
      }
    }
  }

  /**
   * Re-syncs the bottom highlight with the fragment actually shown, for example after returning
   * from another activity.
   */
  @Override
  public final void onResume() {
    super.onResume();
    this.updateBottomNavSelection();
  }

  /**
   * The receiver is registered here and removed in onStop, so badge updates arrive only while the
   * activity is started. The two calls must stay paired.
   */
  @Override
  public final void onStart() {
    super.onStart();
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager =
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
    IntentFilter intentFilter = new IntentFilter("intent_update_unread_notification");
    broadcastManager.registerReceiver(this.unreadNotificationReceiver, intentFilter);
  }

  @Override
  public final void onStop() {
    super.onStop();
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(this.unreadNotificationReceiver);
  }

  /**
   * True hides the popup layout and restores the centre button. False hides the centre button and
   * shows a HomeMenuDialog. The listener compares each option id against drawable resource ids, so
   * every case must match the drawable the dialog uses for that option.
   */
  public final void toggleHomeMenu(boolean isShowing) {
    if (isShowing) {
      this.findCachedView(ViewIds.main_btn_center).setVisibility(View.VISIBLE);
      ((RelativeLayout) this.findCachedView(ViewIds.main_rl_popup)).setVisibility(View.GONE);
    } else {
      this.findCachedView(ViewIds.main_btn_center).setVisibility(View.GONE);
      HomeMenuDialog homeMenuDialog = new HomeMenuDialog();

      homeMenuDialog.optionListener = new HomeMenuDialog.OptionListener() {
        @Override
        public final void onOptionSelected(int optionId) {
          Intent intent;
          Intent result;
          MainActivity activity = MainActivity.this;
          switch (optionId) {
            // Close goes back through the true branch, which restores the centre button.
            case R.drawable.ic_action_close:
              activity.toggleHomeMenu(true);
              break;
            case R.drawable.ic_baseline_login:
              intent = new Intent(activity, MibeNoChildrenInActivity.class);
              // setIntent replaces the intent that getIntent returns for this activity, so the
              // launched screen's intent also becomes MainActivity's own. The ic_popup_missing and
              // ic_popup_not_tag cases start their activity without doing this.
              activity.setIntent(intent);
              result = activity.getIntent();
              activity.startActivity(result);
              break;

            case R.drawable.ic_pop_up_learning: {

              SharedPreferences sPrefs2 = AppPrefs.preferences;
              // The development-mode flag picks the develop portal address instead of the
              // production one. Both addresses take four %s values.
              boolean getDev = (sPrefs2 != null) ?
                  sPrefs2.getBoolean("pref_is_development_mode_enabled", false) :
                  false;
              String formId = (getDev) ?
                  "https://portal-develop.example/_centre/formsubmission.aspx?pId=%s&tkn=%s&postId=%s&centreId=%s" :
                  "https://portal.example/_centre/formsubmission.aspx?pId=%s&tkn=%s&postId=%s&centreId=%s";

              // Fills the placeholders in order: user id, user token, the literal post id "new",
              // then centre id. Any missing preference becomes an empty string, so the address
              // keeps its shape with empty query values.
              Object[] formatArgs = new Object[4];
              sPrefs2 = AppPrefs.preferences;
              String getUserId = sPrefs2 != null ?
                  sPrefs2.getString("pref_user_id", "") : null;

              String userId = getUserId == null ? "" : getUserId;

              formatArgs[0] = userId;
              sPrefs2 = AppPrefs.preferences;
              String prefUserTkn = sPrefs2 != null ?
                  sPrefs2.getString("pref_user_tkn", "") : null;

              String userToken = prefUserTkn == null ? "" : prefUserTkn;

              formatArgs[1] = userToken;
              String postId = "new";

              formatArgs[2] = postId;
              sPrefs2 = AppPrefs.preferences;
              String getCenterId = sPrefs2 != null ?
                  sPrefs2.getString("pref_centre_id", "") : null;

              String centreId = getCenterId == null ? "" : getCenterId;

              formatArgs[3] = centreId;
              int strLength = 4;

              formId = StringFormatter.format(formatArgs, strLength, formId, "format(format, *args)");
              BasePresenterFragment homeCurrentFragment = (BasePresenterFragment)
                  activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
              // refreshPending is set only when a HomeFragment is the current content; any other
              // fragment is left alone.
              if (homeCurrentFragment instanceof HomeFragment) {
                ((HomeFragment) homeCurrentFragment).refreshPending = true;
              }
              String url = formId;
              // Adds the Custom Tabs extras to the VIEW intent by hand. These are a session entry
              // with a null binder when none is present, instant apps enabled, share state 0, and
              // the toolbar colour only when builder.a is not null.
              Intent browserIntent = new Intent("android.intent.action.VIEW");
              u.a_2 builder = new u.a_2();

              if (!browserIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle sessionBundle = new Bundle();

                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                browserIntent.putExtras(sessionBundle);
              }

              String extraEnableInstantApps = "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS";
              browserIntent.putExtra(extraEnableInstantApps, true);

              Integer getColor = builder.a;

              Bundle bundle = new Bundle();

              if (getColor != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", getColor);
              }

              browserIntent.putExtras(bundle);
              int shareState = 0;
              String extraShareState = "androidx.browser.customtabs.extra.SHARE_STATE";
              browserIntent.putExtra(extraShareState, shareState);
              u.g_2 customIntent = new u.g_2(browserIntent);
              Uri uri = Uri.parse(url);
              customIntent.a(activity, uri);
              break;
            }
            case R.drawable.ic_popup_booking:
              Intent intent2 = new Intent(activity, NorroTiaActivity.class);
              activity.setIntent(intent2);
              result = activity.getIntent();
              activity.startActivity(result);
              break;
            case R.drawable.ic_popup_handover:
              intent = new Intent(activity, HandOverActivity.class);
              activity.setIntent(intent);
              result = activity.getIntent();
              activity.startActivity(result);
              break;
            case R.drawable.ic_popup_missing:
              result = new Intent(activity, QuasaDexActivity.class);
              activity.startActivity(result);
              break;
            case R.drawable.ic_popup_not_tag:
              Intent intentTaggedActivity = new Intent(activity, NotTaggedActivity.class);
              activity.startActivity(intentTaggedActivity);
              break;
            case R.drawable.ic_popup_text: {
              SharedPreferences typePrefs = AppPrefs.preferences;
              String prefUserType = typePrefs != null ?
                  typePrefs.getString("pref_user_type", "") :
                  null;
              // Parents, or users with no type, upload directly. Other users first have the
              // centre's post limit checked on the server, and the result comes back through
              // showOverLimit.
              String str = prefUserType == null ? "" : prefUserType;
              boolean isEmpty = str.length() == 0;

              MediaLimitPresenter presenter;
              if (isEmpty || (cn.i_2.I(str, "parent", true))) {
                Intent intentUploadActivity = new Intent(activity, UploadActivity.class);
                activity.startActivity(intentUploadActivity);
              } else {
                // Shows loading on the presenter's view, if one is attached, before the request.
                // LimitCheckCallback receives the presenter and the option id.
                presenter = activity.getPresenter();
                MediaLimitView getView = presenter.view;
                if (getView != null) {
                  getView.showLoading();
                }
                DataApiClient dataApiClient = new DataApiClient();
                SharedPreferences centrePrefs = AppPrefs.preferences;
                String prefCentreId = centrePrefs != null ?
                    centrePrefs.getString("pref_centre_id", "") : null;
                String centreId = prefCentreId != null ? prefCentreId : "";
                dataApiClient.dataApi.getMediaChecklimit(centreId).x(
                    new LimitCheckCallback(presenter, optionId)
                );
              }

              break;
            }
            case R.drawable.ic_tab_calendar:
              intent = new Intent(activity, ChildrenAttendancesActivity.class);
              activity.setIntent(intent);
              result = activity.getIntent();
              activity.startActivity(result);
              break;
            default:
              break;
          }

        }
      };

      homeMenuDialog.show(this.getSupportFragmentManager(), "HomeMenuDialog");
    }
  }

  /**
   * Maps the current content fragment to its bottom button: settings to settings, either
   * notification fragment to clock, events to calendar, and home to home. Other fragments, such as
   * ChildDetailFragment or TeldaDexFragment, and an empty container leave the highlight unchanged.
   */
  public final void updateBottomNavSelection() {
    BasePresenterFragment homeCurrentFragment = (BasePresenterFragment)
        this.getSupportFragmentManager().findFragmentById(R.id.activity_container);

    if (homeCurrentFragment != null) {
      int buttonId;
      if (homeCurrentFragment instanceof SettingFragment) {
        buttonId = R.id.main_bottom_btn_setting;
        this.highlightBottomButton(buttonId);
      } else if ((homeCurrentFragment instanceof NotificationFragment) ||
          (homeCurrentFragment instanceof NotificationsFragment)) {

        this.highlightBottomButton(R.id.main_bottom_btn_clock);

      } else if (homeCurrentFragment instanceof EventsFragment) {
        buttonId = R.id.main_bottom_btn_calendar;
        this.highlightBottomButton(buttonId);
      } else if (homeCurrentFragment instanceof HomeFragment) {
        buttonId = R.id.main_bottom_btn_home;
        this.highlightBottomButton(buttonId);
      }
    }
  }

  /**
   * Handles back in priority order. An open popup is closed first. On a phone layout an open
   * drawer is closed next, and only then does the content fragment decide. HomeFragment finishes
   * the activity. The notification, child detail and events fragments are replaced by a new
   * HomeFragment built from the saved timeline filter and title. Any other fragment gets the
   * default back handling.
   */
  @Override
  public final void onBackPressed() {
    int slideOffset = ((RelativeLayout) this.findCachedView(ViewIds.main_rl_popup)).getVisibility() == View.VISIBLE ?
        1 : 0;

    if (slideOffset != 0) {
      this.toggleHomeMenu(true);
      return;
    }

    DrawerLayout drawerLayout2 = (DrawerLayout) this.findCachedView(ViewIds.drawer_layout);

    boolean isOpen = drawerLayout2.isDrawerOpen(8388611);

    if (isOpen) {
      // The drawer is closed only when layout_tablet inflates without the layout_tablet view. On a
      // tablet layout an open drawer does not consume back, and handling continues below.
      slideOffset = LayoutInflater.from(this)
          .inflate(R.layout.layout_tablet, null)
          .findViewById(R.id.layout_tablet) != null ?
          1 : 0;

      if (slideOffset == 0) {
        ((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).closeDrawers();
        return;
      }
    }
    BasePresenterFragment curr = (BasePresenterFragment)
        this.getSupportFragmentManager().findFragmentById(R.id.activity_container);

    if (curr instanceof HomeFragment) {
      this.finish();
    } else if (curr instanceof NotificationFragment ||
        (curr instanceof NotificationsFragment) ||
        (curr instanceof ChildDetailFragment) ||
        (curr instanceof EventsFragment)) {

      int startPosition =
          HomeFragment.DEFAULT_INDEX;
      BasePresenterFragment fg = HomeFragment.Companion.newInstance(timelineFilter, timelineTitle);
      replaceFragment(fg, true);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Shared by the four bottom buttons. Field initializers run during construction, so this field
   * is already set when initData reads it, even though it is declared last.
   */
  public final PopupClickListener bottomNavClickListener = new PopupClickListener(3, this);
}
