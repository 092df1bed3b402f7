/*
 * A form screen for creating a diary entry, built on the base activity with itself as the
 * presenter's view. initData fills the type spinner, sets which fields the chosen type shows,
 * preselects a type passed in the intent and attaches the click handlers. The toolbar's right
 * button checks the required fields and saves: it either uploads the annual-leave attachments
 * first, or calls saveDiary, which builds the JSON body from the form and the stored preferences
 * and posts it. Staff are picked in a dialog; the list is fetched once, kept in staffList by
 * showStaffList, and reused on later clicks. All view lookups go through findCachedView, which
 * keeps found views in viewCache.
 */
package au.com.dortelio.ui.staffcommunications.diaryadd;

import io.reactivex.internal.operators.observable.ObservableCreate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.RectangleImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;


import app.tasks.CallbackDispatcher;

import app.checklist.ClickListener;
import app.checklist.DialogClickListener;
import app.checklist.DispatchClickListener;

import compat.ColorResources;

import app.ui.RecyclerDivider;

import app.camera.ConfirmClickListener;

import app.ui.handlers.ClickDispatcher;
import app.ui.handlers.SwitchedClickListener;
import app.ui.handlers.SwitchedTaskHandler;

import ui.KotlinIntrinsics;

import listener.OnItemClickListener;

import app.loading.ProgressDialog;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import app.network.DataApiClient;

import observers.ConsumerObserver;

import prefs.AppPrefs;

import app.reflection.ReflectionMembersAdapter;
import app.reflection3.StaffAdapter;

import app.resources2.ViewIds;

import app.market.ResultHandler;

import functions.RxFunctions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import schedulers.Schedulers;

import io.reactivex.Observable;


import app.ui.text.TitleTextSource;

import app.dalvelix.AddDalveLixPresenter;
import app.dalvelix.AddDalveLixView;
import app.dalvelix.UploadCallback;

import app.board.MultiTaskHandler;
import app.market.ResultCallback;

import app.config.MediaUtils;
import app.config.UiUtils;

/**
 * Acts as its own AddDalveLixView, so the presenter's callbacks arrive here, and as the item-click
 * listener that opens staff selection.
 */
public final class AddDalveLixActivity extends BaseViewModelActivity<AddDalveLixView, AddDalveLixPresenter> implements AddDalveLixView, OnItemClickListener {
    
    public static final int DEFAULT_VALUE;
    /**
     * Type name from the "staff_diary_event_type" extra; it is matched exactly against the
     * diaryEventType entries to preselect the spinner.
     */
    public String eventType;
    /**
     * Null until a fetch succeeds; once it holds entries, item clicks open the dialog with no new
     * request.
     */
    public List<UserEntity> staffList;
    /**
     * Maps a view id (boxed Integer) to the View found for it; only findCachedView reads and fills
     * it.
     */
    public final LinkedHashMap viewCache;
    /**
     * Shown only after validation passes in onRightButtonClick; onDiarySaved hands it f4(false,
     * false).
     */
    public final ProgressDialog progressDialog = new ProgressDialog();
    /**
     * Chosen attachments, replaced as a whole in onActivityResult. Only the first item is
     * previewed, and the list is uploaded only for annual leave.
     */
    public ArrayList<MediaEntity> mediaList = new ArrayList<>();
    /**
     * The ids of this adapter's items become StaffIdArray when the selected type is a task.
     */
    public final ReflectionMembersAdapter staffAdapter = new ReflectionMembersAdapter(this);

    static {
        DEFAULT_VALUE = 0;
    }
    
    public AddDalveLixActivity() {
        this.viewCache = new LinkedHashMap<>();
    }
    
    /**
     * Position and item are ignored; any click either reopens selection from the cached list or
     * starts a fetch of all staff.
     */
    @Override
    public final void onItemClick(int position, View view, Object item) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        List<UserEntity> staffList = this.staffList;
        if (staffList != null && !staffList.isEmpty()) {
            this.showStaffDialog();
            return;
        }
        
        BasePresenter presenter = this.getPresenter();
        // The presenter's view can be null when detached, so the loading indicator is only shown
        // if one is attached.
        BaseView loadingView = (AddDalveLixView) presenter.view;
        if (loadingView != null) {
            loadingView.showLoading();
        }
        
        // Each preference below falls back to "" when AppPrefs.preferences or the stored value is
        // null, so getAllStaff never gets a null argument.
        DataApiClient client = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        String empty = "";
        String savedToken = null;
        String centreId;
        if (preferences != null) {
            centreId = preferences.getString("pref_centre_id", "");
        } else {
            centreId = null;
        }
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences preferences1 = AppPrefs.preferences;
        String userId;
        if (preferences1 != null) {
            userId = preferences1.getString("pref_user_id", "");
        } else {
            userId = null;
        }
        if (userId == null) {
            userId = "";
        }
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            savedToken = preferences2.getString("pref_user_tkn", "");
        }
        String token = savedToken != null ? savedToken : empty;
        // Network work runs on the IO scheduler and results are delivered on the main thread,
        // because the handlers update views.
        Observable request = client.rxDataApi.getAllStaff(centreId, userId, token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.IO);
        AddDalveLixPresenter staffPresenter = this.getPresenter();
        // A successful list goes to the presenter's onStaffLoaded, and any error to its
        // onStaffFailed.
        ConsumerObserver observer = new ConsumerObserver<List<UserEntity>>(staffPresenter::onStaffLoaded, staffPresenter::onStaffFailed);
        request.subscribe(observer);
        try {
            new fm.f_2<>().a(observer);
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
    
    /**
     * Called with the save result; on false the screen stays open with its input kept, so the user
     * can retry.
     */
    @Override
    public final void onDiarySaved(boolean saved) {
        // Any exception from the dialog call is ignored, so the save result is still handled.
        try {
            this.progressDialog.f4(false, false);
        } catch (Exception e) {
        }
        if (saved) {
            this.showMessageRes(R.string.success);
            // -1 is Activity.RESULT_OK, which lets the caller tell that an entry was added.
            this.setResult(-1);
            this.finish();
        }
    }
    
    @Override
    @SuppressLint({"CheckResult", "DefaultLocale"})
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // Attached before any listener is set up, so presenter callbacks from the handlers below
        // have a view to reach.
        this.attachView(this);
        Intent intent = this.getIntent();
        this.eventType = intent != null ? intent.getStringExtra("staff_diary_event_type") : null;
        ((RectangleImageView) this.findCachedView(ViewIds.staff_diary_add_imv_media)).heightRatio = 0.6F;
        // 16 is SOFT_INPUT_ADJUST_RESIZE: the window shrinks for the keyboard, so lower fields
        // stay reachable.
        this.getWindow().setSoftInputMode(16);
        Spinner staffTypeSpinner = (Spinner) this.findCachedView(ViewIds.staff_diary_add_spn_type);
        KotlinIntrinsics.checkNotNullExpressionValue(staffTypeSpinner, "staff_diary_add_spn_type");
        // The same diaryEventType array is read again below for preselection, so spinner positions
        // and array indexes line up.
        String[] eventTypes = this.getResources().getStringArray(R.array.diaryEventType);
        staffTypeSpinner.setAdapter(new ArrayAdapter(this, R.layout.item_spn_reflection, eventTypes));
        Drawable background = staffTypeSpinner.getBackground();
        Object instance = ColorResources.lock;
        int primaryColor = ColorResources.ColorResolver.resolve(this, R.color.colorPrimary);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        // SRC_ATOP keeps the background's shape and alpha and replaces its colour with the primary
        // colour.
        background.setColorFilter(new PorterDuffColorFilter(primaryColor, mode));
        RecyclerView staffRv = (RecyclerView) this.findCachedView(ViewIds.staff_diary_add_rv_staff);
        KotlinIntrinsics.checkNotNullExpressionValue(staffRv, "staff_diary_add_rv_staff");
        TitleTextSource loader = new TitleTextSource(staffRv);
        Observable staffEvents = new ObservableCreate<>(loader);
        CallbackDispatcher callback = new CallbackDispatcher(5, this);
        RxFunctions.ErrorConsumer errorConsumer = RxFunctions.ERROR_CONSUMER;
        staffEvents.subscribe(new ConsumerObserver<>(callback, errorConsumer));
        Spinner typeSpinner = (Spinner) this.findCachedView(ViewIds.staff_diary_add_spn_type);
        // Media fields are shown only for annual leave, staff selection only for tasks.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Selection is compared by display text against the localised string resources, so
                // the array entries must equal those strings exactly. Selecting the task entry,
                // for example, hides the media views and shows the staff views. Spinner also
                // reports its initial selection, so the visibility follows a preselected type.
                if (KotlinIntrinsics.areEqual(((Spinner) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_spn_type)).getSelectedItem().toString(), AddDalveLixActivity.this.getString(R.string.annual_leave))) {
                    ((CustomTextView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_tv_disclaimer)).setVisibility(View.VISIBLE);
                    ((CustomTextView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_tv_media)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_ll_media)).setVisibility(View.VISIBLE);
                } else {
                    ((CustomTextView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_tv_disclaimer)).setVisibility(View.GONE);
                    ((CustomTextView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_tv_media)).setVisibility(View.GONE);
                    ((RelativeLayout) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_ll_media)).setVisibility(View.GONE);
                }
                
                if (KotlinIntrinsics.areEqual(((Spinner) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_spn_type)).getSelectedItem().toString(), AddDalveLixActivity.this.getString(R.string.task))) {
                    ((CustomTextView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_tv_staff)).setVisibility(View.VISIBLE);
                    ((RecyclerView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_rv_staff)).setVisibility(View.VISIBLE);
                } else {
                    ((CustomTextView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_tv_staff)).setVisibility(View.GONE);
                    ((RecyclerView) AddDalveLixActivity.this.findCachedView(ViewIds.staff_diary_add_rv_staff)).setVisibility(View.GONE);
                }
            }
            
            // Visibility is left as it was.
            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        };
        typeSpinner.setOnItemSelectedListener(listener);
        String eventType = this.eventType;
        // A missing or empty extra, or a value that matches no entry, leaves the spinner on its
        // first entry. The first exact match wins.
        if (eventType != null && eventType.length() != 0) {
            String[] eventTypeArray = this.getResources().getStringArray(R.array.diaryEventType);
            KotlinIntrinsics.checkNotNullExpressionValue(eventTypeArray, "resources.getStringArray(R.array.diaryEventType)");
            if (eventTypeArray.length != 0) {
                int length = eventTypeArray.length;
                for (int index = 0; index < length; index++) {
                    String type = eventTypeArray[index];
                    if (KotlinIntrinsics.areEqual(this.eventType, type)) {
                        ((Spinner) this.findCachedView(ViewIds.staff_diary_add_spn_type)).setSelection(index);
                        break;
                    }
                }
            }
        }
        
        // Pattern gives year-month-day and 24-hour time; Locale.US keeps ASCII digits whatever the
        // device locale. It is set only as a hint, so the time fields stay empty until filled.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().getTime());
        ((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_start_time)).setHint(today);
        ((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_end_time)).setHint(today);
        ((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_end_time)).setOnClickListener(new ClickDispatcher(7, this));
        ((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_start_time)).setOnClickListener(new SwitchedClickListener(5, this));
        ((RectangleImageView) this.findCachedView(ViewIds.staff_diary_add_imv_media)).setOnClickListener(new ClickListener(4, this));
        ((CustomImageButton) this.findCachedView(ViewIds.staff_diary_add_btn_clear_media)).setOnClickListener(new DispatchClickListener(5, this));
    }
    
    @Override
    public final void onRightButtonClick() {
        CustomEditText titleTextView = (CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_title);
        KotlinIntrinsics.checkNotNullExpressionValue(titleTextView, "staff_diary_add_tv_title");
        // Each validateRequired call is made on its own field; the results are combined with
        // non-short-circuit |.
        boolean invalid = !UiUtils.validateRequired(titleTextView);
        CustomEditText startTimeTextView = (CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_start_time);
        KotlinIntrinsics.checkNotNullExpressionValue(startTimeTextView, "staff_diary_add_tv_start_time");
        invalid = invalid | !UiUtils.validateRequired(startTimeTextView);
        CustomEditText endTimeTextView = (CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_end_time);
        KotlinIntrinsics.checkNotNullExpressionValue(endTimeTextView, "staff_diary_add_tv_end_time");
        // Every field is validated so that all missing ones are flagged at once.
        if (invalid | !UiUtils.validateRequired(endTimeTextView)) {
            return;
        }
        
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Shown only after validation, so a failed check never leaves a dialog open.
        this.progressDialog.show(fragmentManager, "");
        Spinner typeSpinner = (Spinner) this.findCachedView(ViewIds.staff_diary_add_spn_type);
        // Annual leave attachments are uploaded first; the diary is saved from the upload callback.
        if (KotlinIntrinsics.areEqual(typeSpinner.getSelectedItem().toString(), this.getString(R.string.annual_leave)) && !this.mediaList.isEmpty()) {
            UploadCallback callback = new UploadCallback(this);
            new DecimalFormat("#.##");
            // The callback holds this activity; the upload receives the whole mediaList.
            MediaUtils.uploadMediaWithDefaults(this, this.mediaList, callback, "", "staffleave", 32);
            return;
        }
        
        // The empty URL makes saveDiary leave MediaUrl out of the body.
        this.saveDiary("");
    }
    
    /**
     * Opens a modal staff picker. setCancelable(false) means back or an outside tap does not close
     * it; only its OK and cancel buttons do.
     */
    @SuppressLint({"InflateParams"})
    public final void showStaffDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent, so the layout's root params are not applied; the lint warning
        // is suppressed for this.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reflection_staffs, null);
        builder.setCancelable(false);
        builder.setView(view);
        // The dialog's adapter and OK handler work on a separate list of clone() results, not on
        // staffList itself. It stays empty when nothing has been loaded.
        ArrayList<UserEntity> staffListTemp = new ArrayList<>();
        List<UserEntity> staffList = this.staffList;
        if (staffList != null) {
            Iterator<UserEntity> iterator = staffList.iterator();
            
            while (iterator.hasNext()) {
                UserEntity selectedStaff = iterator.next().clone();
                staffListTemp.add(selectedStaff);
            }
        }
        
        RecyclerView staffListRv = (RecyclerView) view.findViewById(ViewIds.dialog_rv_reflection_staffs);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(1, false);
        if (staffListRv != null) {
            staffListRv.setHasFixedSize(true);
            staffListRv.setLayoutManager(layoutManager);
            RecyclerDivider itemDecoration = new RecyclerDivider(this, R.drawable.divider_line_primary);
            staffListRv.addItemDecoration(itemDecoration);
        }
        
        ((RecyclerView) view.findViewById(ViewIds.dialog_rv_reflection_staffs)).setAdapter(new StaffAdapter(this, staffListTemp, true));
        ((CustomTextView) view.findViewById(ViewIds.dialog_lb_title)).setText(R.string.team_member);
        AlertDialog alert = builder.create();
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_reflection_staffs_btn_ok)).setOnClickListener(new DialogClickListener(this, staffListTemp, alert));
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_reflection_staffs_btn_cancel)).setOnClickListener(new ConfirmClickListener(alert, 5));
        alert.show();
    }
    
    /**
     * Builds the request body {"dalveLix": {...}} from the form and posts it. The result is
     * reported through the presenter.
     */
    public final void saveDiary(String mediaUrl) {
        // Form values are read as entered; the times are the text the user typed, not the hints.
        String diaryTitle = String.valueOf(((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_title)).getText());
        String diaryStartTime = String.valueOf(((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_start_time)).getText());
        String diaryEndTime = String.valueOf(((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_end_time)).getText());
        String diaryNote = String.valueOf(((CustomEditText) this.findCachedView(ViewIds.staff_diary_add_tv_note)).getText());
        // The display text of the selected type is sent as Type, and decides whether staff ids are
        // collected.
        String staffType = ((Spinner) this.findCachedView(ViewIds.staff_diary_add_spn_type)).getSelectedItem().toString();
        ArrayList staffIds = new ArrayList<>();
        // For every other type StaffIdArray is still sent, as an empty JSON array.
        if (KotlinIntrinsics.areEqual(staffType, this.getString(R.string.task))) {
            Iterator<UserEntity> iterator = this.staffAdapter.items.iterator();
            
            while (iterator.hasNext()) {
                staffIds.add(iterator.next().getId());
            }
        }
        
        AddDalveLixPresenter presenter = this.getPresenter();
        // Order here matches the Title, Type, StartDateTime, EndDateTime and Description
        // properties set below.
        String[] info = new String[]{diaryTitle, staffType, diaryStartTime, diaryEndTime, diaryNote};
        JsonObject diary = new JsonObject();
        SharedPreferences preferences = AppPrefs.preferences;
        String savedCentreId = null;
        String empty = "";
        String userId;
        // Same fallback as in onItemClick: a missing preferences object or value becomes "".
        if (preferences != null) {
            userId = preferences.getString("pref_user_id", "");
        } else {
            userId = null;
        }
        diary.addProperty("UserId", userId == null ? "" : userId);
        SharedPreferences preferences1 = AppPrefs.preferences;
        String token;
        if (preferences1 != null) {
            token = preferences1.getString("pref_user_tkn", "");
        } else {
            token = null;
        }
        diary.addProperty("Token", token == null ? "" : token);
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            savedCentreId = preferences2.getString("pref_centre_id", "");
        }
        diary.addProperty("CentreId", savedCentreId != null ? savedCentreId : empty);
        diary.addProperty("Title", info[0]);
        diary.addProperty("Type", info[1]);
        diary.addProperty("StartDateTime", info[2]);
        diary.addProperty("EndDateTime", info[3]);
        diary.addProperty("Description", info[4]);
        // mediaUrl must not be null. saveDiary("") sends no MediaUrl key; a non-empty URL is added
        // as is.
        if (mediaUrl.length() > 0) {
            diary.addProperty("MediaUrl", mediaUrl);
        }
        // Gson turns the id list into a JSON array, so a task with two selected staff gives a
        // two-element array.
        diary.add("StaffIdArray", new Gson().toJsonTree(staffIds));
        JsonObject body = new JsonObject();
        // The server body is {"dalveLix": diary}, with all fields nested one level down.
        body.add("dalveLix", diary);
        // Same threading as the staff request: IO for the call, main thread for the result.
        Observable request = new DataApiClient().rxDataApi.addDalveLix(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.IO);
        // The presenter's onSaved receives the response and onSaveFailed receives errors.
        request.subscribe(new ConsumerObserver<BaseEntity>(presenter::onSaved, presenter::onSaveFailed));
    }
    
    @Override
    public final View findCachedView(int viewId) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }
    
    @Override
    public final int getLayoutResId() {
        // Layout whose ids findCachedView resolves.
        return R.layout.activity_add_staff_diary;
    }
    
    @Override
    public final void setupToolbar() {
        // Base toolbar setup runs first; this then gives the right button the send icon and the
        // left button the back icon, and sets the title.
        super.setupToolbar();
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.add_entry_to_diary);
    }
    
    @Override
    public final void showStaffList(List<UserEntity> staffList) {
        this.staffList = staffList;
        this.showStaffDialog();
    }
    
    @Override
    public final Class<AddDalveLixPresenter> getPresenterClass() {
        return AddDalveLixPresenter.class;
    }
    
    /**
     * With no attachments, shows the add icon scaled to fit and hides the clear button. Otherwise
     * it shows the clear button and a centre-cropped thumbnail of the first item.
     */
    public final void updateMediaPreview() {
        if (this.mediaList.isEmpty()) {
            ((CustomImageButton) this.findCachedView(ViewIds.staff_diary_add_btn_clear_media)).setVisibility(View.GONE);
            ((RectangleImageView) this.findCachedView(ViewIds.staff_diary_add_imv_media)).setImageResource(R.drawable.ic_market_add);
            ((RectangleImageView) this.findCachedView(ViewIds.staff_diary_add_imv_media)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return;
        }
        ((CustomImageButton) this.findCachedView(ViewIds.staff_diary_add_btn_clear_media)).setVisibility(View.VISIBLE);
        ((RectangleImageView) this.findCachedView(ViewIds.staff_diary_add_imv_media)).setScaleType(ImageView.ScaleType.CENTER_CROP);
        UiUtils.INSTANCE.loadThumbnail(this, (RectangleImageView) this.findCachedView(ViewIds.staff_diary_add_imv_media), (MediaEntity) this.mediaList.get(0), true, false);
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. requestCode is not checked, so any OK result carrying
        // "intent_injury_media" replaces mediaList. Without that extra the list is kept, but the
        // preview is still refreshed.
        if (resultCode == -1) {
            ArrayList medias = (ArrayList) (data != null ? data.getSerializableExtra("intent_injury_media") : null);
            if (medias != null) {
                this.mediaList = medias;
            }
            
            this.updateMediaPreview();
        }
    }
}
