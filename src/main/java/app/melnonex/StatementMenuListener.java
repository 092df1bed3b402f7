/*
 * Handles the statement screen's filter menu. Maps the chosen item to a portal page address, shows
 * the item's title in the filter text and loads the page in the activity. Three of the pages carry
 * the stored centre id, user id and token as query values, while the cheat sheet address carries
 * none.
 */
package app.melnonex;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.w0_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.melnonex.MelnoNexActivity;
import au.com.dortelio.ui.view.CustomTextView;

import prefs.AppPrefs;
import app.resources2.ViewIds;

public final class StatementMenuListener implements w0_2.a_2 {
    public final MelnoNexActivity activity;

    public StatementMenuListener(MelnoNexActivity melnoNexActivity) {
        this.activity = melnoNexActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MelnoNexActivity activity2 = this.activity;
        String str2;
        // Any item other than the three listed falls to the default statements page.
        switch (menuItem.getItemId()) {
            case R.id.action_direct_debit_ddr_form:
                // Values are inserted as stored, with no URL encoding; a missing preference
                // becomes empty, so with no token the address ends in "tkn=" with nothing after
                // it.
                str2 = String.format("https://www.portal.example/app/ddr.aspx?cId=%s&pId=%s&tkn=%s",
                        readPref("pref_centre_id"), readPref("pref_user_id"), readPref("pref_user_tkn"));
                break;
            case R.id.action_invoice_cheat_sheet:
                str2 = "https://www.portal.example/app/cheatsheet.pdf";
                break;
            case R.id.action_make_one_off_payment:
                str2 = String.format("https://www.portal.example/app/payment-oneoff.aspx?cId=%s&pId=%s&tkn=%s",
                        readPref("pref_centre_id"), readPref("pref_user_id"), readPref("pref_user_tkn"));
                break;
            default:
                str2 = String.format("https://www.portal.example/app/statements.aspx?cId=%s&pId=%s&tkn=%s",
                        readPref("pref_centre_id"), readPref("pref_user_id"), readPref("pref_user_tkn"));
                break;
        }
        ((CustomTextView) activity2.findCachedView(ViewIds.statement_invoices_tv_filter)).setText(menuItem.getTitle());
        activity2.loadUrl2(str2);
        return true;
    }

    // Reads a stored preference, falling back to an empty string.
    private static String readPref(String key) {
        SharedPreferences preferences = AppPrefs.preferences;
        String value = preferences != null ? preferences.getString(key, "") : null;
        return value == null ? "" : value;
    }
}
