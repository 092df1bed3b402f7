/*
 * Another click listener dispatched by kind: the constructor fixes kind and target, and onClick
 * casts target to the type that kind implies. The branches close or forward from menu dialogs,
 * report an item click to an adapter's listener, open screens, show a sorted-by popup, check a
 * storage permission before fetching, refresh attendance data, open the privacy policy in a web
 * view, or start an upload. Unlike HomeClickListener, any kind outside 0 to 7 falls through to the
 * upload branch instead of doing nothing.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.w0_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import app.childdetail.ChildDetailMenuDialog;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import java.util.Arrays;

import listener.OnItemClickListener;
import app.base.BaseListAdapter;
import app.editmedia.EditMediaAdapter;
import app.help.SettingFragment;
import app.home.HomeFragment;
import app.listing.FilterMenuListener;
import app.resources2.ViewIds;
import compat.ColorResources;
import preview.PreviewFragment;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // Starts as true and becomes false at the first permission found not granted.
        boolean granted = true;
        Object target = this.target;
        switch (kind) {
            case 0: {
                HomeMenuDialog dialog = (HomeMenuDialog) target;
                // Close-button branch wired by HomeMenuDialog.M3. It only calls f4(false, false)
                // and makes no listener callback.
                dialog.f4(false, false);
                return;
            }
            case 1: {
                ChildDetailMenuDialog dialog = (ChildDetailMenuDialog) target;
                ChildDetailMenuDialog.MenuListener menuListener = dialog.listener;
                if (menuListener != null) {
                    menuListener.openBelvelixRecord();
                }
                dialog.f4(false, false);
                return;
            }
            case 2: {
                BaseListAdapter adapter = (EditMediaAdapter) target;
                OnItemClickListener itemClickListener = adapter.listener;
                // Reports position 0 with the clicked view and a null third argument.
                itemClickListener.onItemClick(0, view, null);
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.startActivity(new Intent(fragment.getActivityOrThrow(), SchoolingOnlineActivity.class));
                // The activity is started first, and then the parent popup is dismissed if there
                // is one.
                PopupWindow menuPopup = fragment.getParentPopup();
                if (menuPopup != null) {
                    menuPopup.dismiss();
                }
                return;
            }
            case 4: {
                LibraryActivity activity = (LibraryActivity) target;
                // Anchored to the toolbar filter button and given the custom popup background
                // style.
                w0_2 popupMenu = new w0_2(activity,
                        (AppCompatImageButton) activity.findCachedView(ViewIds.toolbar_btn_filter), 0,
                        R.style.Custom_Popup_Background);
                // Sets e to a FilterMenuListener for this activity, loads the sort menu through a,
                // then calls b.
                popupMenu.e = new FilterMenuListener(activity, 0);
                popupMenu.a(R.menu.library_sorted_by);
                popupMenu.b();
                return;
            }
            case 5: {
                PreviewFragment fragment = (PreviewFragment) target;
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                BaseActivity activity = fragment.getActivityOrThrow();
                // A copy of the array is scanned, so the original permissions array is passed
                // unchanged to requestPermissions.
                String[] permissionsCopy = Arrays.copyOf(permissions, 1);
                for (String permission : permissionsCopy) {
                    // A non-zero result counts as not granted and ends the scan.
                    if (ColorResources.checkPermission(activity, permission) != 0) {
                        granted = false;
                        break;
                    }
                }
                if (!granted) {
                    // Request code 0 identifies this request. fetchContent runs at once only when
                    // every listed permission is already held.
                    fragment.requestPermissions(permissions, 0);
                } else {
                    fragment.fetchContent();
                }
                return;
            }
            case 6: {
                AttendancesFragment fragment = (AttendancesFragment) target;
                // Every click calls fetchData with true.
                fragment.fetchData(true);
                return;
            }
            case 7: {
                SettingFragment fragment = (SettingFragment) target;
                Context context = fragment.getActivityOrThrow();
                String title = fragment.getString(R.string.privacy_policy);
                Intent intent = new Intent(context, WebViewActivity.class);
                // The web screen reads its page from these extras: the URL, the title, an empty
                // custom program value, and printing turned off.
                intent.putExtra("intent_web_url", "https://www.vendor.example/privacy-policy.html");
                intent.putExtra("intent_web_title", title);
                intent.putExtra("intent_web_custom_program", "");
                intent.putExtra("intent_web_print", false);
                context.startActivity(intent);
                return;
            }
            default: {
                // Catch-all branch: kind 8, or any value outside 0 to 7, casts target to
                // UploadActivity.
                UploadActivity activity = (UploadActivity) target;
                activity.startUpload();
                return;
            }
        }
    }
}
