/*
 * Shows a weekly attendance grid: a fixed column of child names and avatars beside a
 * Monday-to-Friday column of attendance cells, with a per-day entry count in the header. The
 * constructors create the view cache and then call initView, which inflates the layout, pairs the
 * name and info scroll views with each other and sets the day labels by device type. setDetails
 * rebuilds both columns from a list of ReportEntity. It uses bindAttendanceCell for each of the
 * five day cells and sums its results into the header counts. setRooms fills the room spinner and
 * leaves it unchanged when given no rooms.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources2.ViewIds;

import app.config.UiUtils;

import extensions.ExtentionsKt;

import text.KotlinStringReplacer;

import text.StringUtils;

import ui.KotlinIntrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AttendanceReportView extends RelativeLayout {

    /**
     * Caches views found by id for _$_findCachedViewById; it must exist before initView runs,
     * which is why each constructor assigns it first.
     */
    public final LinkedHashMap _$_findViewCache;

    /**
     * Fills one day cell from an entry of the form described below and returns whether the entry
     * was non-empty, which setDetails uses as its count. An empty entry sets both views to
     * View.INVISIBLE (value 4), which keeps their space, and returns false; a null entry throws at
     * the length check. Example: "true 08:30" gives the green icon, text "08:30" and true; "false"
     * gives the cross icon, leaves the text as inflated and still returns true, so the header
     * counts entries rather than attendances.
     */
    public static boolean bindAttendanceCell(CustomImageButton customImageButton, CustomTextView customTextView, String str) {
        if (str.length() == 0 ? true : false) {
            customImageButton.setVisibility(04);
            customTextView.setVisibility(04);
            return false;
        } else {
            // Entry format: "<attended> [time]"
            List list = StringUtils.split(str, new String[]{" "});
            // Boolean.parseBoolean is true only for "true", ignoring case; any other first token,
            // such as "yes" or "1", selects the cross icon.
            customImageButton.setImageResource(Boolean.parseBoolean((String) list.get(0)) ? R.drawable.ic_across_service_green : R.drawable.ic_across_service_x);
            // The time is optional; tokens beyond the second are ignored.
            if (list.size() > 1) {
                customTextView.setText((CharSequence) list.get(1));
            }
            return true;
        }
    }

    /**
     * Looks a view up once and serves later calls from the cache. A miss returns null and is not
     * cached, so the next call for that id searches the tree again.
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

    public AttendanceReportView(Context context) {
        super(context);
        this._$_findViewCache = new LinkedHashMap();
        initView();
    }

    public AttendanceReportView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this._$_findViewCache = new LinkedHashMap();
        initView();
    }

    public AttendanceReportView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this._$_findViewCache = new LinkedHashMap();
        initView();
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this view; only
     * after that can _$_findCachedViewById find them. It then links the name column and info
     * column scroll views to each other, each as the other's related view, and writes the five
     * header labels.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_attendance_report, this, true);
        ((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_child)).setRelatedScrollView((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_info));
        ((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_info)).setRelatedScrollView((DailyScrollView) _$_findCachedViewById(ViewIds.view_daily_sv_child));
        Context context = getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
        // Tablet layouts get full day names, phones single letters
        boolean isTablet = LayoutInflater.from(context).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;
        // isTablet is true only when the layout_tablet resource chosen for this device contains a
        // view with id layout_tablet; the view inflated for this test is not attached anywhere.
        String mon;
        String tue;
        String wed;
        String thu;
        String fri;
        if (isTablet) {
            mon = "Mon";
            tue = "Tue";
            wed = "Wed";
            thu = "Thu";
            fri = "Fri";
        } else {
            // Tuesday and Thursday share the letter T, so on phones those two headers read the
            // same.
            tue = "T";
            mon = "M";
            wed = "W";
            fri = "F";
            thu = "T";
        }
        ((CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_mon)).setText(mon);
        ((CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_tue)).setText(tue);
        ((CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_wed)).setText(wed);
        ((CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_thu)).setText(thu);
        ((CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_fri)).setText(fri);
    }

    /**
     * Rebuilds both columns from scratch: clearing them first makes repeated calls replace the
     * rows rather than append to them. Each entity becomes one name row and one attendance row
     * added at the same index. getAttendanceReport() must hold at least five entries, Monday to
     * Friday, or the indexing below throws. An empty list leaves both columns empty and sets every
     * day count to "#0".
     */
    public final void setDetails(List<ReportEntity> list) {
        KotlinIntrinsics.checkNotNullParameter(list, "details");
        ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_info)).removeAllViews();
        ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_child)).removeAllViews();
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
        // Per-day counts of non-empty entries across all children, as returned by
        // bindAttendanceCell.
        int mondayCount = 0;
        int tuesdayCount = 0;
        int wednesdayCount = 0;
        int thursdayCount = 0;
        int fridayCount = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ReportEntity reportEntity = (ReportEntity) it.next();
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_view_daily_detail_child, (ViewGroup) null, false);
            String child = reportEntity.getChild();
            // Throws if the child name is null; otherwise every "*" is replaced with an empty
            // string in the displayed name.
            KotlinIntrinsics.checkNotNull(child);
            ((CustomClickTextView) viewInflate.findViewById(ViewIds.item_view_daily_tv_name)).setText(KotlinStringReplacer.replace(child, "*", ""));
            Context context = getContext();
            KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
            View viewFindViewById = viewInflate.findViewById(ViewIds.item_view_daily_imv_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById, "childView.item_view_daily_imv_avatar");
            UiUtils.loadImage(context, (CircularImageView) viewFindViewById, reportEntity.getChildId(), "children", false);
            // A fresh attendance row is inflated for each child, so cells not written by
            // bindAttendanceCell keep the layout's defaults and nothing carries over from a
            // previous call.
            View viewInflate2 = layoutInflaterFrom.inflate(R.layout.item_view_attendance_report, (ViewGroup) null, false);
            View viewFindViewById2 = viewInflate2.findViewById(ViewIds.item_view_attendance_imv_mon);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById2, "infoView.item_view_attendance_imv_mon");
            View viewFindViewById3 = viewInflate2.findViewById(ViewIds.item_view_attendance_tv_mon);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById3, "infoView.item_view_attendance_tv_mon");
            if (bindAttendanceCell((CustomImageButton) viewFindViewById2, (CustomTextView) viewFindViewById3, reportEntity.getAttendanceReport()[0])) {
                mondayCount++;
            }
            View viewFindViewById4 = viewInflate2.findViewById(ViewIds.item_view_attendance_imv_tue);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById4, "infoView.item_view_attendance_imv_tue");
            View viewFindViewById5 = viewInflate2.findViewById(ViewIds.item_view_attendance_tv_tue);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById5, "infoView.item_view_attendance_tv_tue");
            if (bindAttendanceCell((CustomImageButton) viewFindViewById4, (CustomTextView) viewFindViewById5, reportEntity.getAttendanceReport()[1])) {
                tuesdayCount++;
            }
            View viewFindViewById6 = viewInflate2.findViewById(ViewIds.item_view_attendance_imv_wed);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById6, "infoView.item_view_attendance_imv_wed");
            View viewFindViewById7 = viewInflate2.findViewById(ViewIds.item_view_attendance_tv_wed);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById7, "infoView.item_view_attendance_tv_wed");
            if (bindAttendanceCell((CustomImageButton) viewFindViewById6, (CustomTextView) viewFindViewById7, reportEntity.getAttendanceReport()[2])) {
                wednesdayCount++;
            }
            View viewFindViewById8 = viewInflate2.findViewById(ViewIds.item_view_attendance_imv_thu);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById8, "infoView.item_view_attendance_imv_thu");
            View viewFindViewById9 = viewInflate2.findViewById(ViewIds.item_view_attendance_tv_thu);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById9, "infoView.item_view_attendance_tv_thu");
            if (bindAttendanceCell((CustomImageButton) viewFindViewById8, (CustomTextView) viewFindViewById9, reportEntity.getAttendanceReport()[3])) {
                thursdayCount++;
            }
            View viewFindViewById10 = viewInflate2.findViewById(ViewIds.item_view_attendance_imv_fri);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById10, "infoView.item_view_attendance_imv_fri");
            View viewFindViewById11 = viewInflate2.findViewById(ViewIds.item_view_attendance_tv_fri);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById11, "infoView.item_view_attendance_tv_fri");
            if (bindAttendanceCell((CustomImageButton) viewFindViewById10, (CustomTextView) viewFindViewById11, reportEntity.getAttendanceReport()[4])) {
                fridayCount++;
            }
            ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_child)).addView(viewInflate);
            ((LinearLayout) _$_findCachedViewById(ViewIds.view_daily_detail_ll_info)).addView(viewInflate2);
            // measure(0, 0) measures the name row with UNSPECIFIED specs, giving its natural size.
            // The attendance row then takes that height and full width (-1 is MATCH_PARENT), so
            // each pair of rows lines up across the two columns. These params replace the ones
            // addView gave it.
            viewInflate.measure(0, 0);
            viewInflate2.setLayoutParams(new LinearLayout.LayoutParams(-1, viewInflate.getMeasuredHeight()));
        }
        // Each day header shows its count after "#"; for example, three children with Monday
        // entries give "#3".
        CustomTextView customTextView = (CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_mon_no);
        ExtentionsKt.formatAndSetText(new Object[]{mondayCount}, 1, "#%s", "format(format, *args)", customTextView);
        CustomTextView customTextView2 = (CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_tue_no);
        ExtentionsKt.formatAndSetText(new Object[]{tuesdayCount}, 1, "#%s", "format(format, *args)", customTextView2);
        CustomTextView customTextView3 = (CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_wed_no);
        ExtentionsKt.formatAndSetText(new Object[]{wednesdayCount}, 1, "#%s", "format(format, *args)", customTextView3);
        CustomTextView customTextView4 = (CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_thu_no);
        ExtentionsKt.formatAndSetText(new Object[]{thursdayCount}, 1, "#%s", "format(format, *args)", customTextView4);
        CustomTextView customTextView5 = (CustomTextView) _$_findCachedViewById(ViewIds.item_view_attendance_header_fri_no);
        ExtentionsKt.formatAndSetText(new Object[]{fridayCount}, 1, "#%s", "format(format, *args)", customTextView5);
    }

    /**
     * A null or empty list returns early, leaving whatever the spinner already shows. Otherwise
     * UiUtils.setupRoomSpinner fills it and attaches the listener, with -1 passed as its fourth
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
}
