package app.altaza;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import adapter.StringFormatter;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.OutcomeEntity;

import app.mvp.BasePresenter;
import app.network.DataApiClient;

import io.Call;
import io.Response;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the learning-outcome upload-tag screen.
 */
public final class UploadTagPresenter extends BasePresenter<LearningOutcomeView> {

    /**
     * Joins the selected, non-header outcomes; the value taken from each outcome and the
     * separator that follows it depend on the type.
     */
    public static String joinSelected(int callbackType, List<OutcomeEntity> list) {
        boolean isNullOrEmpty = list != null && !list.isEmpty();
        if (!isNullOrEmpty) {
            return "";
        }
        String fromName = "";
        StringBuilder builder = new StringBuilder();
        for (OutcomeEntity item : list) {
            if (!item.isHeaderObject() && item.isSelected()) {
                builder.append(fromName);
                fromName = ",";
                String string0;
                if (callbackType != 1) {
                    if (callbackType != 2) {
                        if (callbackType != 3) {
                            if (callbackType != 5) {
                                string0 = item.getOutcomeId();
                            } else {
                                string0 = StringFormatter.format(new Object[] { item.getArea(), item.getQldOutcome() }, 2, "%s - %s", "format(format, *args)");
                                fromName = ";";
                            }
                        } else {
                            string0 = item.getId();
                        }
                    } else {
                        string0 = item.getOutcome();
                        fromName = ";";
                    }
                } else {
                    string0 = item.getId();
                }
                builder.append(string0);
            }
        }
        String string1 = builder.toString();
        KotlinIntrinsics.checkNotNullExpressionValue(string1, "builder.toString()");
        return string1;
    }

    /** Stored preference, or "" when preferences are not loaded or the key is unset. */
    private static String pref(String key) {
        SharedPreferences preferences = AppPrefs.preferences;
        String value = preferences != null ? preferences.getString(key, "") : null;
        return value != null ? value : "";
    }

    /**
     * Loads the centre's upload tags; UploadTagCallback attaches the group names and the
     * on-device Aboriginal ways and Phoenix cups, marking the ones chosen before.
     */
    public final void getUploadTags(Context context, String[] groupNames, ArrayList<OutcomeEntity> aboriginalWays,
                                    ArrayList<OutcomeEntity> phoenixCups) {
        if (view != null) {
            view.showLoading();
        }
        new DataApiClient().dataApi.getUploadTags(pref("pref_centre_id"), pref("pref_user_id"), pref("pref_user_tkn"))
                .enqueue(new UploadTagCallback(groupNames, context, aboriginalWays, phoenixCups, this));
    }

    /** Loads the centre's hashtags; those whose tag was chosen before come back selected. */
    public final void getCustomTags(List<OutcomeEntity> selected) {
        if (view != null) {
            view.showLoading();
        }
        new DataApiClient().dataApi.getCustomTags(pref("pref_centre_id"), pref("pref_user_id"), pref("pref_user_tkn"))
                .enqueue(new OutcomeSelectionCallback(selected, this));
    }

    /**
     * Loads a child's goals; OutcomeConsumer keeps those in progress plus finished ones chosen
     * before, and shows them.
     */
    public final void getChildGoals(String childId, List<OutcomeEntity> selected) {
        if (view != null) {
            view.showLoading();
        }
        new DataApiClient().dataApi.getChildGoals(pref("pref_centre_id"), pref("pref_user_id"), pref("pref_user_tkn"),
                childId != null ? childId : "").enqueue(new s_2<List<GarnoToEntity>>() {
            @Override
            public void a(Call<List<GarnoToEntity>> call, Throwable t) {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void b(Call<List<GarnoToEntity>> call, Response<List<GarnoToEntity>> response) {
                List<GarnoToEntity> goals = response.body;
                new OutcomeConsumer(0, selected, UploadTagPresenter.this)
                        .accept(goals != null ? goals : new ArrayList<GarnoToEntity>());
            }
        });
    }
}
