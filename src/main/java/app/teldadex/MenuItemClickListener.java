package app.teldadex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;
import au.com.dortelio.ui.myweeklytimesheets.MyWeeklyTimeSheetsActivity;
import au.com.dortelio.ui.calvelix.CalveLixActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a pick from the fragment's option popup, choosing the screen to open by the item's res1
 * value, which holds a string resource id.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final List items;
    public final TeldaDexFragment owner;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Context ctx1;
        Intent intent1;

        TeldaDexFragment fragment = owner;
        // The cases compare against string resource ids, so an item whose res1 holds any other
        // value falls to default and only closes the popup.
        switch (((SettingEntity) items.get(position)).getRes1()) {
            case R.string.early_years_news:
                intent1 = new Intent(fragment.getActivityOrThrow(), CalveLixActivity.class);
                fragment.startActivityFromMenu(intent1);
                break;
            case R.string.my_document:
                intent1 = new Intent(fragment.getActivityOrThrow(), DocumentActivity.class);
                // Passes 1 under "intent_document_staff" so the document screen opens in its staff
                // mode.
                intent1.putExtra("intent_document_staff", 1);
                fragment.startActivityFromMenu(intent1);
                break;
            case R.string.my_employee_details:
                intent1 = new Intent(fragment.getActivityOrThrow(), EmployeeDetailsActivity.class);
                fragment.startActivityFromMenu(intent1);
                break;
            case R.string.my_weekly_timesheets:
                ctx1 = fragment.getActivityOrThrow();
                // This entry starts the activity straight from the context instead of going
                // through startActivityFromMenu like the other entries.
                ctx1.startActivity(new Intent(ctx1, MyWeeklyTimeSheetsActivity.class));
                break;
            case R.string.administrator_portal:
                // Opens the portal login page in whatever app handles ACTION_VIEW for the URL.
                intent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/login.aspx"));
                fragment.startActivityFromMenu(intent1);
                break;
            default:
                break;
        }
        // The popup closes after any selection
        ListPopupWindow popup = fragment.optionPopup;
        popup.dismiss();
    }

    public MenuItemClickListener(ArrayList items, TeldaDexFragment owner) {
        this.items = items;
        this.owner = owner;
    }
}
