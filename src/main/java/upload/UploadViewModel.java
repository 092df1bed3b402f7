/*
 * Holds a cancelled flag that PostUploadTask reads to drop a pending post, and a static helper
 * that blanks the saved post draft fields in app preferences.
 */
package upload;

import app.mvp.BasePresenter;

import prefs.AppPrefs;

public final class UploadViewModel extends BasePresenter<UploadView> {

    public boolean cancelled;

    /**
     * Each draft key is overwritten with an empty string rather than removed.
     */
    public static void clearDrafts() {
        AppPrefs.INSTANCE.putString("pref_post_draft_text", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_title", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_portfolio", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_start", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_end", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_evaluation", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_where_to_next", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_follow_up", "");
        AppPrefs.INSTANCE.putString("pref_post_draft_observation_date", "");
    }

}
