/*
 * Shared click handler whose type code picks one of two behaviours, with first and second holding
 * the objects that behaviour casts them to. Type 0 checks the check-out comment field in a dialog
 * view. When it is filled, it shows loading and posts user id, token, centre id and comment to the
 * staff check-out comments endpoint, and CommentCallback reports back through the presenter. When
 * it is blank, it shows an error message instead. Any other type toggles the selected flag of the
 * outcome item under the clicked view holder and refreshes that row.
 */
package centre.checkin;

import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.altaza.OutcomeAdapter;
import app.config.UiUtils;
import app.listener.LogFormatter;
import prefs.AppPrefs;
import app.resources2.ViewIds;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class CentreClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the check-out comment, any other value for outcome
     * toggling.
     */
    public final int type;
    /**
     * Type 0 casts this to the dialog root View; other types cast it to the OutcomeAdapter, so a
     * mismatched object throws ClassCastException on click.
     */
    public final Object first;
    /**
     * Type 0 casts this to the CentreCheckInActivity; other types cast it to the
     * OutcomeViewHolder.
     */
    public final Object second;

    public CentreClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        String value;
        switch (i) {
            case 0:
                View view2 = (View) obj2;
                CentreCheckInActivity centreCheckInActivity = (CentreCheckInActivity) obj;
                int i2 = CentreCheckInActivity.defaultRank;
                Intrinsics.checkNotNullParameter(centreCheckInActivity, "this$0");
                int commentEditId = ViewIds.dialog_centre_check_out_edt;
                CustomEditText commentEdit = (CustomEditText) view2.findViewById(commentEditId);
                Intrinsics.checkNotNullExpressionValue(commentEdit, "view.dialog_centre_check_out_edt");
                // Nothing is sent unless validateRequired accepts the field; a rejected field only
                // produces the blank-comment message.
                if (UiUtils.validateRequired(commentEdit)) {
                    CheckInPresenter presenter = centreCheckInActivity.getPresenter();
                    // The comment is read from the field again by id, after validation has passed.
                    value = String.valueOf(((CustomEditText) view2.findViewById(commentEditId)).getText());
                    CheckInView checkInView = (CheckInView) presenter.view;
                    if (checkInView != null) {
                        checkInView.showLoading();
                    }
                    JsonObject jsonObject = new JsonObject();
                    // Each preference falls back to an empty string when the preferences object is
                    // not set or returns null, so Id, Token and the centre id are never null.
                    SharedPreferences sharedPreferences = AppPrefs.preferences;
                    String string;
                    if (sharedPreferences != null) {
                        string = sharedPreferences.getString("pref_user_id", "");
                    } else {
                        string = null;
                    }
                    if (string == null) {
                        string = "";
                    }
                    jsonObject.addProperty("Id", string);
                    SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                    if (sharedPreferences2 != null) {
                        string = sharedPreferences2.getString("pref_user_tkn", "");
                    } else {
                        string = null;
                    }
                    if (string == null) {
                        string = "";
                    }
                    jsonObject.addProperty("Token", string);
                    SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                    if (sharedPreferences3 != null) {
                        string = sharedPreferences3.getString("pref_centre_id", "");
                    } else {
                        string = null;
                    }
                    if (string == null) {
                        string = "";
                    }
                    // CentreId and Comments are passed to LogFormatter.addPairs together with the
                    // object already holding Id and Token.
                    JsonObject payload = LogFormatter.addPairs(jsonObject, "CentreId", string, "Comments", value);
                    // The request is queued asynchronously, and CommentCallback later reports the
                    // result to the presenter's view and hides loading.
                    f20.d(payload, "staff", jsonObject).dataApi.addStaffCheckoutComments(payload)
                            .enqueue(new CommentCallback(presenter));
                } else {
                    value = centreCheckInActivity.getString(R.string.you_cannot_submit_a_blank_comment);
                    Intrinsics.checkNotNullExpressionValue(value, "getString(R.string.you_c\u2026t_submit_a_blank_comment)");
                    centreCheckInActivity.showMessage(value);
                }
                return;
            default:
                OutcomeAdapter outcomeAdapter = (OutcomeAdapter) obj2;
                OutcomeAdapter.OutcomeViewHolder outcomeViewHolder = (OutcomeAdapter.OutcomeViewHolder) obj;
                int i3 = OutcomeAdapter.OutcomeViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(outcomeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(outcomeViewHolder, "this$1");
                // The position is read at click time, so the item toggled is the one the holder
                // shows now.
                Object obj3 = outcomeAdapter.items.get(outcomeViewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj3, "adapterItems[adapterPosition]");
                OutcomeEntity outcomeEntity = (OutcomeEntity) obj3;
                outcomeEntity.setSelected(!outcomeEntity.isSelected());
                // Only the clicked row is rebound to show its new selection state.
                outcomeAdapter.notifyItemChanged(outcomeViewHolder.getAdapterPosition());
                return;
        }
    }
}
