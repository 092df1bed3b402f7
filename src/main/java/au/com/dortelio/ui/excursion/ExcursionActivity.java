/*
 * Shows an excursion permission form for the program detail passed in the intent. initData reads
 * centre id, user id and token from shared preferences and requests the excursion on the IO
 * scheduler, with results delivered on the main thread to handlers built around the presenter.
 * showDiary is the view callback that fills the form: title, HTML description, date, logo, cost,
 * the child names and ids picked from preferences, any earlier permission by the current user, and
 * optional media. It then sets click listeners on the child-name field, the risk plan text and the
 * submit button. setSigned shows a confirmation dialog once an upload succeeds.
 */
package au.com.dortelio.ui.excursion;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.analytics.UserSession;
import app.attendance.ActionClickListener;
import app.attendance.ActionClickListener2;
import app.checklist.FilterClickListener;
import app.childdocument2.CallbackDispatcher;
import app.norrotia.ui.ResultHandler;
import app.excursion.ExcursionConfirmListener;
import app.excursion.DiaryDateComparator;
import app.excursion.ExcursionDiaryPresenter;
import app.excursion.ExcursionDiaryView;
import app.mvp.BaseView;
import app.network.DataApiClient;
import extensions.ExtentionsKt;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;

import text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;

import prefs.AppPrefs;

import com.bumptech.glide.signature.ObjectKey;

import collections.CollectionSizes;
import app.analytics.CollectionUtils;

import app.config.UiUtils;

import ui.KotlinIntrinsics;

import observers.CallbackObserver;

import mainthread.MainThreadSchedulers;

import schedulers.BackgroundSchedulers;

import io.reactivex.Observable;

public final class ExcursionActivity extends
        BaseViewModelActivity<ExcursionDiaryView, ExcursionDiaryPresenter>
        implements ExcursionDiaryView {
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Set by showDiary each time a non-null entity arrives, and kept when a null one arrives.
     */
    public DiaryEntity excursion;
    /**
     * Kept in step with selectedChildIds, so the name at each index belongs to the id at the same
     * index.
     */
    public ArrayList<String> selectedChildNames;
    public ArrayList<String> selectedChildIds;
    public ArrayList<String> pendingChildren;
    public String programDetail;

    public static final int START_INDEX = 0;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initData(Bundle bundle) {
        super.initData(bundle);

        // The activity is attached before the presenter's view field is read below. The null check
        // there skips showLoading if no view is set.
        attachView(this);

        this.programDetail = getIntent().getStringExtra("intent_program_detail");
        String str = this.programDetail;
        // A null or empty program detail closes the screen, and no request is made.
        if (str == null || str.length() == 0) {
            finish();
            return;
        }
        ExcursionDiaryPresenter excursionDiaryPresenter = (ExcursionDiaryPresenter) getPresenter();
        String str3 = this.programDetail;
        KotlinIntrinsics.checkNotNull(str3);
        BaseView view = excursionDiaryPresenter.view;
        if (view != null) {
            view.showLoading();
        }
        DataApiClient client = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // Each preference falls back to an empty string, both when the preferences object is null
        // and when the key is missing, so the request never gets a null argument.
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
        String token = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_tkn", "") : null;
        if (token == null) {
            token = "";
        }

        // Arguments go in the order centre id, program detail, user id, token.
        Observable request = client.rxDataApi.getExcursion(centreId, str3, userId, token)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread());
        // Both the success and error handlers are built with the code 2 and the presenter.
        request.subscribe(new CallbackObserver<>(new ResultHandler(2, excursionDiaryPresenter), new CallbackDispatcher(2, excursionDiaryPresenter)));
    }

    @Override
    public View findCachedView(final int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        // Uses the same caching rule as the collage screen: found views are stored by id, and
        // failed lookups are not stored.
        View view = (View) linkedHashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(i, view);
            }
            else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_excursion;
    }

    @Override
    public Class<ExcursionDiaryPresenter> getPresenterClass() {
        return ExcursionDiaryPresenter.class;
    }

    @Override
    public void setSigned(String str, boolean z) {
        // The signature argument is checked for null but not otherwise used. When z is false,
        // nothing happens.
        KotlinIntrinsics.checkNotNullParameter(str, "signature");
        if (z) {
            String string = getString(R.string.excursion_uploaded_msg);
            KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(R.string.excursion_uploaded_msg)");
            String string2 = getString(R.string.ok);
            KotlinIntrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ok)");
            UiUtils.showAlertDialog(this, "", string, string2, "", new ExcursionConfirmListener(this), null, true);
        }
    }

    @Override
    public void setupToolbar() {
        // The base toolbar setup runs first, so the title, back icon and hidden right button set
        // here take effect over it. INVISIBLE keeps the right button's space in the layout.
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.excursion);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDiary(DiaryEntity diaryEntity) {
        // A null entity leaves the screen and the excursion field unchanged.
        if (diaryEntity != null) {
            this.excursion = diaryEntity;
            String excursionTitle = excursion.getExcursionTitle();
            // A null title or description makes checkNotNull throw, so both must be present in the
            // response.
            KotlinIntrinsics.checkNotNull(excursionTitle);
            ((CustomTextView) findCachedView(ViewIds.excursion_tv_title)).setText(excursionTitle);
            String description = excursion.getDescription();
            KotlinIntrinsics.checkNotNull(description);
            Spanned fromHtml;
            // API 24 and later use FROM_HTML_MODE_LEGACY; older versions use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                fromHtml = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
            }
            else {
                fromHtml = Html.fromHtml(description);
            }
            ((CustomTextView) findCachedView(ViewIds.excursion_tv_description)).setText(fromHtml);
            ((SignatureView) findCachedView(ViewIds.excursion_signature_view_parent)).setHint(R.string.signature);
            // The date is parsed as four-digit year, month, day with dashes, then shown as
            // abbreviated month name, day and year. Any parse failure, including a null date,
            // hides the date view instead of crashing.
            try {
                ((CustomTextView) findCachedView(ViewIds.excursion_tv_date)).setText(android.text.format.DateFormat.format("MMM dd, yyyy", new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(excursion.getExcursionDate())).toString());
            }
            catch (Exception unused) {
                ((CustomTextView) findCachedView(ViewIds.excursion_tv_date)).setVisibility(View.GONE);
            }
            ((CustomClickTextView) findCachedView(ViewIds.excursion_tv_risk_plan)).setPaintFlags(((CustomClickTextView) findCachedView(ViewIds.excursion_tv_risk_plan)).getPaintFlags() | 8);
            // The line above ORs in paint flag 8, which is Paint.UNDERLINE_TEXT_FLAG, so the risk
            // plan text is underlined.
            CircularImageView circularImageView = (CircularImageView) findCachedView(ViewIds.excursion_imv_logo);
            SharedPreferences sharedPreferences2 = AppPrefs.preferences;
            String string = sharedPreferences2 != null ? sharedPreferences2.getString("PREF_CONFIG_FEATURE_LOGO", "-") : null;
            String str2 = "-";
            // The logo value falls back to "-" when preferences are null or the key is missing. A
            // stored empty string fails the length check, so "-" is also loaded in that case. Any
            // other stored value is loaded as it is.
            if ((string != null ? string : "-").length() != 0) {
                SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                String string1 = sharedPreferences3 != null ? sharedPreferences3.getString("PREF_CONFIG_FEATURE_LOGO", "-") : null;
                if (string1 != null) {
                    str2 = string1;
                }
            }
            UiUtils.loadWithGlide(this, circularImageView, str2, null, null);
            String cost = excursion.getCost();
            // Cost is shown only when non-empty. It is passed with the pattern "$%s" as a
            // one-element argument array, so a cost of "25" would read "$25".
            if (!(cost == null || cost.length() == 0)) {
                CustomTextView costView = (CustomTextView) findCachedView(ViewIds.excursion_tv_cost);
                Object[] args = new Object[]{excursion.getCost()};
                ExtentionsKt.formatAndSetText(args, 1, "$%s", "format(format, *args)", costView);
            }
            // The parent name starts as the session username and may be replaced below by a saved
            // permission.
            String stringName = UserSession.getUsername();
            ((CustomEditText) findCachedView(ViewIds.excursion_edt_parent_name)).setText(stringName);
            SharedPreferences sharedPreferences4 = AppPrefs.preferences;
            String string2 = sharedPreferences4 != null ? sharedPreferences4.getString("pref_child_name", "") : null;
            // Child names and child ids come from comma-separated preferences, and each part is
            // trimmed. For example, "12, 34" becomes "12" and "34". The two lists are paired by
            // position.
            Iterable nameParts = (Iterable) StringUtils.split(string2 != null ? string2 : "", new String[]{","});
            ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(nameParts));
            for (String str5 : (Iterable<String>) nameParts) {
                arrayList.add(StringUtils.trim(str5).toString());
            }
            SharedPreferences sharedPreferences5 = AppPrefs.preferences;
            String childIdsPref = sharedPreferences5 != null ? sharedPreferences5.getString("pref_child_ids", "") : null;
            Iterable idParts = (Iterable) StringUtils.split(childIdsPref != null ? childIdsPref : "", new String[]{","});
            ArrayList arrayList2 = new ArrayList(CollectionSizes.collectionSizeOrDefault(idParts));
            for (String str6 : (Iterable<String>) idParts) {
                arrayList2.add(StringUtils.trim(str6).toString());
            }
            // Both lists are rebuilt on every showDiary call, so selections from an earlier
            // response are dropped.
            this.selectedChildNames = new ArrayList<>();
            this.selectedChildIds = new ArrayList<>();
            List<String> excursionChildIds = excursion.getChildrenId();
            // This branch runs when the excursion lists child ids and the preference lists are
            // non-empty and the same size. It keeps only children the excursion names, in the
            // excursion's order. Each id is looked up by its position in the stored ids, and that
            // position picks the matching name. For example, stored ids 12, 34, 56 and excursion
            // ids 56, 12 give ids 56, 12 and the names at positions 2 and 0. Excursion ids that
            // are not stored are skipped.
            if (excursionChildIds != null && !excursionChildIds.isEmpty() && !arrayList2.isEmpty() && arrayList2.size() == arrayList.size()) {
                List<String> childrenId = excursion.getChildrenId();
                KotlinIntrinsics.checkNotNull(childrenId);
                for (String str7 : childrenId) {
                    Iterator it = arrayList2.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        int i2 = i + 1;
                        if (KotlinIntrinsics.areEqual((String) it.next(), str7)) {
                            ArrayList<String> arrayList3 = this.selectedChildNames;
                            if (arrayList3 != null) {
                                arrayList3.add((String) arrayList.get(i));
                            }
                            ArrayList<String> arrayList4 = this.selectedChildIds;
                            if (arrayList4 != null) {
                                arrayList4.add((String) arrayList2.get(i));
                            }
                            // Stops at the first stored match, so a duplicate stored id adds the
                            // child only once per excursion id.
                            break;
                        }
                        i = i2;
                    }
                }
            }
            else if (!arrayList.isEmpty() && arrayList2.size() == arrayList.size()) {
                ArrayList<String> arrayList5 = this.selectedChildNames;
                if (arrayList5 != null) {
                    arrayList5.addAll(arrayList);
                }
                ArrayList<String> arrayList6 = this.selectedChildIds;
                if (arrayList6 != null) {
                    arrayList6.addAll(arrayList2);
                }
            }
            ((CustomEditText) findCachedView(ViewIds.excursion_edt_child_name)).setOnClickListener(new FilterClickListener(2, this));
            // Prefill the form from the current parent's saved permission, if there is one
            List<DiaryEntity> permissions = excursion.getParentPermission();
            // The outer loop only checks whether any permission belongs to the current user id (an
            // empty string if missing). The inner loop then sorts the permissions with
            // DiaryDateComparator and fills the form from the first entry for that user in that
            // order.
            if (!(permissions == null || permissions.isEmpty())) {
                List<DiaryEntity> parentPermission = excursion.getParentPermission();
                KotlinIntrinsics.checkNotNull(parentPermission);
                for (DiaryEntity diaryEntity1 : parentPermission) {
                    String parentId = diaryEntity1.getParentId();
                    SharedPreferences sharedPreferences6 = AppPrefs.preferences;
                    String string3 = sharedPreferences6 != null ? sharedPreferences6.getString("pref_user_id", "") : null;
                    if (string3 == null) {
                        string3 = "";
                    }
                    if (KotlinIntrinsics.areEqual(parentId, string3)) {
                        List<DiaryEntity> parentPermission2 = excursion.getParentPermission();
                        KotlinIntrinsics.checkNotNull(parentPermission2);
                        for (DiaryEntity diaryEntity2 : (List<DiaryEntity>) CollectionUtils.sortedWith(parentPermission2, new DiaryDateComparator<>())) {
                            String parentId2 = diaryEntity2.getParentId();
                            SharedPreferences sharedPreferences7 = AppPrefs.preferences;
                            String string4 = sharedPreferences7 != null ? sharedPreferences7.getString("pref_user_id", "") : null;
                            if (string4 == null) {
                                string4 = "";
                            }
                            if (KotlinIntrinsics.areEqual(parentId2, string4)) {
                                ((CustomEditText) findCachedView(ViewIds.excursion_edt_emergency_name)).setText(diaryEntity2.getEmergencyContact());
                                ((CustomEditText) findCachedView(ViewIds.excursion_edt_emergency_phone)).setText(diaryEntity2.getEmergencyContactNo());
                                ((CustomEditText) findCachedView(ViewIds.excursion_edt_emergency_rel)).setText(diaryEntity2.getRelationship());
                                ((CustomEditText) findCachedView(ViewIds.excursion_edt_parent_phone)).setText(diaryEntity2.getParentContactNo());
                                ((CustomEditText) findCachedView(ViewIds.excursion_edt_child_name)).setText(diaryEntity2.getChildren());
                                ((CustomEditText) findCachedView(ViewIds.excursion_edt_parent_name)).setText(diaryEntity2.getParentName());
                                ImageView signatureView = (ImageView) findCachedView(ViewIds.excursion_imv_sign);
                                // The signature image URL is built with code 0. It is also used as
                                // the Glide signature, so the cached image is keyed on this URL.
                                String signatureUrl = UiUtils.buildImageUrl(0, diaryEntity2.getSignature());
                                RequestOptions requestBuilder = new RequestOptions();
                                requestBuilder.signature(new ObjectKey(signatureUrl));
                                UiUtils.loadWithGlide(this, signatureView, signatureUrl, requestBuilder, null);
                                break;
                            }
                        }
                        // Ends the outer search after the first matching permission, so the form
                        // is filled at most once.
                        break;
                    }
                }
            }
            String mediaUrl = excursion.getMediaUrl();
            // The media label and view are made visible and loaded only when the media URL is
            // non-empty. Otherwise they keep the visibility set in the layout.
            boolean z = !(mediaUrl == null || mediaUrl.length() == 0);
            if (z) {
                ((CustomTextView) findCachedView(ViewIds.excursion_lb_media)).setVisibility(View.VISIBLE);
                ((MediaView) findCachedView(ViewIds.excursion_media_view)).setVisibility(View.VISIBLE);
                String mediaUrl1 = excursion.getMediaUrl();
                KotlinIntrinsics.checkNotNull(mediaUrl1);
                ((MediaView) findCachedView(ViewIds.excursion_media_view)).setMedia(this, mediaUrl1, null);
            }
            ((CustomClickTextView) findCachedView(ViewIds.excursion_tv_risk_plan)).setOnClickListener(new ActionClickListener(3, this));
            ((CustomClickTextView) findCachedView(ViewIds.excursion_btn_submit)).setOnClickListener(new ActionClickListener2(2, this));
        }
    }
}
