/*
 * Screen where the signed-in parent views and edits their contact details and photo. initData
 * wires the date-of-birth and photo clicks, shows loading and fetches the details over Rx;
 * showUser fills the form from the returned UserEntity. A photo picked in another screen comes
 * back through onActivityResult into medias. The toolbar's right button then either uploads medias
 * first and submits with the returned media URL, or submits straight away with an empty photo
 * value. submitDetails builds the JSON body from the form and stored preferences and posts it. Its
 * success and error handlers get the presenter, not the activity.
 */
package au.com.dortelio.ui.parentdetails;

import adapter.JsonUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.v0_2;

import app.network.DataApiClient;

import app.attendance.ActionConsumer;
import app.tasks.ErrorConsumer;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import app.base.ActionClickListener;
import app.base.SwitchClickListener;

import app.board.ui.ResultConsumer;

import app.casual.CasualWaitlistCallback;

import com.google.gson.JsonObject;

import app.config.MediaUtils;
import app.config.UiUtils;

import app.mvp.BaseView;

import observers.ConsumerObserver;

import prefs.AppPrefs;

import com.bumptech.glide.request.RequestOptions;

import app.resources2.ViewIds;

import io.reactivex.android.schedulers.AndroidSchedulers;

import schedulers.Schedulers;

import com.bumptech.glide.signature.ObjectKey;

import app.upload.UploadResultReceiver;

import user.UserPresenter;
import user.UserView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ParentDetailsActivity extends BaseViewModelActivity<UserView, UserPresenter> implements UserView {

    /**
     * Index of the photo within the picked media list.
     */
    public static final int FIRST_INDEX = 0;
    public final LinkedHashMap viewCache;
    /**
     * Media picked for the profile photo. It is replaced or reset in onActivityResult, and a
     * non-empty list makes onRightButtonClick upload before submitting.
     */
    public ArrayList<MediaEntity> medias = new ArrayList<>();

    public ParentDetailsActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final Class<UserPresenter> getPresenterClass() {
        Window window = getWindow();
        // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes when
        // the keyboard opens. It is set here because the base class asks for the presenter class
        // during setup.
        window.setSoftInputMode(16);
        return UserPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_parent_details;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_dob)).setOnClickListener(new SwitchClickListener(7, this));
        ((ScalingImageView) findCachedView(ViewIds.parent_details_imv_photo)).setOnClickListener(new ActionClickListener(3, this));
        UserPresenter parentDetailsPresenter = getPresenter();
        BaseView parentDetailsView = parentDetailsPresenter.view;
        if (parentDetailsView != null) {
            parentDetailsView.showLoading();
        }
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String centreId = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences sharedPreferences1 = AppPrefs.preferences;
        String userId = sharedPreferences1 != null ? sharedPreferences1.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        String userToken = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_tkn", "") : null;
        if (userToken == null) {
            userToken = "";
        }
        // The fetch runs on the IO scheduler and its result is delivered on the main thread.
        // ActionConsumer handles a success and CasualWaitlistCallback an error, both given the
        // presenter.
        dataApiClient.rxDataApi.getParentDetails(centreId, userId, userToken).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new ActionConsumer(parentDetailsPresenter, 1), new CasualWaitlistCallback(3, parentDetailsPresenter)));
    }

    @Override
    public final void onRightButtonClick() {
        // With no picked media the upload is skipped and submitDetails gets "" as the photo value.
        if (!this.medias.isEmpty()) {
            UploadResultReceiver.ResultCallback resultCallback = new UploadResultReceiver.ResultCallback() {
                @Override
                public final void onResult(int i, Bundle bundle) {
                    // A null bundle is reported as a failed upload, and the loading indicator is
                    // cleared.
                    if (bundle == null) {
                        ParentDetailsActivity.this.showMessageRes(R.string.injury_report_media_fails);
                        ParentDetailsActivity.this.hideLoading();
                        return;
                    }
                    // Only result code 201 is handled; any other code is ignored here.
                    if (i == 201) {
                        if (!bundle.getBoolean("intent_upload_service_success")) {
                            ParentDetailsActivity.this.showMessageRes(R.string.injury_report_media_fails);
                            ParentDetailsActivity.this.hideLoading();
                        } else if (FileUploadService.cancelled) {
                            ParentDetailsActivity.this.hideLoading();
                        } else {
                            ParentDetailsActivity parentDetailsActivity = ParentDetailsActivity.this;
                            String string = bundle.getString("intent_upload_service_media_url");
                            int i1 = ParentDetailsActivity.FIRST_INDEX;
                            // A successful upload passes the service's media URL on as the photo
                            // value of the details request.
                            parentDetailsActivity.submitDetails(string);
                        }
                    }
                }
            };
            showLoading();
            new DecimalFormat("#.##");
            // Loading stays shown until the result callback hides it or submitDetails' handlers
            // run.
            MediaUtils.uploadMediaWithDefaults(this, this.medias, resultCallback, null, "parent", 40);
            return;
        }
        submitDetails("");
    }

    /**
     * str is the photo reference: the uploaded media URL, or "" when no new photo was picked. Each
     * field value comes from v0_2.a on its edit text.
     */
    public final void submitDetails(String str) {
        String email = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_email));
        String address = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_address));
        String suburb = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_suburb));
        String state = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_state));
        String postcode = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_postcode));
        String phone = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_phone));
        String workPhone = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_work_phone));
        String homePhone = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_home_phone));
        String crn = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_crn));
        String dob = v0_2.a((CustomEditText) findCachedView(ViewIds.parent_details_edt_dob));
        UserPresenter parentDetailsPresenter = getPresenter();
        // Positions 0–9 follow the property order below, and position 10 is the photo reference.
        // Adding a field means updating both this array and the matching addProperty index.
        String[] objArr = new String[]{email, address, suburb, state, postcode, phone, workPhone, homePhone, crn, dob, str};
        JsonObject jsonObject = new JsonObject();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String userId = sharedPreferences != null ? sharedPreferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        // Id, Token and CentreId each fall back to "" when preferences are unavailable, the same
        // as the fetch in initData.
        jsonObject.addProperty("Id", userId);
        SharedPreferences sharedPreferences1 = AppPrefs.preferences;
        String userToken = sharedPreferences1 != null ? sharedPreferences1.getString("pref_user_tkn", "") : null;
        if (userToken == null) {
            userToken = "";
        }
        jsonObject.addProperty("Token", userToken);
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        String centreId = sharedPreferences2 != null ? sharedPreferences2.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        jsonObject.addProperty("CentreId", centreId);
        jsonObject.addProperty("Email", objArr[0]);
        jsonObject.addProperty("Address", objArr[1]);
        jsonObject.addProperty("Suburb", objArr[2]);
        jsonObject.addProperty("State", objArr[3]);
        jsonObject.addProperty("Postcode", objArr[4]);
        jsonObject.addProperty("Phone", objArr[5]);
        jsonObject.addProperty("WorkPhone", objArr[6]);
        jsonObject.addProperty("HomePhone", objArr[7]);
        jsonObject.addProperty("Crn", objArr[8]);
        jsonObject.addProperty("Dob", objArr[9]);
        // The object returned here, not the one built above, is what gets posted. PhotoId and the
        // "parent" label go in through JsonUtils.addPropertyAndWrap.
        jsonObject = JsonUtils.addPropertyAndWrap(jsonObject, "PhotoId", objArr[10], "parent", jsonObject);
        // The update is posted on the IO scheduler and observed on the main thread. ResultConsumer
        // and ErrorConsumer, both type 2, receive the presenter.
        new DataApiClient().rxDataApi.updateParentDetails(jsonObject).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new ResultConsumer(2, parentDetailsPresenter), new ErrorConsumer(2, parentDetailsPresenter)));
    }

    @Override
    public final void showUser(UserEntity parentDetail) {
        // With no details to edit, the screen is closed instead of showing an empty form.
        if (parentDetail == null) {
            finish();
            return;
        }
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_email)).setText(parentDetail.getEmailAddress());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_address)).setText(parentDetail.getAddress());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_suburb)).setText(parentDetail.getSuburb());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_state)).setText(parentDetail.getState());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_postcode)).setText(parentDetail.getPostCode());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_phone)).setText(parentDetail.getPhone());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_work_phone)).setText(parentDetail.getWorkPhone());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_home_phone)).setText(parentDetail.getHomePhone());
        ((CustomEditText) findCachedView(ViewIds.parent_details_edt_crn)).setText(parentDetail.getCrn());
        CustomEditText dobEdt = (CustomEditText) findCachedView(ViewIds.parent_details_edt_dob);
        BaseEntity.DateEntity dob = (BaseEntity.DateEntity) parentDetail.getDob();
        // The date of birth is shown as year-month-day, for example 1985-03-07. A missing date
        // sets null text.
        dobEdt.setText(dob != null ? dob.getDateString("yyyy-MM-dd") : null);
        String photoId = parentDetail.getPhotoId();
        // An empty or null photo id leaves the image view as the layout defines it.
        if (!(photoId == null || photoId.length() == 0)) {
            int i = ViewIds.parent_details_imv_photo;
            ((ScalingImageView) findCachedView(i)).setScaleType(ImageView.ScaleType.FIT_CENTER);
            ScalingImageView parentAvatarImv = (ScalingImageView) findCachedView(i);
            String thumbnail = UiUtils.buildImageUrl(0, parentDetail.getPhotoId());
            RequestOptions builder = new RequestOptions();
            builder.placeholder(R.drawable.ic_image_holder);
            // Using the URL as the Glide signature ties the cached image to that exact URL, so a
            // new photo id gives a new cache entry.
            builder.signature(new ObjectKey(thumbnail));
            UiUtils.loadWithGlide(this, parentAvatarImv, thumbnail, builder, null);
        }
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.manage_my_details);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. Only request code 108 is handled, and any other request or a
        // cancelled result changes nothing.
        if (i2 == -1 && i == 108) {
            ArrayList serializableExtra = intent != null ? (ArrayList) intent.getSerializableExtra("intent_injury_media") : null;
            // No media returned clears medias, so the next send skips the upload, and the image
            // goes back to the add icon, centred.
            if (serializableExtra == null || serializableExtra.isEmpty()) {
                this.medias = new ArrayList<>();
                int i3 = ViewIds.parent_details_imv_photo;
                ((ScalingImageView) findCachedView(i3)).setImageResource(R.drawable.ic_market_add);
                ((ScalingImageView) findCachedView(i3)).setScaleType(ImageView.ScaleType.CENTER);
                return;
            }
            this.medias = serializableExtra;
            int i4 = ViewIds.parent_details_imv_photo;
            ((ScalingImageView) findCachedView(i4)).setScaleType(ImageView.ScaleType.FIT_CENTER);
            UiUtils uiUtils = UiUtils.INSTANCE;
            ScalingImageView parentAvatarImv = (ScalingImageView) findCachedView(i4);
            // Only the first picked item is shown as the thumbnail, though the whole list is
            // uploaded on send.
            MediaEntity mediaEntity = this.medias.get(0);
            uiUtils.loadThumbnail(this, parentAvatarImv, mediaEntity, true, false);
        }
    }

    // Looks a view up once and caches it by id.
    @Override
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        // A missing view is not cached, so later calls try findViewById again.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(i, view);
            }
        }
        return view;
    }
}
