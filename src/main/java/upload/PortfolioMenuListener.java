/*
 * Applies the chosen popup menu title as the upload activity's portfolio and, outside edit mode,
 * also saves it as the draft portfolio preference. Both paths return false.
 */
package upload;

import android.view.MenuItem;
import android.widget.PopupMenu;

import au.com.dortelio.ui.upload.UploadActivity;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

public final class PortfolioMenuListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        UploadActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        KotlinIntrinsics.checkNotNullParameter(menuItem, "item");
        activity.setPortfolio(menuItem.getTitle().toString());
        // In edit mode the title is applied only to the screen, so the stored draft portfolio
        // stays unchanged.
        if (!activity.isEditMode) {
            UploadViewModel presenter = activity.getPresenter();
            String type = menuItem.getTitle().toString();
            KotlinIntrinsics.checkNotNullParameter(type, "type");
            AppPrefs.INSTANCE.putString("pref_post_draft_portfolio", type);
            return false;
        }
        return false;
    }

    public final UploadActivity activity;

    public PortfolioMenuListener(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }
}
