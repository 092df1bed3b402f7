/*
 * Handles the reply to the upload-tag request that UploadTagPresenter.getUploadTags starts. On
 * failure (a), it runs the base handling and hides the loading indicator. On success (b) with a
 * body, it gives the result a copy of the group names. Then, for each of two preference switches
 * that is on, it builds a fixed list of outcomes from string resources, marks as selected the
 * entries whose outcome text matches an earlier choice, and stores that list on the result before
 * showing it. The loading indicator is hidden whether or not a body arrived. The view is read from
 * the presenter at each use and may be null.
 */
package app.altaza;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UploadTagEntity;

import io.Call;
import io.Response;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UploadTagCallback extends s_2<UploadTagEntity> {
    /**
     * These names go onto the result as group data on success.
     */
    public final String[] groupNames;
    public final Context context;
    /**
     * Earlier choices are matched to the built entries by outcome text alone.
     */
    public final List<OutcomeEntity> aboriginalOutcomes;
    public final List<OutcomeEntity> phoenixOutcomes;
    public final UploadTagPresenter presenter;

    @Override
    public final void a(Call<UploadTagEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        LearningOutcomeView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(Call<UploadTagEntity> call, Response<UploadTagEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        UploadTagPresenter presenter = this.presenter;
        // A null body skips building and showing, and the loading indicator is still hidden below.
        UploadTagEntity result = response.body;
        if (result != null) {
            KotlinIntrinsics.checkNotNull(result);
            // Arrays.copyOf passes a new array holding the same names, so the result does not
            // share this callback's array.
            result.groupData(Arrays.copyOf(groupNames, groupNames.length));
            SharedPreferences preferences = AppPrefs.preferences;
            Context ctx = context;
            // When preferences are not loaded, the switch counts as off and no Aboriginal ways
            // list is attached.
            if (preferences != null && preferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false)) {
                ArrayList<OutcomeEntity> list = new ArrayList<>();
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_story_sharing)));
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_learning_map)));
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_non_verbal)));
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_sym_and_image)));
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_land_links)));
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_non_linear)));
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_deconstruct)));
                list.add(new OutcomeEntity(ctx.getString(R.string.boomerang_community)));
                // True only when there are earlier choices; a null or empty list leaves all eight
                // entries unselected.
                boolean isNullOrEmpty1 = aboriginalOutcomes != null && !aboriginalOutcomes.isEmpty();
                if (isNullOrEmpty1) {
                    // For example, an earlier choice whose outcome equals the boomerang_community
                    // string marks the eighth entry selected. break stops at the first match. A
                    // choice matching no entry changes nothing, and a repeated choice only sets
                    // true again.
                    for (OutcomeEntity outcome : aboriginalOutcomes) {
                        for (OutcomeEntity filterOutcome : list) {
                            if (KotlinIntrinsics.areEqual(outcome.getOutcome(), filterOutcome.getOutcome())) {
                                filterOutcome.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                if (result != null) {
                    result.setAboriginalWays(list);
                }
            }
            preferences = AppPrefs.preferences;
            // This check is independent of the first one, so both lists, one list or neither may
            // be attached.
            if (preferences != null && preferences.getBoolean("PREF_CONFIG_PHOENIX_CUP", false)) {
                ArrayList<OutcomeEntity> list = new ArrayList<>();
                // Each cup entry carries a title, a description and a drawable id, which
                // PhoenixCupAdapter binds to its title, description and image views.
                String string0 = ctx.getString(R.string.cup_mastery);
                String string1 = ctx.getString(R.string.cup_mastery_des);
                KotlinIntrinsics.checkNotNullExpressionValue(string1, "ctx.getString(R.string.cup_mastery_des)");
                list.add(new OutcomeEntity(string0, string1, R.drawable.ic_cup_mastery));
                String string2 = ctx.getString(R.string.cup_safety);
                String string3 = ctx.getString(R.string.cup_safety_des);
                KotlinIntrinsics.checkNotNullExpressionValue(string3, "ctx.getString(R.string.cup_safety_des)");
                list.add(new OutcomeEntity(string2, string3, R.drawable.ic_cup_safety));
                String string4 = ctx.getString(R.string.cup_freedom);
                String string5 = ctx.getString(R.string.cup_freedom_des);
                KotlinIntrinsics.checkNotNullExpressionValue(string5, "ctx.getString(R.string.cup_freedom_des)");
                list.add(new OutcomeEntity(string4, string5, R.drawable.ic_cup_freedom));
                String string6 = ctx.getString(R.string.cup_connection);
                String string7 = ctx.getString(R.string.cup_connection_des);
                KotlinIntrinsics.checkNotNullExpressionValue(string7, "ctx.getString(R.string.cup_connection_des)");
                list.add(new OutcomeEntity(string6, string7, R.drawable.ic_cup_connection));
                String string8 = ctx.getString(R.string.cup_fun);
                String string9 = ctx.getString(R.string.cup_fun_des);
                KotlinIntrinsics.checkNotNullExpressionValue(string9, "ctx.getString(R.string.cup_fun_des)");
                list.add(new OutcomeEntity(string8, string9, R.drawable.ic_cup_fun));
                // Same matching as for the Aboriginal ways, this time over the five cups.
                boolean isNullOrEmpty = phoenixOutcomes != null && !phoenixOutcomes.isEmpty();
                if (isNullOrEmpty) {
                    for (OutcomeEntity outcome : phoenixOutcomes) {
                        for (OutcomeEntity filterOutcome : list) {
                            if (KotlinIntrinsics.areEqual(outcome.getOutcome(), filterOutcome.getOutcome())) {
                                filterOutcome.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                if (result != null) {
                    result.setPhoenixCups(list);
                }
            }
            // The result is shown only when a body was received, and only after both optional
            // lists are attached.
            LearningOutcomeView view = presenter.view;
            if (view != null) {
                view.showUploadTag(result);
            }
        }
        // Runs on every success path, with or without a body.
        LearningOutcomeView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Raw ArrayList parameters are kept as the list fields; note that context comes second here,
     * after the group names.
     */
    public UploadTagCallback(
            String[] groupNames,
            Context context,
            ArrayList aboriginalOutcomes,
            ArrayList phoenixOutcomes,
            UploadTagPresenter presenter) {
        this.groupNames = groupNames;
        this.context = context;
        this.aboriginalOutcomes = aboriginalOutcomes;
        this.phoenixOutcomes = phoenixOutcomes;
        this.presenter = presenter;
    }
}
