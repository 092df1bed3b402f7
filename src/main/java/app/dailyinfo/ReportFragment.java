/*
 * Shows the daily report list for a room, lets the user pick a meal or care item in a filter
 * spinner, tick it for every listed entry at once, and submit the list. loadReports asks ApiCalls
 * for the selected room's reports through a ReportsCallback holding the presenter, and showReports
 * builds or refills DailyReportAdapter. The filter spinner's label is the shared key: the adapter
 * receives it as its report type, onCheckedChanged maps it to one ReportEntity field, and setTitle
 * passes it as the meal type when serializing. Views come from findCachedView, whose cache is
 * emptied in onDestroyView.
 */
package app.dailyinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.attendance.ActionClickListener2;
import app.config.ApiCalls;
import listener.OnItemClickListener;
import app.network.DataApiClient;
import app.notification.CallbackConsumer;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import app.tasks.ErrorConsumer;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public final class ReportFragment extends app.report4.ReportFragment<DailyInfoView2, DailyInfoPresenter> implements DailyInfoView2, OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_FILTER_INDEX = 0;
    /**
     * Null until the first showReports call with z1 false creates it; most handlers either return
     * early or throw while it is still null.
     */
    public DailyReportAdapter adapter;
    /**
     * Maps a view id, boxed as Integer, to the View found under it, so repeated lookups skip
     * findViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public final void loadReports(boolean loadMore) {
        String str;
        Spinner spinner = getRoomSpinner();
        int position = spinner.getSelectedItemPosition();
        getRefreshLayout().setRefreshing(true);
        // Position 0 sends "all"; any other position uses the id of the room at the same index in
        // getRooms(), so the spinner entries and that list must stay aligned index for index.
        if (position != 0) {
            str = ((RoomEntity) getRooms().get(position)).getId();
        } else {
            str = "all";
        }
        // Unlike resetSelectAllCheckbox, this unchecks with the listener still attached, so
        // onCheckedChanged runs and writes "no" into every item if the box was ticked.
        CheckBox cb_all2 = (CheckBox) findCachedView(ViewIds.report_list_cb_all);
        cb_all2.setChecked(false);
        DailyInfoPresenter presenter = (DailyInfoPresenter) getPresenter();
        xm.i_2.f(str, "roomId");
        // loadMore travels inside the callback; onRecordingDone passes true and onFilterChanged
        // passes false.
        ApiCalls.fetchReports(str, new ReportsCallback(presenter, loadMore));
    }

    @Override
    public final void onItemClick(int i, View view, Object obj) {
        xm.i_2.f(view, "view");
        ReportEntity reportEntity = (ReportEntity) obj;
        // A null entity, such as from a listener with no item, makes the click do nothing.
        if (reportEntity != null) {
            int id = view.getId();
            String str = null;
            String str2 = "";
            // Clicks on the name view only fetch the child's details; clicks on any other view of
            // the row save that single report.
            if (id == R.id.item_report_tv_name) {
                String child = reportEntity.getChild();
                xm.i_2.c(child);
                // Only when this test on the child string and "*" passes is today's detail
                // requested; otherwise the click ends here with no request.
                if (cn.m_2.O(child, "*", false)) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(new Date());
                    // Today's date, for example "2024-03-05" style year-month-day, is what
                    // getChildDailyDetail receives.
                    CharSequence format = DateFormat.format("yyyy-MM-dd", instance.getTime());
                    String date = format.toString();
                    DailyInfoPresenter dailyInfoPresenter = (DailyInfoPresenter) getPresenter();
                    String childId = reportEntity.getChildId();
                    xm.i_2.c(childId);
                    xm.i_2.f(date, "date");
                    DailyInfoView2 dailyInfoView2 = (DailyInfoView2) dailyInfoPresenter.view;
                    if (dailyInfoView2 != null) {
                        dailyInfoView2.showLoading();
                    }
                    ApiService apiService = new DataApiClient().dataApi;
                    SharedPreferences sharedPreferences = AppPrefs.preferences;
                    // Centre id, user id and token are each read from AppPrefs and fall back to an
                    // empty string when the preferences object or the stored value is null, so the
                    // request never gets a null argument.
                    String string = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
                    String str3 = "";
                    if (string == null) {
                        string = str3;
                    }
                    SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                    String string2 = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_id", "") : null;
                    if (string2 == null) {
                        string2 = str3;
                    }
                    SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                    if (sharedPreferences3 != null) {
                        String token = sharedPreferences3.getString("pref_user_tkn", str3);
                        str3 = token;
                    }
                    if (str3 == null) {
                        str3 = "";
                    }
                    // The response is handed to ChildDetailCallback with the presenter;
                    // showLoading was already called on the presenter's view before sending.
                    apiService.getChildDailyDetail(string, string2, str3, childId, date).x(new ChildDetailCallback(dailyInfoPresenter));
                    return;
                }
                return;
            }
            // The body sent is an array holding one object with the report's Id and the centre id
            // (empty when preferences are missing), and saveDailyInfo receives it with true.
            showLoading();
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Id", reportEntity.getId());
            SharedPreferences sharedPreferences4 = AppPrefs.preferences;
            if (sharedPreferences4 != null) {
                str = sharedPreferences4.getString("pref_centre_id", "");
            }
            jsonObject.addProperty("CentreId", str != null ? str : str2);
            jsonArray.add(jsonObject);
            ((DailyInfoPresenter) getPresenter()).saveDailyInfo(jsonArray, true);
        }
    }

    @Override
    public final void showReports(List<ReportEntity> list, boolean z1) {
        getRefreshLayout().setRefreshing(false);
        // z1 true refills the existing adapter in place; it requires an adapter to exist already,
        // and throws otherwise.
        if (z1) {
            DailyReportAdapter dailyReportAdapter = this.adapter;
            if (dailyReportAdapter != null) {
                dailyReportAdapter.setItems(list);
                dailyReportAdapter.g();
                return;
            }
            xm.i_2.l("mAdapter");
            throw null;
        }
        // A new adapter takes the current filter label as its report type and this fragment as its
        // click listener, then replaces whatever the recycler view held.
        this.adapter = new DailyReportAdapter(getActivityOrThrow(), list, getFilterSpinner().getSelectedItem().toString(), this);
        SwipeListView recyclerView = getRecyclerView();
        DailyReportAdapter dailyReportAdapter2 = this.adapter;
        if (dailyReportAdapter2 != null) {
            recyclerView.setAdapter(dailyReportAdapter2);
        } else {
            xm.i_2.l("mAdapter");
            throw null;
        }
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(i));
        // Missing views are looked up under this.i0; a null there, or an id not found, returns
        // null without caching, so the next call tries again. Callers cast and dereference the
        // result directly, so they must only run while the view exists.
        if (view == null) {
            View rootView = this.i0;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            if (view == null) {
                return null;
            }
            cache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void fetchData(boolean force) {
        List list;
        list = ((ReportActivity) getActivityOrThrow()).rooms;
        // The force flag is not used; rooms are reloaded from the activity while keeping the room
        // spinner's current position.
        loadRooms(getRoomSpinner().getSelectedItemPosition(), list);
    }

    @Override
    public final void initViews() {
        int i;
        super.initViews();
        // The fragment registers itself as the presenter's view and as the refresh listener before
        // any data load starts.
        attachView(this);
        getRefreshLayout().setEnabled(true);
        getRefreshLayout().setOnRefreshListener(this);
        DailyInfoPresenter presenter = (DailyInfoPresenter) getPresenter();
        Context context = getActivityOrThrow();
        ArrayList filterList = new ArrayList();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // Filter entries are added in a fixed order, each only when its preference flag is true; a
        // missing preferences object counts as false for every flag.
        if (sharedPreferences != null ? sharedPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false) : false) {
            String string = context.getString(R.string.breakfast);
            xm.i_2.e(string, "ctx.getString(R.string.breakfast)");
            filterList.add(string);
        }
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        if (sharedPreferences2 != null ? sharedPreferences2.getBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false) : false) {
            String string2 = context.getString(R.string.morning_tea);
            xm.i_2.e(string2, "ctx.getString(R.string.morning_tea)");
            filterList.add(string2);
        }
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        String str = "ctx.getString(R.string.lunch)";
        String string4;
        // Lunch always appears: either as one entry, or as two entries lunch_1 and lunch_2 when
        // PREF_CONFIG_DAILY_SHOW_LUNCH2 is set.
        if (sharedPreferences3 != null ? sharedPreferences3.getBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false) : false) {
            String string3 = context.getString(R.string.lunch_1);
            xm.i_2.e(string3, "ctx.getString(R.string.lunch_1)");
            filterList.add(string3);
            string4 = context.getString(R.string.lunch_2);
            str = "ctx.getString(R.string.lunch_2)";
        } else {
            string4 = context.getString(R.string.lunch);
        }
        xm.i_2.e(string4, str);
        filterList.add(string4);
        SharedPreferences sharedPreferences4 = AppPrefs.preferences;
        if (sharedPreferences4 != null ? sharedPreferences4.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false) : false) {
            String string5 = context.getString(R.string.afternoon_tea);
            xm.i_2.e(string5, "ctx.getString(R.string.afternoon_tea)");
            filterList.add(string5);
        }
        SharedPreferences sharedPreferences5 = AppPrefs.preferences;
        if (sharedPreferences5 != null ? sharedPreferences5.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false) : false) {
            String string6 = context.getString(R.string.late_snack);
            xm.i_2.e(string6, "ctx.getString(R.string.late_snack)");
            filterList.add(string6);
        }
        SharedPreferences sharedPreferences6 = AppPrefs.preferences;
        if (sharedPreferences6 != null ? sharedPreferences6.getBoolean("PREF_CONFIG_SHOW_DINNER", false) : false) {
            String string7 = context.getString(R.string.dinner);
            xm.i_2.e(string7, "ctx.getString(R.string.dinner)");
            filterList.add(string7);
        }
        SharedPreferences sharedPreferences7 = AppPrefs.preferences;
        if (sharedPreferences7 != null ? sharedPreferences7.getBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false) : false) {
            String string8 = context.getString(R.string.water);
            xm.i_2.e(string8, "ctx.getString(R.string.water)");
            filterList.add(string8);
        }
        SharedPreferences sharedPreferences8 = AppPrefs.preferences;
        if (sharedPreferences8 != null ? sharedPreferences8.getBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false) : false) {
            String string9 = context.getString(R.string.milk);
            xm.i_2.e(string9, "ctx.getString(R.string.milk)");
            filterList.add(string9);
        }
        SharedPreferences sharedPreferences9 = AppPrefs.preferences;
        if (sharedPreferences9 != null ? sharedPreferences9.getBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false) : false) {
            String string10 = context.getString(R.string.daily_bottle);
            xm.i_2.e(string10, "ctx.getString(R.string.daily_bottle)");
            filterList.add(string10);
        }
        SharedPreferences sharedPreferences10 = AppPrefs.preferences;
        // Sunscreen adds two entries, morning and afternoon, under one flag.
        if (sharedPreferences10 != null ? sharedPreferences10.getBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false) : false) {
            String string11 = context.getString(R.string.daily_sunscreen_am);
            xm.i_2.e(string11, "ctx.getString(R.string.daily_sunscreen_am)");
            filterList.add(string11);
            String string12 = context.getString(R.string.daily_sunscreen_pm);
            xm.i_2.e(string12, "ctx.getString(R.string.daily_sunscreen_pm)");
            filterList.add(string12);
        }
        SharedPreferences sharedPreferences11 = AppPrefs.preferences;
        // Insect repellent is the only opt-out entry: it is shown unless the hide flag is true,
        // and also when preferences are missing. With only LUNCH2 and SUNSCREEN on, the list is
        // lunch 1, lunch 2, sunscreen am, sunscreen pm, insect repellent.
        if (sharedPreferences11 != null ? !sharedPreferences11.getBoolean("PREF_CONFIG_HIDE_INSECT_REPELLENT", false) : true) {
            String string13 = context.getString(R.string.report_insect_repellent);
            xm.i_2.e(string13, "ctx.getString(R.string.report_insect_repellent)");
            filterList.add(string13);
        }
        getFilterSpinner().setVisibility(View.VISIBLE);
        BaseActivity activity = getActivityOrThrow();
        Spinner spinner = getFilterSpinner();
        spinner.setAdapter(new ArrayAdapter(activity, R.layout.item_spn_daily, filterList));
        Drawable background = spinner.getBackground();
        Object obj = n0.a_2.a;
        background.setColorFilter(new PorterDuffColorFilter(n0.a_2.d_2.a(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The hour picks a default filter: below 8 breakfast, 8 to 10 morning tea, 11 to 13 lunch,
        // then afternoon tea before 16, late snack before 18 and dinner from 18, each only if
        // enabled. A later hour with none of these enabled falls back to breakfast; for example
        // hour 15 with only late snack enabled gives late snack.
        int hour = calendar.get(11);
        if (hour >= 8) {
            if (11 > hour) {
                i = R.string.morning_tea;
            } else if (14 > hour) {
                i = R.string.lunch;
            } else {
                SharedPreferences preferences = AppPrefs.preferences;
                if ((preferences != null ? preferences.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false) : false) && 16 > hour) {
                    i = R.string.afternoon_tea;
                } else {
                    SharedPreferences sharedPreferences12 = AppPrefs.preferences;
                    if ((sharedPreferences12 != null ? sharedPreferences12.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false) : false) && 18 > hour) {
                        i = R.string.late_snack;
                    } else {
                        SharedPreferences sharedPreferences13 = AppPrefs.preferences;
                        if ((sharedPreferences13 != null ? sharedPreferences13.getBoolean("PREF_CONFIG_SHOW_DINNER", false) : false) && hour >= 18) {
                            i = R.string.dinner;
                        } else {
                            i = R.string.breakfast;
                        }
                    }
                }
            }
        } else {
            i = R.string.breakfast;
        }
        // The first entry matching the chosen label is selected; lunch also matches lunch_1
        // because the plain lunch entry is absent when lunch is split. If the chosen item is not
        // in the list, for example morning tea disabled at hour 9, the selection is left
        // unchanged.
        int size = filterList.size();
        for (int i2 = 0; i2 < size; i2++) {
            Object obj2 = filterList.get(i2);
            if (xm.i_2.a(obj2, u1(i)) || (i == R.string.lunch && xm.i_2.a(filterList.get(i2), u1(R.string.lunch_1)))) {
                getFilterSpinner().setSelection(i2);
                break;
            }
        }
        Drawable background2 = getRoomSpinner().getBackground();
        Object obj3 = n0.a_2.a;
        background2.setColorFilter(n0.a_2.d_2.a(getActivityOrThrow(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        Spinner spn_filter6 = (Spinner) findCachedView(ViewIds.report_list_spn_filter);
        // Changing the filter unticks select-all, shows or hides it for the new type, and passes
        // the new label to the adapter.
        spn_filter6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int i, long j) {
                CheckBox cb_all2 = (CheckBox) ReportFragment.this.findCachedView(ViewIds.report_list_cb_all);
                ReportFragment.this.resetSelectAllCheckbox();
                String type = ReportFragment.this.getFilterSpinner().getSelectedItem().toString();
                SharedPreferences sharedPreferences14 = AppPrefs.preferences;
                boolean z1 = true;
                // z1 ends up true only when the portions preference exists and is set.
                if (sharedPreferences14 != null ? !sharedPreferences14.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false) : true) {
                    z1 = false;
                }
                // With portions on, select-all is offered only for the two sunscreen entries;
                // otherwise only for the meal entries (breakfast through dinner, including both
                // lunch variants). Water, milk, bottle and insect repellent never show it.
                if (z1 ? xm.i_2.a(type, ReportFragment.this.u1(R.string.daily_sunscreen_am)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.daily_sunscreen_pm)) : xm.i_2.a(type, ReportFragment.this.u1(R.string.breakfast)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.morning_tea)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.lunch_1)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.lunch)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.lunch_2)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.afternoon_tea)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.late_snack)) || xm.i_2.a(type, ReportFragment.this.u1(R.string.dinner))) {
                    CheckBox cb_all3 = (CheckBox) ReportFragment.this.findCachedView(ViewIds.report_list_cb_all);
                    cb_all3.setVisibility(View.VISIBLE);
                } else {
                    CheckBox cb_all4 = (CheckBox) ReportFragment.this.findCachedView(ViewIds.report_list_cb_all);
                    cb_all4.setVisibility(View.GONE);
                }
                // Before the first showReports the adapter is null and only the checkbox is
                // updated.
                if (ReportFragment.this.adapter != null) {
                    DailyReportAdapter dailyReportAdapter = ReportFragment.this.adapter;
                    if (dailyReportAdapter != null) {
                        String type2 = ReportFragment.this.getFilterSpinner().getSelectedItem().toString();
                        xm.i_2.f(type2, "type");
                        dailyReportAdapter.reportType = type2;
                        dailyReportAdapter.g();
                        ReportFragment.this.resetSelectAllCheckbox();
                        return;
                    }
                    xm.i_2.l("mAdapter");
                    throw null;
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The checkbox listener is first attached here, since resetSelectAllCheckbox ends by
        // setting it.
        resetSelectAllCheckbox();
        List list = ((ReportActivity) getActivityOrThrow()).rooms;
        // Passes -1 rather than the current spinner position that fetchData passes.
        loadRooms(-1, list);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z1) {
        xm.i_2.f(compoundButton, "compoundButton");
        // The z1 argument is not used; the checkbox's own state is read below for every item.
        if (this.adapter == null) {
            return;
        }
        String type = getFilterSpinner().getSelectedItem().toString();
        DailyReportAdapter dailyReportAdapter = this.adapter;
        if (dailyReportAdapter != null) {
            for (ReportEntity reportEntity : dailyReportAdapter.items) {
                CheckBox cb_all = (CheckBox) findCachedView(ViewIds.report_list_cb_all);
                // Ticked writes "yes" and unticked writes "no" into the field for the selected
                // filter, on every item in the adapter.
                String checked = cb_all.isChecked() ? "yes" : "no";
                if (xm.i_2.a(type, u1(R.string.morning_tea))) {
                    reportEntity.setMorningTea(checked);
                } else if (xm.i_2.a(type, u1(R.string.lunch_1)) || xm.i_2.a(type, u1(R.string.lunch))) {
                    reportEntity.setLunch1(checked);
                } else if (xm.i_2.a(type, u1(R.string.lunch_2))) {
                    reportEntity.setLunch2(checked);
                } else if (xm.i_2.a(type, u1(R.string.afternoon_tea))) {
                    reportEntity.setAfternoonTea(checked);
                } else if (xm.i_2.a(type, u1(R.string.dinner))) {
                    reportEntity.setDinner(checked);
                } else if (xm.i_2.a(type, u1(R.string.daily_sunscreen_am))) {
                    reportEntity.setSunScreenAm(checked);
                } else if (xm.i_2.a(type, u1(R.string.daily_sunscreen_pm))) {
                    reportEntity.setSunScreenPm(checked);
                } else if (xm.i_2.a(type, u1(R.string.breakfast))) {
                    reportEntity.setBreakfast(checked);
                } else if (xm.i_2.a(type, u1(R.string.late_snack))) {
                    // Types with no branch here, such as water or milk, leave the items unchanged,
                    // but the list is still refreshed.
                    reportEntity.setLateSnake(checked);
                }
            }
            RecyclerView.Adapter mAdapter = this.adapter;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                return;
            } else {
                xm.i_2.l("mAdapter");
                throw null;
            }
        }
        xm.i_2.l("mAdapter");
        throw null;
    }

    @Override
    public final void setTitle(String str) {
        DailyReportAdapter dailyReportAdapter = this.adapter;
        // With no adapter yet nothing is sent and no loading indicator is shown.
        if (dailyReportAdapter != null) {
            DailyInfoPresenter dailyInfoPresenter = (DailyInfoPresenter) getPresenter();
            BaseActivity ctx = getActivityOrThrow();
            // The selected filter label is the meal type given to MealReportSerializer, so it
            // decides how each entity is written.
            String mealType = getFilterSpinner().getSelectedItem().toString();
            DailyReportAdapter dailyReportAdapter2 = this.adapter;
            if (dailyReportAdapter2 != null) {
                ArrayList entities = dailyReportAdapter2.items;
                xm.i_2.f(mealType, "mealType");
                DailyInfoView2 dailyInfoView2 = (DailyInfoView2) dailyInfoPresenter.view;
                if (dailyInfoView2 != null) {
                    dailyInfoView2.showLoading();
                }
                // The adapter's live item list is passed, so the serialization sees the yes/no
                // values written by onCheckedChanged.
                sl.e_2 observable = new am.h_2<>(new ReportEntityJsonTask(ctx, mealType, entities)).h(rl.b_2.a()).j(jm.a_2.a);
                // Results go to CallbackConsumer and failures to ErrorConsumer, each built with
                // the presenter and its own numeric argument.
                yl.g_2 observer = new yl.g_2<>(new CallbackConsumer(1, dailyInfoPresenter), new ErrorConsumer(2, dailyInfoPresenter));
                observable.a(observer);
                try {
                    new fm.f_2<>().a(observer);
                } catch (Throwable e) {
                    throw e;
                }
                return;
            }
            xm.i_2.l("mAdapter");
            throw null;
        }
    }

    @Override
    public final void showChildDetail(ChildDetailEntity childDetailEntity) {
        CharSequence allergiesDescription;
        UserEntity child;
        boolean z1 = true;
        // A null entity, a null child or an empty allergies description all leave z1 true and show
        // nothing.
        if (childDetailEntity != null && (child = childDetailEntity.getChild()) != null) {
            allergiesDescription = child.getAllergiesDescription();
        } else {
            allergiesDescription = null;
        }
        if (!(allergiesDescription == null || allergiesDescription.length() == 0)) {
            z1 = false;
        }
        if (z1) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityOrThrow());
        View view = LayoutInflater.from(getActivityOrThrow()).inflate(R.layout.dialog_allergies, null);
        // The dialog cannot be cancelled by back press or an outside touch, so the OK button,
        // which gets ActionClickListener2 with the dialog, is the only control it offers.
        builder.setCancelable(false);
        builder.setView(view);
        CustomTextView txt_allergies_description = (CustomTextView) view.findViewById(ViewIds.dialog_allergies_txt);
        xm.i_2.c(childDetailEntity);
        UserEntity child2 = childDetailEntity.getChild();
        xm.i_2.c(child2);
        txt_allergies_description.setText(child2.getAllergiesDescription());
        AlertDialog dialog = builder.create();
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_allergies_btn_ok)).setOnClickListener(new ActionClickListener2(3, dialog));
        dialog.show();
    }

    @Override
    public final void onFilterChanged(boolean z1) {
        // z1 is ignored; a filter change always reloads with loadMore false.
        loadReports(false);
    }

    /**
     * The listener is detached before unchecking so the change does not reach onCheckedChanged and
     * write "no" into every item, then reattached so later user taps do.
     */
    public final void resetSelectAllCheckbox() {
        CheckBox cb_all = (CheckBox) findCachedView(ViewIds.report_list_cb_all);
        cb_all.setOnCheckedChangeListener(null);
        CheckBox cb_all2 = (CheckBox) findCachedView(ViewIds.report_list_cb_all);
        cb_all2.setChecked(false);
        CheckBox cb_all3 = (CheckBox) findCachedView(ViewIds.report_list_cb_all);
        cb_all3.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so they are dropped after
        // super.onDestroyView to keep a recreated view from being given stale ones.
        clearViewCache();
    }

    @Override
    public final void onRecordingDone() {
        loadReports(true);
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public final Class<DailyInfoPresenter> getModelClass() {
        return DailyInfoPresenter.class;
    }
}
