/*
 * Runs when a sytalio value is picked from a child's popup menu. The picked title is trimmed and
 * written to the UserEntity. It is also copied into the matching row of the fragment's filtered
 * list, and that row is redrawn. When the value is neither empty nor "--", the time shown in the
 * fragment's text view is trimmed and stored on the user. A JSON body is then built from stored
 * preferences and user fields and sent through DataApiClient, and SytalioSaveCallback handles the
 * reply. Only that path returns true.
 */
package app.sytalio;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.w0_2;

import au.com.dortelio.entity.UserEntity;
import com.google.gson.JsonObject;
import adapter.JsonUtils;
import app.network.DataApiClient;
import prefs.AppPrefs;
import ui.KotlinIntrinsics;

import java.util.Collection;
import java.util.List;

/**
 * Handles picking a sytalio value from a child's popup menu: updates the row and, for a real value,
 * saves the change to the server.
 */
public final class SytalioMenuClickListener implements w0_2.a_2 {
    public final UserEntity user;
    public final int itemPosition;
    public final SytalioReportFragment fragment;

    /**
     * Returns true only when a save request is sent. A null or blank title, or "--", updates the
     * row and returns false.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int i = SytalioReportFragment.ALL_ROOMS_POSITION;
        UserEntity user = this.user;
        KotlinIntrinsics.checkNotNullParameter(user, "$user");
        SytalioReportFragment fragment = this.fragment;
        KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
        int itemPosition = this.itemPosition;

        String sytalio;
        // A null item or title leaves sytalio null, so the row is updated but nothing is saved.
        CharSequence sytalioAction =
            item == null ? null : item.getTitle();
        if (sytalioAction == null) {
            sytalio = null;
        } else {
            // trim leading and trailing whitespace of the menu title
            String title = sytalioAction.toString();
            // Trims characters with codes up to 32 (space and control characters) from both ends.
            // For "  Wet  " the start moves from 0 to 2, the end moves from 6 to 4, and the result
            // is "Wet". An all-blank title moves the start past the end and gives an empty string.
            int startIndex = 0;
            int endIndex = title.length() - 1;
            boolean startFound = false;
            while (startIndex <= endIndex) {
                boolean match;
                int index = startFound ? endIndex : startIndex;
                if (KotlinIntrinsics.compare(title.charAt(index), 32) <= 0) {
                    match = true;
                } else {
                    match = false;
                }
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                } else {
                    if (!match) {
                        break;
                    }
                    endIndex--;
                }
            }
            sytalio = title.substring(startIndex, endIndex + 1);
        }
        // The user is updated before the adapter, so the value copied into the filtered row below
        // is the newly picked one.
        user.setSytalio(sytalio);
        UserSytalioAdapter sytalioUsersAdapter = fragment.userAdapter;
        if (sytalioUsersAdapter != null) {
            Collection collection = sytalioUsersAdapter.filteredList;
            // Nothing is copied when the adapter is missing or its filtered list is null or empty.
            // itemPosition is used as an index into the filtered list, so it must be a position in
            // that list.
            if (collection != null ? !collection.isEmpty() : false) {
                List filteredList = sytalioUsersAdapter.filteredList;
                KotlinIntrinsics.checkNotNull(filteredList);
                ((UserEntity) filteredList.get(itemPosition)).setSytalio(user.getSytalio());
                List filteredList3 = sytalioUsersAdapter.filteredList;
                KotlinIntrinsics.checkNotNull(filteredList3);
                ((UserEntity) filteredList3.get(itemPosition)).setSytalioTime(user.getSytalioTime());
                sytalioUsersAdapter.notifyItemChanged(itemPosition);
            }
        }
        // Saving needs a non-empty value other than "--". Both of those cases fall through to
        // return false.
        if (sytalio != null) {
            boolean isEmpty = false;
            if (sytalio.length() == 0) {
                isEmpty = true;
            }
            if (!isEmpty) {
                if (!KotlinIntrinsics.areEqual(sytalio, "--")) {
                    int startIndex = 0;
                    // The change time is taken from the fragment's sytalio text view and trimmed
                    // with the same loop as the title.
                    String sytalioTime = fragment.getSytalioTextView().getText().toString();
                    int endIndex = sytalioTime.length() - 1;
                    boolean startFound = false;
                    while (startIndex <= endIndex) {
                        boolean match;
                        int index = startFound ? endIndex : startIndex;
                        if (KotlinIntrinsics.compare(sytalioTime.charAt(index), 32) <= 0) {
                            match = true;
                        } else {
                            match = false;
                        }
                        if (!startFound) {
                            if (!match) {
                                startFound = true;
                            } else {
                                startIndex++;
                            }
                        } else {
                            if (!match) {
                                break;
                            }
                            endIndex--;
                        }
                    }
                    sytalioTime = sytalioTime.subSequence(startIndex, endIndex + 1).toString();
                    user.setSytalioTime(sytalioTime);
                    SytalioChangePresenter presenter = fragment.getPresenter();
                    JsonObject object = new JsonObject();
                    // Missing preferences, or a missing stored value, send an empty string for
                    // Token and for ChangeBy rather than leaving the property out.
                    SharedPreferences preferences = AppPrefs.preferences;
                    String preferredTkn;
                    if (preferences != null) {
                        preferredTkn = preferences.getString("pref_user_tkn", "");
                    } else {
                        preferredTkn = null;
                    }
                    if (preferredTkn == null) {
                        preferredTkn = "";
                    }
                    object.addProperty("Token", preferredTkn);
                    SharedPreferences preferences1 = AppPrefs.preferences;
                    String preferredUserId = null;
                    if (preferences1 != null) {
                        preferredUserId = preferences1.getString("pref_user_id", "");
                    }
                    if (preferredUserId == null) {
                        preferredUserId = "";
                    }
                    object.addProperty("ChangeBy", preferredUserId);
                    object.addProperty("Child", user.getName());
                    object.addProperty("ChildId", user.getId());
                    object.addProperty("Centre", user.getCentre());
                    object.addProperty("ChangeType", user.getSytalio());
                    object.addProperty("ChangeTime", user.getSytalioTime());
                    // The change fields are wrapped under "sytalioChange", together with "CentreId",
                    // to form the request body.
                    JsonObject request = JsonUtils.addPropertyAndWrap(
                        object, "CentreId", user.getCentreId(), "sytalioChange", object);
                    // The request is sent without waiting for it, and SytalioSaveCallback reports
                    // the result through the fragment's presenter.
                    new DataApiClient().dataApi.updateSytalioChange(request).x(new SytalioSaveCallback(presenter));
                    return true;
                }
            }
        }
        return false;
    }

    public SytalioMenuClickListener(UserEntity userEntity, SytalioReportFragment fragment, int i) {
        super();
        this.user = userEntity;
        this.fragment = fragment;
        this.itemPosition = i;
    }
}
