/*
 * Receives the children list for the sytalio screen and hands it to the view held by the
 * presenter, which is skipped when it is null. On success the list is grouped into room sections
 * with ApiCalls.groupUsersByRoom only when the stored PREF_CONFIG_SYTALIO_GROUPING flag is true
 * and the groupingMode given at construction is exactly "-". Otherwise the list is passed as
 * received.
 */
package app.sytalio;

import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;
import io.Call;
import io.Response;
import prefs.AppPrefs;
import ui.KotlinIntrinsics;
import app.config.ApiCalls;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the children for the sytalio screen and can group them into room sections.
 */
public final class SytalioUserListCallback extends s_2<List<UserEntity>> {
    public final String groupingMode;
    public final SytalioChangePresenter presenter;

    public SytalioUserListCallback(String groupingMode, SytalioChangePresenter presenter) {
        super();
        this.groupingMode = groupingMode;
        this.presenter = presenter;
    }

    /**
     * After the base class handles the error, the view is still called, so it can clear the list.
     */
    @Override
    public final void a(Call<List<UserEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        SytalioChangeView view = (SytalioChangeView) presenter.view;
        if (view != null) {
            // Failure passes an empty list to the view.
            view.showUsers(new ArrayList<UserEntity>());
        }
    }

    @Override
    public final void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        SharedPreferences preferences = AppPrefs.preferences;
        // Missing preferences count as grouping off.
        boolean groupByRoom = preferences != null
            ? preferences.getBoolean("PREF_CONFIG_SYTALIO_GROUPING", false) : false;
        Object items = response.b;
        // Both conditions are needed: with the flag on but a groupingMode such as "Room A", the
        // list goes to the view ungrouped.
        if (groupByRoom && KotlinIntrinsics.areEqual(this.groupingMode, "-")) {
            ArrayList items2 = ApiCalls.groupUsersByRoom((ArrayList) items);
            SytalioChangeView view = (SytalioChangeView) presenter.view;
            if (view != null) {
                view.showUsers(items2);
            }
        } else {
            SytalioChangeView view2 = (SytalioChangeView) presenter.view;
            if (view2 != null) {
                // On the ungrouped path a null body becomes an empty list, so showUsers never gets
                // null there.
                view2.showUsers(items != null ? (List) items : new ArrayList<UserEntity>());
            }
        }
    }
}
