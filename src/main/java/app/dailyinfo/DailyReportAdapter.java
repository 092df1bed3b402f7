/*
 * Binds one row per child for a single daily-report category (a meal, water, milk, bottle,
 * sunscreen or insect repellent) and writes edits straight back into that row's ReportEntity. The
 * category string in reportType is compared against string resources on every bind and every edit,
 * so it decides which input widgets are visible and which entity fields are read and written.
 * onBindViewHolder fills a DailyViewHolder from the entity, and then the holder's spinner
 * listener, text watchers and adjustAmount push user changes back. Meal portions travel as an
 * amount/note string pair: buildPortionValues turns a stored pair into a spinner index, and
 * savePortion turns a spinner choice back into a pair. Preferences from AppPrefs choose between
 * the portion spinner and the checkbox, and turn the note field on.
 */
package app.dailyinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.norrotia.ui.ReportMealCheckListener;
import app.checklist.DialogClickListener2;
import app.checklist.FilterClickListener;
import app.config.UiUtils;
import listener.OnItemClickListener;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import kotlin.text.StringsKt;
import prefs.AppPrefs;
import report.ReportUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Items are ReportEntity objects held by the base adapter. Rows are located by adapter position,
 * so every write-back looks the entity up again at edit time instead of keeping a reference to it.
 */
public final class DailyReportAdapter extends BaseListAdapter<ReportEntity> {
    /**
     * Category label matched against string resources such as R.string.water; every branch in
     * binding, saving and the watchers depends on it, and it is read afresh each time.
     */
    public String reportType;

    /**
     * Shared by binding and adjustAmount so numbers look the same in both places: at most one
     * decimal, so 3.0 shows as "3" and 2.5 as "2.5".
     */
    public final DecimalFormat decimalFormat;

    public DailyReportAdapter(BaseActivity context, List<ReportEntity> adapterItems, String reportType, OnItemClickListener listener) {
        super();

        // ctx, items and listener are fields of BaseListAdapter; the items must be set before any
        // bind because onBindViewHolder reads them by position.
        this.ctx = context;
        setItems(adapterItems);

        this.reportType = reportType;
        this.listener = listener;

        // The pattern contains a grouping separator, so grouping is switched off; with it on, 1234
        // would read "1,234", which Double.parseDouble in the water watcher cannot parse and would
        // store as 0.
        this.decimalFormat = new DecimalFormat("#,##0.#");
        this.decimalFormat.setGroupingUsed(false);
    }

    // Whether the given report type is the text of the given string resource
    public static boolean isReportType(DailyReportAdapter adapter, int resId, String type) {
        // The resource is resolved on each call, so the match follows the current locale; equals
        // is called on the resource text, so a null type simply gives false.
        return adapter.getContext().getString(resId).equals(type);
    }

    /**
     * Works in two passes: it first sets widget visibility for the category, then loads the
     * entity's values into the visible widgets. Setting text on the note, water and bottle fields
     * fires their InputTextWatcher, and a spinner selection change can run savePortion, so binding
     * also writes the shown values back into the entity. moreAmount feeds the checkbox and
     * moreNote the note field; both start as the empty string, which leaves the checkbox unchecked
     * and clears the note for categories that set neither.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DailyViewHolder viewHolder = (DailyViewHolder) holder;
        final String reportType = this.reportType;

        Object object = this.items.get(position);

        ReportEntity entity = (ReportEntity) object;
        String moreAmount = "";
        String moreNote = moreAmount;

        // Meal categories share one layout: the bottle field is hidden and either the portion
        // spinner or the eaten checkbox is shown, depending on the portions preference.
        if (isReportType(this, R.string.breakfast, reportType)
                || isReportType(this, R.string.morning_tea, reportType)
                || isReportType(this, R.string.lunch_1, reportType)
                || isReportType(this, R.string.lunch, reportType)
                || isReportType(this, R.string.lunch_2, reportType)
                || isReportType(this, R.string.afternoon_tea, reportType)
                || isReportType(this, R.string.late_snack, reportType)
                || isReportType(this, R.string.dinner, reportType)) {

            // update UI
            viewHolder.bottleInput.setVisibility(View.GONE);

            SharedPreferences preferences = AppPrefs.preferences;
            // The note field is made visible only when the note preference is on and the inflated
            // layout_tablet contains a view with id layout_tablet; this branch never hides it, so
            // otherwise it keeps the visibility it already had.
            if (preferences != null && preferences.getBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false)) {
                View tabletLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_tablet, null);
                if (tabletLayout.findViewById(R.id.layout_tablet) != null) {
                    viewHolder.noteInput.setVisibility(View.VISIBLE);
                }
            }

            preferences = AppPrefs.preferences;
            // With portions on, the spinner replaces both the checkbox and the numeric input; with
            // it off, only the checkbox is shown. The same preference gates savePortion and the
            // checkbox update at the end of this method.
            if (preferences != null && preferences.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false)) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.inputLayout.setVisibility(View.GONE);
                viewHolder.portionSpinner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.inputLayout.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.portionSpinner.setVisibility(View.GONE);
            }
        }

        // Bottle has two modes: without the adjust preference the free-text bottle field is shown;
        // with it inputLayout is shown instead, and the bind below puts the numeric bottle value
        // into waterInput.
        if (isReportType(this, R.string.daily_bottle, reportType)) {
            // update UI
            viewHolder.portionSpinner.setVisibility(View.GONE);
            viewHolder.noteInput.setVisibility(View.GONE);
            viewHolder.inputLayout.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.GONE);
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences == null || !preferences.getBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false)) {
                viewHolder.bottleInput.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottleInput.setVisibility(View.GONE);
                viewHolder.inputLayout.setVisibility(View.VISIBLE);
            }
        } else if (isReportType(this, R.string.daily_sunscreen_am, reportType) || isReportType(this, R.string.daily_sunscreen_pm, reportType) || isReportType(this, R.string.report_insect_repellent, reportType)) {

            // Sunscreen and insect repellent are yes/no items, so only the checkbox is shown.
            viewHolder.portionSpinner.setVisibility(View.GONE);
            viewHolder.noteInput.setVisibility(View.GONE);
            viewHolder.bottleInput.setVisibility(View.GONE);
            viewHolder.inputLayout.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);

        } else if (isReportType(this, R.string.water, reportType) || isReportType(this, R.string.milk, reportType)) {

            // update UI
            viewHolder.portionSpinner.setVisibility(View.GONE);
            // Water and milk use only the numeric input row, and their value goes through
            // waterInput.
            viewHolder.noteInput.setVisibility(View.GONE);
            viewHolder.bottleInput.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.inputLayout.setVisibility(View.VISIBLE);
        }


        UiUtils.checkEntity(entity);

        // The child name may carry a "*" marker: every "*" is removed before display and turns on
        // the allergy icon at the end of the name, so "Name*" shows as "Name" with the icon.
        String text = entity.getChild();

        boolean isAllergy = StringsKt.contains(text, "*", false);

        if (isAllergy) {
            text = StringsKt.replace(text, "*", "", false);
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_allergy, 0);
        } else {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        viewHolder.nameView.setText(text);
        // Children not in the centre are struck through. The flag is added or removed on each bind
        // because a recycled view keeps the previous row's paint flags.
        viewHolder.nameView.setPaintFlags(entity.isInCentre() ? viewHolder.nameView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : viewHolder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String childId = entity.getChildId();

        Context context = this.getContext();
        UiUtils.loadImage(
            context,
            viewHolder.avatarView,
            childId,
            "children",
            false
        );

        // For each meal the stored amount and note become a spinner index and note text. Every
        // value buildPortionValues returns in the first slot is a digit string, so parseInt always
        // gets a number. The raw amount string, not the index, is kept in moreAmount for the
        // checkbox.
        if (isReportType(this, R.string.morning_tea, reportType)) {

            String[] mPortion = buildPortionValues(entity.getMorningTeaText(), entity.getMorningTeaNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(mPortion[0]), false);

            moreNote = mPortion[1];

            moreAmount = entity.getMorningTeaText();
            if (moreAmount == null)
                moreAmount = "";

        } else if (isReportType(this, R.string.lunch_1, reportType) || isReportType(this, R.string.lunch, reportType)) {

            // lunch and lunch_1 both read the Lunch1 fields, matching savePortion and the note
            // watcher, which also write Lunch1 for either label.
            String[] mPortion = buildPortionValues(entity.getLunch1Text(), entity.getLunch1Note());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(mPortion[0]), false);

            moreNote = mPortion[1];

            moreAmount = entity.getLunch1Text();

            if (moreAmount == null)
                moreAmount = "";
        } else if (isReportType(this, R.string.lunch_2, reportType)) {

            String[] mPortion = buildPortionValues(entity.getLunch2Text(), entity.getLunch2Note());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(mPortion[0]), false);

            moreNote = mPortion[1];

            moreAmount = entity.getLunch2Text();

            if (moreAmount == null)
                moreAmount = "";
        } else if (isReportType(this, R.string.afternoon_tea, reportType)) {

            String[] mPortion = buildPortionValues(entity.getAfternoonTeaText(), entity.getAfternoonTeaNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(mPortion[0]), false);

            moreNote = mPortion[1];

            moreAmount = entity.getAfternoonTeaText();

            if (moreAmount == null)
                moreAmount = "";

        } else if (isReportType(this, R.string.late_snack, reportType)) {

            String[] mPortion = buildPortionValues(entity.getLateSnakeText(), entity.getLateSnackNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(mPortion[0]), false);

            moreNote = mPortion[1];

            moreAmount = entity.getLateSnakeText();

            if (moreAmount == null)
                moreAmount = "";

        } else if (isReportType(this, R.string.breakfast, reportType)) {

            String[] mPortion = buildPortionValues(entity.getBreakfastText(), entity.getBreakfastNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(mPortion[0]), false);

            moreNote = mPortion[1];

            moreAmount = entity.getBreakfastText();

            if (moreAmount == null)
                moreAmount = "";

        } else if (isReportType(this, R.string.dinner, reportType)) {

            String[] mPortion = buildPortionValues(entity.getDinnerText(), entity.getDinnerNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(mPortion[0]), false);

            moreNote = mPortion[1];

            moreAmount = entity.getDinnerText();

            if (moreAmount == null)
                moreAmount = "";

        } else if (isReportType(this, R.string.water, reportType)) {
            // Water and milk are shown through the "#,##0.#" format with grouping turned off.
            // Example: 1234.0 becomes "1234". Setting the text also starts the water watcher, which writes the value
            // back.
            viewHolder.waterInput.setText(decimalFormat.format(Double.valueOf(entity.getWater())));
        } else if (isReportType(this, R.string.milk, reportType)) {
            viewHolder.waterInput.setText(decimalFormat.format(Double.valueOf(entity.getMilk())));
        } else if (isReportType(this, R.string.daily_bottle, reportType)) {
            // In adjust mode the bottle is a number shown in waterInput, whose watcher stores it
            // back with setBottle(double); otherwise the text form goes into bottleInput, whose
            // watcher trims it and stores it with setBottle(String).
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null && preferences.getBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false)) {
                double value = entity.getBottle();
                viewHolder.waterInput.setText(decimalFormat.format(Double.valueOf(value)));
            } else {
                viewHolder.bottleInput.setText(entity.getBottleText());
            }
        } else if (isReportType(this, R.string.daily_sunscreen_am, reportType)) {
            // The stored sunscreen or repellent value is only used to decide the checkbox state.
            moreAmount = entity.getSunScreenAm();
            if (moreAmount == null)
                moreAmount = "";
        } else if (isReportType(this, R.string.daily_sunscreen_pm, reportType)) {
            moreAmount = entity.getSunScreenPm();
            if (moreAmount == null)
                moreAmount = "";
        } else if (isReportType(this, R.string.report_insect_repellent, reportType)) {
            moreAmount = entity.getInsectRepellent();
            if (moreAmount == null)
                moreAmount = "";
        }

        // Runs for every category, so the note is cleared on non-meal rows. The note watcher then
        // writes it back; for a meal with an empty note, on a tablet with notes and portions on,
        // it calls savePortion instead.
        viewHolder.noteInput.setText(moreNote);

        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences == null || !preferences.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false)
                || isReportType(this, R.string.daily_sunscreen_am, reportType)
                || isReportType(this, R.string.daily_sunscreen_pm, reportType)
                || isReportType(this, R.string.report_insect_repellent, reportType)) {
            // Checked unless the amount is empty, "no" or "0": "0.5" or "yes" checks the box,
            // while water, milk and bottle rows leave moreAmount empty and stay unchecked. With
            // portions on, meals skip this and show their state through the spinner.
            viewHolder.checkBox.setChecked(!"no".equals(moreAmount) && moreAmount.length() > 0 && !"0".equals(moreAmount));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_report_daily; the visible parts are chosen per category at bind
        // time, and the holder wires its listeners once here.
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_report_daily, parent, false);

        return new DailyViewHolder(view);
    }

    /**
     * Maps a stored meal amount/note pair to {spinner index, note text}; the index is used as a
     * position in the reportPortion spinner. Named portions are checked first and need both the
     * note word (case-insensitive) and its exact amount string; they give indexes 7 to 13 with the
     * note blanked, except for not present. Otherwise the amount alone picks index 1 to 6 and the
     * note is kept. For example, amount "0.5" with the few_bites word as note returns {"10", ""}
     * because the named check wins, while "0.5" with note "half eaten" returns {"1", "half
     * eaten"}.
     */
    public final String[] buildPortionValues(String amount, String note) {
        String portionValue;
        String portionText;

        // Nothing recorded yet: first spinner entry and no note.
        if (amount == null && note == null) {
            portionValue = "0";
            portionText = "";
        } else if (StringsKt.equals(note, getContext().getString(R.string.all), true) && "1".equals(amount)) {
            portionValue = "7";
            portionText = "";
        } else if (StringsKt.equals(note, getContext().getString(R.string.most), true) && "0.75".equals(amount)) {
            portionValue = "8";
            portionText = "";
        } else if (StringsKt.equals(note, getContext().getString(R.string.some), true) && "0.25".equals(amount)) {
            portionValue = "9";
            portionText = "";
        } else if (StringsKt.equals(note, getContext().getString(R.string.few_bites), true) && "0.5".equals(amount)) {
            portionValue = "10";
            portionText = "";
        } else if (StringsKt.equals(note, getContext().getString(R.string.refused), true) && "0".equals(amount)) {
            portionValue = "11";
            portionText = "";
        } else if (StringsKt.equals(note, getContext().getString(R.string.none), true) && "0".equals(amount)) {
            portionValue = "12";
            portionText = "";
        } else if (StringsKt.equals(note, getContext().getString(R.string.not_present), true) && "0".equals(amount)) {
            // The only named portion that keeps a note: the fixed text "Not Present", which
            // savePortion also writes for this choice.
            portionValue = "13";
            portionText = "Not Present";
        } else {
            // Matching is on exact strings, so "1.0" or "0.50" reach the default branch and give
            // index 0 with the note kept.
            if (amount != null) {
                switch (amount) {
                    case "0.5":
                        portionValue = "1";
                        portionText = note;
                        return new String[]{portionValue, portionText};
                    case "1.5":
                        portionValue = "3";
                        portionText = note;
                        return new String[]{portionValue, portionText};
                    case "1":
                        portionValue = "2";
                        portionText = note;
                        return new String[]{portionValue, portionText};
                    case "2.5":
                        portionValue = "5";
                        portionText = note;
                        return new String[]{portionValue, portionText};
                    case "2":
                        portionValue = "4";
                        portionText = note;
                        return new String[]{portionValue, portionText};
                    case "3":
                        portionValue = "6";
                        portionText = note;
                        return new String[]{portionValue, portionText};
                    default:
                        break;
                }
            }
            // Unknown or null amount: index 0, with the note still kept so free text shows in the
            // note field.
            portionValue = "0";
            portionText = note;
        }

        return new String[]{portionValue, portionText};
    }

    /**
     * Holds one row's widgets and listeners. The listeners are attached once in the constructor
     * and find their entity through getAdapterPosition at event time, so a recycled holder edits
     * the row it currently shows and does nothing while it has no position.
     */
    public final class DailyViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final CustomClickTextView nameView;
        public final LinearLayout inputLayout;
        public final CustomEditText waterInput;
        public final CircularImageView avatarView;
        public final CustomEditText bottleInput;
        public final CustomEditText noteInput;
        public final Spinner portionSpinner;

        public DailyViewHolder(View view) {
            super(view);

            // Views are looked up through ViewIds, while InputTextWatcher switches on R.id values;
            // the watcher's dispatch only works when both name the same ids.
            View checkBoxView = view.findViewById(ViewIds.item_report_daily_cb);
            this.checkBox = (CheckBox) checkBoxView;

            View nameTextView = view.findViewById(ViewIds.item_report_tv_name);
            this.nameView = (CustomClickTextView) nameTextView;

            View inputLayoutView = view.findViewById(ViewIds.item_report_daily_ll_input);
            this.inputLayout = (LinearLayout) inputLayoutView;

            View waterView = view.findViewById(ViewIds.item_report_daily_edt_water);
            this.waterInput = (CustomEditText) waterView;

            View avatarImageView = view.findViewById(ViewIds.item_report_imv_avatar);
            this.avatarView = (CircularImageView) avatarImageView;

            View bottleView = view.findViewById(ViewIds.item_report_daily_edt_bottle);
            this.bottleInput = (CustomEditText) bottleView;

            View noteView = view.findViewById(ViewIds.item_report_daily_edt_note);
            this.noteInput = (CustomEditText) noteView;

            View spinnerView = view.findViewById(ViewIds.item_report_spn_portion);
            this.portionSpinner = (Spinner) spinnerView;

            Context context = DailyReportAdapter.this.getContext();

            // Spinner entries come from R.array.reportPortion. Their positions are the indexes
            // buildPortionValues returns, and savePortion reads the selected entry's text back.
            String[] portion = context.getResources().getStringArray(R.array.reportPortion);
            portionSpinner.setAdapter(new ArrayAdapter<String>(context, R.layout.item_spn_portion, portion));

            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            // Tints the spinner background with the primary colour; SRC_ATOP keeps the drawable's
            // shape and replaces its colour.
            portionSpinner.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));

            ((Spinner) view.findViewById(ViewIds.item_report_spn_portion)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                    // Every selection change, including one that follows setSelection during a
                    // bind, saves the portion; savePortion returns early when portions are off.
                    savePortion();
                }
            });
            // The row, the add and remove buttons and the name each get a listener that receives
            // this holder; the row and name listeners also receive the adapter.
            view.setOnClickListener(new ReportMealCheckListener(1, this, DailyReportAdapter.this));
            ((ImageView) view.findViewById(ViewIds.item_report_daily_btn_add)).setOnClickListener(new DialogClickListener2(6, this));
            ((ImageView) view.findViewById(ViewIds.item_report_daily_btn_remove)).setOnClickListener(new FilterClickListener(8, this));
            ((CustomClickTextView) view.findViewById(ViewIds.item_report_tv_name)).setOnClickListener(new ReportItemClickListener(this, DailyReportAdapter.this));

            // Each watcher is given the field it listens to, so one watcher class can tell the
            // three fields apart by id in onTextChanged.
            final CustomEditText noteField = (CustomEditText) view.findViewById(ViewIds.item_report_daily_edt_note);
            final CustomEditText noteTarget = (CustomEditText) view.findViewById(ViewIds.item_report_daily_edt_note);
            noteField.addTextChangedListener(new InputTextWatcher(noteTarget));

            final CustomEditText waterField = (CustomEditText) view.findViewById(ViewIds.item_report_daily_edt_water);
            final CustomEditText waterTarget = (CustomEditText) view.findViewById(ViewIds.item_report_daily_edt_water);
            waterField.addTextChangedListener(new InputTextWatcher(waterTarget));

            final CustomEditText bottleField = (CustomEditText) view.findViewById(ViewIds.item_report_daily_edt_bottle);
            final CustomEditText bottleTarget = (CustomEditText) view.findViewById(ViewIds.item_report_daily_edt_bottle);
            bottleField.addTextChangedListener(new InputTextWatcher(bottleTarget));
        }
        /**
         * Steps the current row's numeric value by one. The remove button lowers it only while it
         * is above zero, any other view raises it, and a result above 10 is dropped with no
         * change. The new value is formatted into waterInput, whose watcher stores it. For
         * example, water 4 with remove shows "3", water 10 with add reaches 11 and returns, and
         * bottle 2.5 with add shows "3.5". Categories other than water, milk, bottle and
         * late_snack start from 0.
         */
        public final void adjustAmount(View view) {
            String amount;
            String type = DailyReportAdapter.this.reportType;

            // NO_POSITION is -1 while the holder is unbound or its row was removed, and
            // items.get(-1) would throw.
            if (getAdapterPosition() < 0) {
                return;
            }

            Object item = DailyReportAdapter.this.items.get(getAdapterPosition());

            ReportEntity entity = (ReportEntity) item;

            double value = 0;

            if (isReportType(DailyReportAdapter.this, R.string.water, type)) {
                value = entity.getWater();
            } else if (isReportType(DailyReportAdapter.this, R.string.milk, type)) {
                value = entity.getMilk();
            }else if (isReportType(DailyReportAdapter.this, R.string.daily_bottle, type)) {
                value = entity.getBottle();
            }else if (isReportType(DailyReportAdapter.this, R.string.late_snack, type)) {
                value = entity.getLateSnake();
            }

            if (view.getId() == R.id.item_report_daily_btn_remove) {
                if (value > 0) {
                    value--;
                }
            } else {
                value++;
            }

            if (value > 10) {
                return;
            }

            // format gives at most one decimal, so 3.0 becomes "3"; the water watcher parses this
            // text back into the entity.
            amount = decimalFormat.format(value);

            this.waterInput.setText(amount);
        }

        /**
         * Turns the spinner choice plus the note field into an {amount, note} pair and writes it
         * to the current row's meal fields. Named choices get fixed amounts: all 1, most 0.75,
         * some 0.25, few bites 0.5, and refused, none and not present 0. Any other entry is stored
         * as the amount itself. The typed note is kept only on a tablet with the note preference
         * on, and an empty note falls back to the portion word. For example, choosing the most
         * entry on a phone stores "0.75" with the entry text as note.
         */
        public final void savePortion() {
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences == null || !preferences.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false)) {
                /* Don't show portion listview*/
                return;
            }

            if (getAdapterPosition() < 0) {
                return;
            }

            Object item = DailyReportAdapter.this.items.get(getAdapterPosition());
            ReportEntity entity = (ReportEntity) item;

            String portion = this.portionSpinner.getSelectedItem().toString();
            String note = this.noteInput.getText().toString();

            String x = "";
            String[] portionValues = {"", ""};

            // Matching is case-insensitive against the same resources buildPortionValues checks,
            // so a saved named pair maps back to its entry: all gives "1" plus the all text, which
            // binds to index 7.
            if (StringsKt.equals(portion, DailyReportAdapter.this.getContext().getString(R.string.all), true)) {
                portionValues[0] = "1";
            } else if (StringsKt.equals(portion, DailyReportAdapter.this.getContext().getString(R.string.most), true)) {
                portionValues[0] = "0.75";
            } else if (StringsKt.equals(portion, DailyReportAdapter.this.getContext().getString(R.string.some), true)) {
                portionValues[0] = "0.25";
            } else if (StringsKt.equals(portion, DailyReportAdapter.this.getContext().getString(R.string.few_bites), true)) {
                portionValues[0] = "0.5";
            } else if (StringsKt.equals(portion, DailyReportAdapter.this.getContext().getString(R.string.not_present), true)) {
                portionValues[0] = "0";
                // Not present is saved with the fixed note "Not Present" rather than the entry
                // text.
                portion = "Not Present";
            } else if (StringsKt.equals(portion, DailyReportAdapter.this.getContext().getString(R.string.refused), true) || StringsKt.equals(portion, DailyReportAdapter.this.getContext().getString(R.string.none), true)) {
                portionValues[0] = "0";
            } else {
                // Any other entry is stored verbatim as the amount, and the portion word is
                // cleared so it cannot become the note; buildPortionValues maps "1.5", for
                // example, back to index 3.
                portionValues[0] = portion;
                portion = x;
            }

            SharedPreferences notePreferences = AppPrefs.preferences;
            // The typed note survives only when notes are enabled and layout_tablet contains the
            // tablet view; otherwise it is replaced by the empty string.
            if (notePreferences != null && notePreferences.getBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false)) {
                View tabletLayout = LayoutInflater.from(DailyReportAdapter.this.getContext()).inflate(R.layout.layout_tablet, null);
                if (tabletLayout.findViewById(R.id.layout_tablet) == null) {
                    // is mobile
                    note = x;
                }
            } else {
                note = x;
            }

            // An empty note takes the portion word, so a named choice is stored with its own text
            // as note; for other entries both are empty and the note stays empty.
            if (note == null || note.length() == 0) {
                note = portion;
            }

            portionValues[1] = note;

            // lunch and lunch_1 share the Lunch1 fields. Water, milk, bottle and the yes/no
            // categories match no branch, so nothing is written for them.
            if (isReportType(DailyReportAdapter.this, R.string.morning_tea, DailyReportAdapter.this.reportType)) {
                entity.setMorningTea(portionValues[0]);
                entity.setMorningTeaNote(portionValues[1]);
            } else if (isReportType(DailyReportAdapter.this, R.string.lunch_1, DailyReportAdapter.this.reportType) || isReportType(DailyReportAdapter.this, R.string.lunch, DailyReportAdapter.this.reportType)) {
                entity.setLunch1(portionValues[0]);
                entity.setLunch1Note(portionValues[1]);
            } else if (isReportType(DailyReportAdapter.this, R.string.lunch_2, DailyReportAdapter.this.reportType)) {
                entity.setLunch2(portionValues[0]);
                entity.setLunch2Note(portionValues[1]);
            } else if (isReportType(DailyReportAdapter.this, R.string.afternoon_tea, DailyReportAdapter.this.reportType)) {
                entity.setAfternoonTea(portionValues[0]);
                entity.setAfternoonTeaNote(portionValues[1]);
            } else if (isReportType(DailyReportAdapter.this, R.string.dinner, DailyReportAdapter.this.reportType)) {
                entity.setDinner(portionValues[0]);
                entity.setDinnerNote(portionValues[1]);
            } else if (isReportType(DailyReportAdapter.this, R.string.breakfast, DailyReportAdapter.this.reportType)) {
                entity.setBreakfast(portionValues[0]);
                entity.setBreakfastNote(portionValues[1]);
            } else if (isReportType(DailyReportAdapter.this, R.string.late_snack, DailyReportAdapter.this.reportType)) {
                entity.setLateSnake(portionValues[0]);
                entity.setLateSnackNote(portionValues[1]);
            }
        }

        /**
         * One class serves the note, water and bottle fields. All work happens in onTextChanged,
         * so every keystroke and every setText during a bind updates the entity at once.
         */
        public final class InputTextWatcher implements TextWatcher {
            /**
             * The watched field; only its id is read, to choose the branch.
             */
            public final EditText editText;
            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The switch compares against R.id constants; a field with any other id falls to
                // default and changes nothing.
                switch (this.editText.getId()) {
                    case R.id.item_report_daily_edt_bottle:
                        if (getAdapterPosition() >= 0) {
                            Object item = DailyReportAdapter.this.items.get(getAdapterPosition());
                            ReportEntity entity = (ReportEntity) item;
                            // Reads bottleInput rather than charSequence; both hold the same text
                            // because this watcher is attached only to the bottle field.
                            String text = bottleInput.getText().toString();
                            String str = text;
                            int startIndex = 0;
                            int endIndex = text.length() - 1;

                            // trim leading and trailing whitespace
                            boolean match = false;
                            // Trims characters up to ' ' from both ends, as String.trim does: the
                            // front index advances to the first non-blank character, then the back
                            // index moves back to the last one. For example, "  2.5 " stores
                            // "2.5", and empty or all-blank text leaves startIndex past endIndex
                            // and stores "".
                            while (startIndex <= endIndex) {
                                boolean z = str.charAt(!match ? startIndex : endIndex) <= ' ';

                                if (!match) {
                                    if (!z) {
                                        match = true;
                                    } else {
                                        startIndex++;
                                    }
                                } else if (!z) {
                                    break;
                                } else {
                                    endIndex--;
                                }
                            }

                            // Stored as text through the String overload of setBottle; the numeric
                            // overload is used by the water field in adjust mode.
                            entity.setBottle(text.subSequence(startIndex, endIndex + 1).toString());
                            return;
                        }
                        return;
                    case R.id.item_report_daily_edt_note:
                        String inputNote = noteInput.getText().toString();

                        // When the note field is in use in portions mode, clearing it saves the portion again, so
                        // the note falls back to the portion word instead of being left empty.
                        if (inputNote.isEmpty()) {
                            SharedPreferences preferences = AppPrefs.preferences;
                            if (preferences != null && preferences.getBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false)) {
                                View tabletLayout = LayoutInflater.from(DailyReportAdapter.this.getContext()).inflate(R.layout.layout_tablet, null);
                                // Both preferences and the tablet check must hold, the same
                                // conditions under which the note field and the spinner are shown;
                                // on a phone an empty note is stored as empty.
                                if (tabletLayout.findViewById(R.id.layout_tablet) != null && preferences.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false)) {
                                    savePortion();
                                    return;
                                }
                            }
                        }
                        // A non-empty note, or an empty one outside that case, is written verbatim
                        // to the category's note field; non-meal categories have no note field and
                        // nothing is stored.
                        if (getAdapterPosition() >= 0) {
                            Object item = DailyReportAdapter.this.items.get(getAdapterPosition());
                            ReportEntity entity = (ReportEntity) item;

                            if (isReportType(DailyReportAdapter.this, R.string.morning_tea, DailyReportAdapter.this.reportType)) {
                                entity.setMorningTeaNote(inputNote);
                            } else if (isReportType(DailyReportAdapter.this, R.string.lunch_1, DailyReportAdapter.this.reportType) || isReportType(DailyReportAdapter.this, R.string.lunch, DailyReportAdapter.this.reportType)) {
                                entity.setLunch1Note(inputNote);
                            } else if (isReportType(DailyReportAdapter.this, R.string.lunch_2, DailyReportAdapter.this.reportType)) {
                                entity.setLunch2Note(inputNote);
                            } else if (isReportType(DailyReportAdapter.this, R.string.afternoon_tea, DailyReportAdapter.this.reportType)) {
                                entity.setAfternoonTeaNote(inputNote);
                            } else if (isReportType(DailyReportAdapter.this, R.string.dinner, DailyReportAdapter.this.reportType)) {
                                entity.setDinnerNote(inputNote);
                            } else if (isReportType(DailyReportAdapter.this, R.string.breakfast, DailyReportAdapter.this.reportType)) {
                                entity.setBreakfastNote(inputNote);
                            } else if (isReportType(DailyReportAdapter.this, R.string.late_snack, DailyReportAdapter.this.reportType)) {
                                entity.setLateSnackNote(inputNote);
                            }
                        }
                        return;
                    case R.id.item_report_daily_edt_water:
                        if (getAdapterPosition() >= 0) {
                            Object item = DailyReportAdapter.this.items.get(getAdapterPosition());
                            ReportEntity entity = (ReportEntity) item;
                            double doubleValue = 0;
                            String inputText = waterInput.getText().toString();
                            // Text that does not parse, such as "" or "abc", counts as 0, so
                            // clearing the field stores zero.
                            try {
                                doubleValue = Double.parseDouble(inputText);
                            } catch (Exception unused) {
                            }

                            String type = DailyReportAdapter.this.reportType;
                            if (isReportType(DailyReportAdapter.this, R.string.water, type)) {
                                // Water and milk are whole numbers and the cast truncates, so
                                // "2.7" stores 2; bottle keeps the decimal.
                                entity.setWater((int) doubleValue);
                                return;
                            } else if (isReportType(DailyReportAdapter.this, R.string.milk, type)) {
                                entity.setMilk((int) doubleValue);
                                return;
                            } else if (isReportType(DailyReportAdapter.this, R.string.daily_bottle, type)) {
                                entity.setBottle(doubleValue);
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }

            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public final void afterTextChanged(Editable editable) {
            }
            /**
             * Accepts a CustomEditText but keeps it as an EditText, since only its id is read.
             */
            public InputTextWatcher(CustomEditText editText) {
                this.editText = editText;
            }
        }
    }
}
