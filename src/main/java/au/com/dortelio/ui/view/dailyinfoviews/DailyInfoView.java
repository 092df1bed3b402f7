/*
 * Shows a daily meal and drink grid: a fixed column of child names and avatars beside a
 * horizontally scrolling block with one column per enabled item, under a matching header row.
 * Which columns exist is decided by boolean flags in AppPrefs.preferences. initView reads them
 * once to build headers, and setDetails reads them again for each row to reveal cells, so both
 * must use the same keys. The constructors build the cache and headers; setAct must then run
 * before setDetails, because it computes totalWidth, the width every info row gets. setRooms fills
 * the room spinner.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.view.DetailFoodView;
import au.com.dortelio.ui.view.DetailWatterView;

import app.resources2.ViewIds;

import app.config.UiUtils;

import text.KotlinStringReplacer;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class DailyInfoView extends RelativeLayout {

    /**
     * Header labels in display order, filled by initView; setAct creates one header cell per entry
     * and sizes the grid from the count.
     */
    public ArrayList<String> headers;

    /**
     * Pixel width of the scrolling block: the right-column dimension times the header count. It is
     * zero until setAct runs, so rows added by setDetails before then get width 0.
     */
    public long totalWidth;

    public final LinkedHashMap _$_findViewCache;

    /**
     * A miss returns null and is not cached, so the next call for that id searches the tree again.
     */
    public final View _$_findCachedViewById(int id) {
        Integer key = id;
        LinkedHashMap map = this._$_findViewCache;
        View view = (View) map.get(key);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Each constructor creates the cache before initView, which looks up views through it.
     */
    public DailyInfoView(Context context) {
        super(context);
        this._$_findViewCache = new LinkedHashMap();
        initView();
    }

    public DailyInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this._$_findViewCache = new LinkedHashMap();
        initView();
    }

    public DailyInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this._$_findViewCache = new LinkedHashMap();
        initView();
    }

    /**
     * Computes totalWidth and appends one header cell per label to the header row, each a fixed
     * share of totalWidth at full height (-1 is MATCH_PARENT). It does not clear the header row,
     * so a second call adds a second set of cells. Example: a 90.5px dimension truncates to 90;
     * with B/Fast, Lunch and Water the total is 270, and each cell is 270 / 3 = 90 wide.
     */
    public final void setAct() {
        long dimension2 = (int) getResources().getDimension(R.dimen.detail_view_right_column);
        ArrayList<String> arrayList = this.headers;
        if (arrayList == null) {
            // headers is only null if it was set to null after initView; that case is reported
            // through KotlinIntrinsics under the name mHeaders.
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
            throw null;
        }
        this.totalWidth = dimension2 * arrayList.size();
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
        ArrayList<String> arrayList2 = this.headers;
        if (arrayList2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
            throw null;
        }
        Iterator<String> it = arrayList2.iterator();
        while (it.hasNext()) {
            String next = it.next();
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_detail_view_header, (ViewGroup) null, false);
            ((TextView) viewInflate.findViewById(R.id.item_detail_view_lb)).setText(next);
            // The division is exact, because totalWidth was just set to a multiple of the header
            // count. The loop body runs only for a non-empty list, so that count is never zero
            // here.
            int width = (int) this.totalWidth;
            ArrayList<String> arrayList3 = this.headers;
            if (arrayList3 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            viewInflate.setLayoutParams(new LinearLayout.LayoutParams(width / arrayList3.size(), -1));
            ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_header)).addView(viewInflate);
        }
    }

    /**
     * Clears both columns and adds, for each report, a name row and a meal row at the same index.
     * Every optional cell is shown and filled only when its preference flag is true; when the flag
     * is false the cell keeps the visibility it was inflated with. A null child name throws at
     * checkNotNull, and every "*" is replaced with an empty string in the displayed name.
     */
    public final void setDetails(List<ReportEntity> list) {
        KotlinIntrinsics.checkNotNullParameter(list, "details");
        ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_info)).removeAllViews();
        ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_child)).removeAllViews();
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
        for (ReportEntity reportEntity : list) {
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_view_daily_detail_child, (ViewGroup) null, false);
            View viewFindViewById = viewInflate.findViewById(R.id.item_view_daily_tv_name);
            View viewFindViewById2 = viewInflate.findViewById(R.id.item_view_daily_imv_avatar);
            String child = reportEntity.getChild();
            KotlinIntrinsics.checkNotNull(child);
            ((TextView) viewFindViewById).setText(KotlinStringReplacer.replace(child, "*", ""));
            Context context = getContext();
            KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById2, "imvProfile");
            UiUtils.loadImage(context, (ImageView) viewFindViewById2, reportEntity.getChildId(), "children", false);
            // A new meal row is inflated for each child, so cells hidden by a false flag never
            // carry values from an earlier report.
            View viewInflate2 = layoutInflaterFrom.inflate(R.layout.item_view_daily_detail_info, (ViewGroup) null, false);
            View viewFindViewById3 = viewInflate2.findViewById(R.id.item_view_daily_fv_bf);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById3, "infoView.findViewById(R.id.item_view_daily_fv_bf)");
            DetailFoodView detailFoodView = (DetailFoodView) viewFindViewById3;
            View viewFindViewById4 = viewInflate2.findViewById(R.id.item_view_daily_fv_mt);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById4, "infoView.findViewById(R.id.item_view_daily_fv_mt)");
            DetailFoodView detailFoodView2 = (DetailFoodView) viewFindViewById4;
            View viewFindViewById5 = viewInflate2.findViewById(R.id.item_view_daily_fv_l1);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById5, "infoView.findViewById(R.id.item_view_daily_fv_l1)");
            DetailFoodView detailFoodView3 = (DetailFoodView) viewFindViewById5;
            View viewFindViewById6 = viewInflate2.findViewById(R.id.item_view_daily_fv_l2);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById6, "infoView.findViewById(R.id.item_view_daily_fv_l2)");
            DetailFoodView detailFoodView4 = (DetailFoodView) viewFindViewById6;
            View viewFindViewById7 = viewInflate2.findViewById(R.id.item_view_daily_fv_at);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById7, "infoView.findViewById(R.id.item_view_daily_fv_at)");
            DetailFoodView detailFoodView5 = (DetailFoodView) viewFindViewById7;
            View viewFindViewById8 = viewInflate2.findViewById(R.id.item_view_daily_fv_ls);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById8, "infoView.findViewById(R.id.item_view_daily_fv_ls)");
            DetailFoodView detailFoodView6 = (DetailFoodView) viewFindViewById8;
            View viewFindViewById9 = viewInflate2.findViewById(R.id.item_view_daily_fv_dn);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById9, "infoView.findViewById(R.id.item_view_daily_fv_dn)");
            DetailFoodView detailFoodView7 = (DetailFoodView) viewFindViewById9;
            View viewFindViewById10 = viewInflate2.findViewById(R.id.item_view_daily_wv_water);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById10, "infoView.findViewById(R.…item_view_daily_wv_water)");
            DetailWatterView detailWatterView = (DetailWatterView) viewFindViewById10;
            View viewFindViewById11 = viewInflate2.findViewById(R.id.item_view_daily_wv_milk);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById11, "infoView.findViewById(R.….item_view_daily_wv_milk)");
            DetailWatterView detailWatterView2 = (DetailWatterView) viewFindViewById11;
            // Flags are re-read for every row, while headers were fixed by initView. Cell and
            // header counts match only as long as the flags do not change after construction.
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            // A null preferences object counts as false, as does a missing key through the false
            // default.
            if (sharedPreferences != null ? sharedPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false) : false) {
                detailFoodView.setVisibility(View.VISIBLE);
                detailFoodView.setNumOfMeal(reportEntity.getBreakfast(), reportEntity.getBreakfastNote());
            }
            SharedPreferences sharedPreferences2 = AppPrefs.preferences;
            if (sharedPreferences2 != null ? sharedPreferences2.getBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false) : false) {
                detailFoodView2.setVisibility(View.VISIBLE);
                detailFoodView2.setNumOfMeal(reportEntity.getMorningTea(), reportEntity.getMorningTeaNote());
            }
            SharedPreferences sharedPreferences3 = AppPrefs.preferences;
            if (sharedPreferences3 != null ? sharedPreferences3.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false) : false) {
                detailFoodView5.setVisibility(View.VISIBLE);
                detailFoodView5.setNumOfMeal(reportEntity.getAfternoonTea(), reportEntity.getAfternoonTeaNote());
            }
            SharedPreferences sharedPreferences4 = AppPrefs.preferences;
            if (sharedPreferences4 != null ? sharedPreferences4.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false) : false) {
                detailFoodView6.setVisibility(View.VISIBLE);
                detailFoodView6.setNumOfMeal(reportEntity.getLateSnake(), reportEntity.getLateSnackNote());
            }
            SharedPreferences sharedPreferences5 = AppPrefs.preferences;
            if (sharedPreferences5 != null ? sharedPreferences5.getBoolean("PREF_CONFIG_SHOW_DINNER", false) : false) {
                detailFoodView7.setVisibility(View.VISIBLE);
                detailFoodView7.setNumOfMeal(reportEntity.getDinner(), reportEntity.getDinnerNote());
            }
            SharedPreferences sharedPreferences6 = AppPrefs.preferences;
            if (sharedPreferences6 != null ? sharedPreferences6.getBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false) : false) {
                detailWatterView.setVisibility(View.VISIBLE);
                // Water and milk cells take a single value with no note.
                detailWatterView.setNumOfMeal(reportEntity.getWater());
            }
            SharedPreferences sharedPreferences7 = AppPrefs.preferences;
            if (sharedPreferences7 != null ? sharedPreferences7.getBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false) : false) {
                detailWatterView2.setVisibility(View.VISIBLE);
                detailWatterView2.setNumOfMeal(reportEntity.getMilk());
            }
            // Lunch 1 is filled with no flag check and its visibility is not touched. This matches
            // initView, which always adds a lunch header; with the Lunch 2 flag off, that header
            // reads Lunch.
            detailFoodView3.setNumOfMeal(reportEntity.getLunch1(), reportEntity.getLunch1Note());
            SharedPreferences sharedPreferences8 = AppPrefs.preferences;
            if (sharedPreferences8 != null ? sharedPreferences8.getBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false) : false) {
                detailFoodView4.setVisibility(View.VISIBLE);
                detailFoodView4.setNumOfMeal(reportEntity.getLunch2(), reportEntity.getLunch2Note());
            }
            ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_child)).addView(viewInflate);
            ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_info)).addView(viewInflate2);
            // Measuring the name row with 0, 0 (UNSPECIFIED specs) yields its natural height. The
            // meal row takes that height and totalWidth, so it aligns with the name column and
            // with the header cells sized in setAct. These params replace the ones addView
            // assigned.
            viewInflate.measure(0, 0);
            viewInflate2.setLayoutParams(new LinearLayout.LayoutParams((int) this.totalWidth, viewInflate.getMeasuredHeight()));
        }
    }

    /**
     * No rooms means an early return that leaves the spinner as it was. Otherwise
     * UiUtils.setupRoomSpinner fills it and wires the listener, with -1 passed as its fourth
     * argument.
     */
    public final void setRooms(List<RoomEntity> list, AdapterView.OnItemSelectedListener onItemSelectedListener) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Context context = getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
        Spinner spinner = (Spinner) _$_findCachedViewById(ViewIds.view_daily_detail_spn_room);
        KotlinIntrinsics.checkNotNullExpressionValue(spinner, "view_daily_detail_spn_room");
        UiUtils.setupRoomSpinner(context, spinner, list, -1, onItemSelectedListener);
    }

    /**
     * Inflates the layout into this view, builds headers from the preference flags and then links
     * the two horizontal scroll views to each other and the two DailyScrollViews to each other.
     * Header order is B/Fast, M/Tea, lunch, A/Tea, L/Snack, Dinner, Water, Milk. Each label is
     * present only when its flag is true, except lunch, which is always added. With a null
     * preferences object the list is just [Lunch].
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_daily_detail, this, true);
        // initView only builds the labels; the header cells appear once setAct runs.
        this.headers = new ArrayList<>();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        if (sharedPreferences != null ? sharedPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false) : false) {
            ArrayList<String> arrayList = this.headers;
            if (arrayList == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList.add("B/Fast");
        }
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        if (sharedPreferences2 != null ? sharedPreferences2.getBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false) : false) {
            ArrayList<String> arrayList2 = this.headers;
            if (arrayList2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList2.add("M/Tea");
        }
        // str is the second lunch label and str2 the single-lunch label.
        String str = "Lunch 2";
        String str2 = "Lunch";
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        // With the Lunch 2 flag on, lunch becomes two columns, Lunch 1 and Lunch 2; otherwise it
        // is one column labelled Lunch. Example: with only the breakfast and Lunch 2 flags on,
        // headers become [B/Fast, Lunch 1, Lunch 2].
        if (sharedPreferences3 != null ? sharedPreferences3.getBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false) : false) {
            ArrayList<String> arrayList3 = this.headers;
            if (arrayList3 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList3.add("Lunch 1");
            ArrayList<String> arrayList4 = this.headers;
            if (arrayList4 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList4.add(str);
        } else {
            ArrayList<String> arrayList5 = this.headers;
            if (arrayList5 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList5.add(str2);
        }
        SharedPreferences sharedPreferences4 = AppPrefs.preferences;
        if (sharedPreferences4 != null ? sharedPreferences4.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false) : false) {
            ArrayList<String> arrayList6 = this.headers;
            if (arrayList6 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList6.add("A/Tea");
        }
        SharedPreferences sharedPreferences5 = AppPrefs.preferences;
        if (sharedPreferences5 != null ? sharedPreferences5.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false) : false) {
            ArrayList<String> arrayList7 = this.headers;
            if (arrayList7 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList7.add("L/Snack");
        }
        SharedPreferences sharedPreferences6 = AppPrefs.preferences;
        if (sharedPreferences6 != null ? sharedPreferences6.getBoolean("PREF_CONFIG_SHOW_DINNER", false) : false) {
            ArrayList<String> arrayList8 = this.headers;
            if (arrayList8 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList8.add("Dinner");
        }
        SharedPreferences sharedPreferences7 = AppPrefs.preferences;
        if (sharedPreferences7 != null ? sharedPreferences7.getBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false) : false) {
            ArrayList<String> arrayList9 = this.headers;
            if (arrayList9 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList9.add("Water");
        }
        SharedPreferences sharedPreferences8 = AppPrefs.preferences;
        if (sharedPreferences8 != null ? sharedPreferences8.getBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false) : false) {
            ArrayList<String> arrayList10 = this.headers;
            if (arrayList10 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mHeaders");
                throw null;
            }
            arrayList10.add("Milk");
        }
        ((DailyHorizontalScrollView) _$_findCachedViewById(ViewIds.view_daily_hsv_header)).setRelatedScrollView((DailyHorizontalScrollView) _$_findCachedViewById(ViewIds.view_daily_hsv_info));
        ((DailyHorizontalScrollView) _$_findCachedViewById(ViewIds.view_daily_hsv_info)).setRelatedScrollView((DailyHorizontalScrollView) _$_findCachedViewById(ViewIds.view_daily_hsv_header));
        ((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_child)).setRelatedScrollView((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_info));
        ((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_info)).setRelatedScrollView((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_child));
    }

}
