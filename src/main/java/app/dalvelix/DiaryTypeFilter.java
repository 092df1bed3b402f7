/*
 * Decides whether a DiaryEntity passes the menu choice held in filterId. Most ids compare the
 * entry's lower-cased type with one fixed string, while the my-tasks id checks staff assignment
 * instead.
 */
package app.dalvelix;

import android.content.SharedPreferences;

import prefs.AppPrefs;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DiaryEntity;
import vl.g_2;

import java.util.List;
import java.util.Objects;

public final class DiaryTypeFilter implements g_2 {

    public final int filterId;

    public DiaryTypeFilter(int filterId) {
        this.filterId = filterId;
    }

    @Override
    public boolean test(Object t) {
        DiaryEntity it = (DiaryEntity) t;
        boolean flag;
        // Lower-casing makes the match ignore case, so "Centre Tour" passes the tour filter and
        // "AL" passes the leave filter; a null type matches none of the type cases.
        String type = it.getType() == null ? null : it.getType().toLowerCase();
        switch (filterId) {
            case R.id.item_diary_admin:
                flag = Objects.equals(type, "admin");
                break;
            case R.id.item_diary_event:
                flag = Objects.equals(type, "event");
                break;
            case R.id.item_diary_leave:
                flag = Objects.equals(type, "al");
                break;
            case R.id.item_diary_tour:
                flag = Objects.equals(type, "centre tour");
                break;
            case R.id.item_diary_meeting:
                flag = Objects.equals(type, "meeting");
                break;
            case R.id.item_diary_reminder:
                flag = Objects.equals(type, "follow up");
                break;
            case R.id.item_my_tasks:
                List value = it.getArrayStaffIds();
                if (value == null || value.isEmpty()) {
                    // Entries without assigned staff are kept
                    flag = true;
                } else {
                    // An entry that has assigned staff passes only when its list holds the id
                    // stored under pref_user_id.
                    value = it.getArrayStaffIds();
                    SharedPreferences preferences = AppPrefs.preferences;
                    String string = null;
                    // If there are no preferences, or no stored id, the id searched for becomes
                    // "".
                    if (preferences != null)
                        string = preferences.getString("pref_user_id", "");
                    if (string == null)
                        string = "";
                    flag = value.contains(string);
                }
                break;
            case R.id.item_diary_birthday:
                flag = Objects.equals(type, "birthday");
                break;
            // Any id not listed, such as one from another menu, keeps every entry.
            default:
                flag = true;
        }
        return flag;
    }
}
