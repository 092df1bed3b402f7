/*
 * Shows one injury report passed in the fragment arguments and lets a parent acknowledge it.
 * initViews reads the InjuryEntity, fills read-only sections, and shows or hides each optional
 * block depending on which fields are filled. For a report that is not a draft, it also sets up
 * the parent acknowledgement block, which updateParentSection switches between an input state and
 * a signed state. setTitle is the submit entry point: it either resends comments for an
 * already-signed report, or validates and uploads a new signature bitmap before submitReport
 * builds the JSON update request. onConfirmed then copies the accepted values into mInjury and
 * redraws the parent block, so mInjury is the state these methods share.
 */
package app.confirm;

import app.upload.UploadResultReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;

import app.listener.LogFormatter;

import app.ui.handlers.TextStatusHelper;

import app.loading.ProgressDialog;

import app.ui.clicks.ClickDispatcher;

import app.resources2.ViewIds;

import app.config.ApiCalls;

import app.config.UiUtils;

import app.base.BasePresenterFragment;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPrefs;

import listener.MediaClickListener;

/**
 * Gets its presenter type and layout from BasePresenterFragment, receives confirmation results as
 * a ConfirmView, and handles taps on the media strip as a MediaClickListener.
 */
public final class InjuryDetailFragment extends BasePresenterFragment<ConfirmView, ConfirmPresenter> implements ConfirmView, MediaClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * When true, submitReport returns without sending anything; setTitle resets it to false at the
     * start of every submit attempt.
     */
    public boolean isSubmitting;
    /**
     * Remote URL of the parent signature, read from the upload result bundle; submitReport and
     * onConfirmed use it only on the new-signature path.
     */
    public String uploadedSignatureUrl;
    /**
     * Set only in initViews, from the "INTENT_INJURY_REPORT" argument. The other methods read it
     * without a null check, so they depend on initViews having found a report.
     */
    public InjuryEntity mInjury;
    /**
     * Maps view ids to views already found by findCachedView, so repeated lookups skip
     * findViewById; onDestroyView empties it.
     */
    public final LinkedHashMap<Integer, View> viewCache;
    /**
     * One progress dialog instance serves all loading states; showLoading and hideLoading both go
     * through it.
     */
    public final ProgressDialog dialogHelper;

    public InjuryDetailFragment() {
        super();
        viewCache = new LinkedHashMap<>();
        dialogHelper = new ProgressDialog();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public final View findCachedView(int id) {
        View view;
        LinkedHashMap<Integer, View> map = viewCache;
        view = map.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                }
            }
        }
        return view;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_injury_detail;
    }

    @Override
    public final Class<ConfirmPresenter> getModelClass() {
        return ConfirmPresenter.class;
    }

    @Override
    public final void hideLoading() {
        // Exceptions from dismiss, for example when the dialog was never shown, are ignored so
        // that every error and success path can call this without checking dialog state.
        try {
            this.dialogHelper.dismiss();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void initViews() {
        // The presenter must get this view before any request is made, so attaching comes first.
        attachView(this);
        ((CustomEditText) findCachedView(ViewIds.injury_detail_edt_parent_date)).setOnClickListener(new ClickDispatcher(this, 2));
        InjuryEntity injuryEntity = (InjuryEntity) requireArguments().getSerializable("INTENT_INJURY_REPORT");
        // Without a report, only the date field listener is set; every other view keeps its layout
        // default.
        if (injuryEntity == null) {
            return;
        }
        mInjury = injuryEntity;
        ((SignatureView) findCachedView(ViewIds.injury_detail_parental_sign)).setHint(R.string.signature);
        // The listener is attached to the shared dialog here, before any showLoading call can
        // happen.
        DismissListener listener2 = new DismissListener(this);
        dialogHelper.dismissListener = listener2;
        if (mInjury.getAffected() != null) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_check_list_ll)).removeAllViews();
            LayoutInflater from = LayoutInflater.from(getActivityOrThrow());
            List<String> it = mInjury.getAffected();
            Intrinsics.checkNotNull(it);
            // Each affected item becomes a checked, disabled checkbox, which displays the list
            // without letting the user change it.
            for (String str : it) {
                View itemView = from.inflate(R.layout.layout_injury_check_box, null, false);
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.injury_check_box);
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
                checkBox.setText(str);
                ((LinearLayout) findCachedView(ViewIds.injury_detail_check_list_ll)).addView(itemView);
            }
            ((LinearLayout) findCachedView(ViewIds.injury_detail_checklist)).setVisibility(View.VISIBLE);
        }
        String mediaUrl = mInjury.getMediaUrl();
        // Both null and empty URLs skip the media view. onItemClick depends on this: it can only
        // be reached after a non-empty URL was set here.
        if (mediaUrl != null && mediaUrl.length() != 0) {
            MediaView mediaIntro = (MediaView) findCachedView(ViewIds.injury_detail_media);
            BaseActivity activityOrThrow = getActivityOrThrow();
            String mediaUrl2 = mInjury.getMediaUrl();
            Intrinsics.checkNotNull(mediaUrl2);
            mediaIntro.setMedia(activityOrThrow, mediaUrl2, this);
            ((LinearLayout) findCachedView(ViewIds.injury_detail_checklist)).setVisibility(View.VISIBLE);
        }
        String additionalNotes = mInjury.getAdditionalNotes();
        if (additionalNotes != null && additionalNotes.length() != 0) {
            TextView tvIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_additional_note);
            tvIntro.setText(mInjury.getAdditionalNotes());
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_additional)).setVisibility(View.VISIBLE);
        }
        // Stays null when the report has no dateAdded; the same formatted string is used for the
        // staff, witness and responsible-person lines.
        String dateString = null;
        BaseEntity.DateEntity dateAdded = mInjury.getDateAdded();
        if (dateAdded != null) {
            dateString = dateAdded.getDateString("yyyy/MM/dd hh:mm aaa");
        }
        TextView tvStaffIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_staff_name);
        Locale locale = Locale.US;
        String string = getString(R.string.injure_name_date_holder);
        Object[] arr = new Object[2];
        arr[0] = mInjury.getStaffName();
        arr[1] = dateString;
        // The holder string takes a name and a date. Arrays.copyOf passes a copy of the
        // two-element argument array to the varargs format call.
        String staffText = String.format(locale, string, Arrays.copyOf(arr, arr.length));
        tvStaffIntro.setText(staffText);
        TextView tvWitnessIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_witness_name);
        String string3 = getString(R.string.injure_name_date_holder);
        Object[] arr2 = new Object[2];
        arr2[0] = mInjury.getWitnessName();
        arr2[1] = dateString;
        String witnessText = String.format(locale, string3, Arrays.copyOf(arr2, arr2.length));
        tvWitnessIntro.setText(witnessText);
        // The director line is always filled, but unlike the other notification lines it is never
        // hidden, and it uses its own notified date instead of dateString.
        CustomTextView tvDirectorIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_noti_director);
        String string2 = getString(R.string.injure_name_date_holder);
        Object[] arr3 = new Object[2];
        arr3[0] = mInjury.getDirectorNotified();
        arr3[1] = mInjury.getDirectorNotifiedDateTime();
        TextStatusHelper.formatAndSetText(arr3, 2, string2, "format(format, *args)", tvDirectorIntro);
        String parentNotified = mInjury.getParentNotified();
        // The parent, other-agency and regulatory lines each follow the same rule: the block
        // becomes visible only when its name field is non-empty, and it is then filled with the
        // name and that field's own date.
        if (parentNotified != null && parentNotified.length() != 0) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_noti_parent)).setVisibility(View.VISIBLE);
            CustomTextView tvParentIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_noti_parent);
            String string6 = getString(R.string.injure_name_date_holder);
            Object[] arr4 = new Object[2];
            arr4[0] = mInjury.getParentNotified();
            arr4[1] = mInjury.getParentNotifiedDateTime();
            TextStatusHelper.formatAndSetText(arr4, 2, string6, "format(format, *args)", tvParentIntro);
        }
        String rpName = mInjury.getRpName();
        boolean rpNameEmpty = rpName == null || rpName.length() == 0;
        UiUtils uiUtils = UiUtils.INSTANCE;
        // The responsible person section is shown when a name or a signature is present
        boolean showRp = !rpNameEmpty;
        // For example, rpName "" with a non-empty rpSignature still gives showRp true, while a
        // null name and a null signature keep the block hidden.
        if (rpNameEmpty) {
            String rpSignature = mInjury.getRpSignature();
            showRp = rpSignature != null && rpSignature.length() != 0;
        }
        if (showRp) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_rp)).setVisibility(View.VISIBLE);
            TextView tvRpIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_rp_name);
            String string6 = getString(R.string.injure_name_date_holder);
            Object[] arr5 = new Object[2];
            arr5[0] = mInjury.getRpName();
            arr5[1] = dateString;
            String rpText = String.format(locale, string6, Arrays.copyOf(arr5, arr5.length));
            tvRpIntro.setText(rpText);
            BaseActivity activityOrThrow2 = getActivityOrThrow();
            ImageView imgRpIntro = (ImageView) findCachedView(ViewIds.injury_detail_imv_rp_sign);
            // The two trailing zeros are passed unchanged, as they are for the other signature
            // images in this class.
            uiUtils.loadImageUrl(activityOrThrow2, imgRpIntro, mInjury.getRpSignature(), 0, 0);
        }
        String otherAgency = mInjury.getOtherAgency();
        if (otherAgency != null && otherAgency.length() != 0) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_noti_other)).setVisibility(View.VISIBLE);
            CustomTextView tvOtherIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_noti_other);
            String string6 = getString(R.string.injure_name_date_holder);
            Object[] arr6 = new Object[2];
            arr6[0] = mInjury.getOtherAgency();
            arr6[1] = mInjury.getOtherAgencyDateTime();
            TextStatusHelper.formatAndSetText(arr6, 2, string6, "format(format, *args)", tvOtherIntro);
        }
        String regulatoryAuthority = mInjury.getRegulatoryAuthority();
        if (regulatoryAuthority != null && regulatoryAuthority.length() != 0) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_noti_regulatory)).setVisibility(View.VISIBLE);
            CustomTextView tvRegulatoryIntro = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_noti_regulatory);
            String string6 = getString(R.string.injure_name_date_holder);
            Object[] arr7 = new Object[2];
            arr7[0] = mInjury.getRegulatoryAuthority();
            arr7[1] = mInjury.getRegulatoryAuthorityDateTime();
            TextStatusHelper.formatAndSetText(arr7, 2, string6, "format(format, *args)", tvRegulatoryIntro);
        }
        TextView tvMedical = (CustomTextView) findCachedView(ViewIds.injury_report_tv_action_medical);
        // Booleans are shown as the literal text "Yes" or "No" rather than as localized strings.
        String medicalAttention2 = mInjury.isMedicalAttention() ? "Yes" : "No";
        tvMedical.setText(medicalAttention2);
        TextView tvAction = (CustomTextView) findCachedView(ViewIds.injury_report_tv_action_service);
        String emergencyServicesAttend = !mInjury.isEmergencyServicesAttend() ? "No" : "Yes";
        tvAction.setText(emergencyServicesAttend);
        // The action-taken details appear when either flag is true; the two Yes/No fields above
        // are filled in every case.
        if (mInjury.isMedicalAttention() || mInjury.isEmergencyServicesAttend()) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_medical)).setVisibility(View.VISIBLE);
            TextView tvActionMedical = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_action_medical);
            tvActionMedical.setText(mInjury.getActionTakenDetails());
        }
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_action_medical_step)).setText(mInjury.getStepsTaken());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_action_detail)).setText(mInjury.getActionTaken());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_date)).setText(mInjury.getIncidentDate());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_loc)).setText(mInjury.getLocation());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_activity)).setText(mInjury.getGeneralActivity());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_cause)).setText(mInjury.getInjuryTrauma());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_surrounding)).setText(mInjury.getIllness());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_missing)).setText(mInjury.getMissing());
        ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_removed)).setText(mInjury.getTakenOrRemoved());
        // Witness and staff signatures are loaded even when the URL is null or empty; how that
        // case is handled is up to UiUtils.loadImageUrl.
        uiUtils.loadImageUrl(getActivityOrThrow(), (ImageView) findCachedView(ViewIds.injury_detail_imv_witness_sign), mInjury.getWitnessSignature(), 0, 0);
        uiUtils.loadImageUrl(getActivityOrThrow(), (ImageView) findCachedView(ViewIds.injury_detail_imv_staff_sign), mInjury.getPersonCompletingSignature(), 0, 0);
        // Draft is compared as the string "true"; null or any other value is treated as not a
        // draft. Drafts hide the acknowledgement block and return before the spinner is set up.
        if (Intrinsics.areEqual(mInjury.getDraft(), "true")) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_parent_acknowledgment)).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_parent_acknowledgment)).setVisibility(View.VISIBLE);
        BaseActivity activityOrThrow3 = getActivityOrThrow();
        // The spinner must be filled before updateParentSection and setTitle read its selection;
        // position 0 counts as nothing chosen.
        UiUtils.setupSpinner(activityOrThrow3, (Spinner) findCachedView(ViewIds.injury_detail_selector_parent_ack), R.layout.item_spn_injury, R.array.injuryType);
        updateParentSection();
    }

    @Override
    public final void onConfirmed(boolean parent) {
        showMessageRes(R.string.incident_report_updated);
        // Comments are taken from the edit field for both paths, which keeps the comparison in
        // submitReport current for the next submit.
        mInjury.setParentComments(String.valueOf(((CustomEditText) findCachedView(ViewIds.injury_detail_parental_note)).getText()));
        if (!parent) {
            // The parent date is the local time at confirmation, not a time returned by the
            // server.
            BaseEntity.DateEntity dateEnt = new BaseEntity().new DateEntity(System.currentTimeMillis());
            mInjury.setParentSignature(this.uploadedSignatureUrl);
            mInjury.setParentName(String.valueOf(((CustomEditText) findCachedView(ViewIds.injury_detail_edt_parent)).getText()));
            mInjury.setIncidentType(((Spinner) findCachedView(ViewIds.injury_detail_selector_parent_ack)).getSelectedItem().toString());
            mInjury.setParentDate(dateEnt);
        }
        // Drafts never show the acknowledgement block, so it is only redrawn for non-draft
        // reports.
        if (!Intrinsics.areEqual(mInjury.getDraft(), "true")) {
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_parent_acknowledgment)).setVisibility(View.VISIBLE);
            this.updateParentSection();
        }
        hideLoading();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so they are dropped and looked up
        // again in the next view.
        clearViewCache();
    }

    @Override
    public final void onItemClick(int position, View view, Object any) {
        // Opens the preview for the report's remote media, passing the tapped position.
        // checkNotNull throws if the URL is null, but this handler is only registered when the URL
        // is non-empty.
        Context activityOrThrow = getActivityOrThrow();
        String mediaUrl = mInjury.getMediaUrl();
        Intrinsics.checkNotNull(mediaUrl);
        Intent intent = new Intent(activityOrThrow, PreviewActivity.class);
        intent.putExtra("intent_preview_media", mediaUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", position);
        activityOrThrow.startActivity(intent);
    }

    /**
     * Double taps on the media are ignored.
     */
    @Override
    public final void onDoubleTap(View view) {
    }

    @Override
    public final void setTitle(String Id) {
        this.isSubmitting = false;
        String parentSignature = mInjury.getParentSignature();
        // Already signed: only the comments are sent again
        if (!(parentSignature == null || parentSignature.length() == 0)) {
            showLoading();
            this.submitReport(Id, true);
            return;
        }
        // An empty signature pad stops the submit, scrolls focus to the pad and shows a message;
        // the loading dialog has not been shown yet at this point.
        if (((SignatureView) this.findCachedView(ViewIds.injury_detail_parental_sign)).isSignatureEmpty()) {
            ((SignatureView) this.findCachedView(ViewIds.injury_detail_parental_sign)).getParent().requestChildFocus((View) this.findCachedView(ViewIds.injury_detail_parental_sign), (View) this.findCachedView(ViewIds.injury_detail_parental_sign));
            showMessageRes(R.string.must_sign_signature);
            return;
        }
        // Position 0 in the spinner stops the submit with focus moved to the spinner, but unlike
        // the signature check it shows no message.
        if (((Spinner) this.findCachedView(ViewIds.injury_detail_selector_parent_ack)).getSelectedItemPosition() == 0) {
            ((Spinner) this.findCachedView(ViewIds.injury_detail_selector_parent_ack)).getParent().requestChildFocus((View) this.findCachedView(ViewIds.injury_detail_selector_parent_ack), (View) this.findCachedView(ViewIds.injury_detail_selector_parent_ack));
            return;
        }
        showLoading();
        Bitmap signatureBitmap = ((SignatureView) this.findCachedView(ViewIds.injury_detail_parental_sign)).getSignaturePad().getSignatureBitmap();
        BaseActivity activityOrThrow = getActivityOrThrow();
        // The upload is asynchronous. The callback captures Id so that the later submitReport uses
        // the same parent id as this call.
        ApiCalls.uploadSignatureBitmap(activityOrThrow, signatureBitmap, new UploadResultReceiver.ResultCallback() {
            @Override
            public final void onResult(int resultCode, Bundle bundle) {
                InjuryDetailFragment fragment = InjuryDetailFragment.this;
                // A null result bundle counts as a failed upload: the error is shown and the
                // dialog is closed, because no request will follow to close it.
                if (bundle == null) {
                    fragment.showMessageRes(R.string.injury_report_media_fails);
                    fragment.hideLoading();
                    return;
                }
                // If the bundle has no URL entry, uploadedSignatureUrl becomes null and the
                // checkNotNull in submitReport throws.
                fragment.uploadedSignatureUrl = bundle.getString("intent_upload_service_media_url");
                fragment.submitReport(Id, false);
            }
        });
    }

    @Override
    public final void showLoading() {
        final ProgressDialog dialog = this.dialogHelper;
        // Checking isAdded keeps a second submit from showing the same dialog instance twice.
        if (!dialog.isAdded()) {
            dialog.show(p(), "");
        }
    }

    /**
     * Builds and sends the update request. When alreadySigned is true, the stored signature, name
     * and incident type are reused; otherwise the freshly uploaded URL and the current inputs are
     * used. The flag is passed on to ConfirmCallback.
     */
    public final void submitReport(String parentId, boolean alreadySigned) {
        if (this.isSubmitting) {
            return;
        }
        if (alreadySigned) {
            // Comments-only submits with unchanged text send nothing. For example, stored "ok" and
            // typed "ok" only show the updated message and close the dialog, while a stored null
            // compared with typed "" still sends.
            if (Intrinsics.areEqual(mInjury.getParentComments(), String.valueOf(((CustomEditText) findCachedView(ViewIds.injury_detail_parental_note)).getText()))) {
                showMessageRes(R.string.incident_report_updated);
                hideLoading();
                return;
            }
        }
        String parentSignature;
        String parentName;
        String incidentType;
        if (alreadySigned) {
            parentSignature = mInjury.getParentSignature();
            parentName = mInjury.getParentName();
            // Missing stored values are sent as empty strings rather than as JSON null.
            if (parentName == null) {
                parentName = "";
            }
            incidentType = mInjury.getIncidentType();
            if (incidentType == null) {
                incidentType = "";
            }
        } else {
            parentSignature = this.uploadedSignatureUrl;
            parentName = String.valueOf(((CustomEditText) findCachedView(ViewIds.injury_detail_edt_parent)).getText());
            incidentType = ((Spinner) findCachedView(ViewIds.injury_detail_selector_parent_ack)).getSelectedItem().toString();
        }
        final ConfirmPresenter presenter = getPresenter();
        String id = mInjury.getId();
        // A null signature throws here before any JSON is built, so the request is never sent
        // without a signature value.
        Intrinsics.checkNotNull(parentSignature);
        final String parentComments = String.valueOf(((CustomEditText) findCachedView(ViewIds.injury_detail_parental_note)).getText());
        JsonObject jsonObject = new JsonObject();
        // ParentId is left out entirely when it is null or empty, instead of being sent as an
        // empty value.
        if (parentId != null && parentId.length() != 0) {
            jsonObject.addProperty("ParentId", parentId);
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // User id, token and centre id come from the shared preferences; if the preferences object
        // or a key is missing, "" is sent.
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        jsonObject.addProperty("UserId", userId == null ? "" : userId);
        SharedPreferences preferences1 = AppPrefs.preferences;
        String token = preferences1 != null ? preferences1.getString("pref_user_tkn", "") : null;
        jsonObject.addProperty("Token", token == null ? "" : token);
        SharedPreferences preferences2 = AppPrefs.preferences;
        String centreId = preferences2 != null ? preferences2.getString("pref_centre_id", "") : null;
        jsonObject.addProperty("CentreId", centreId != null ? centreId : "");
        jsonObject.addProperty("Id", id);
        jsonObject.addProperty("ParentName", parentName);
        jsonObject.addProperty("IncidentType", incidentType);
        // The comments are read again from the edit field, so what is sent matches what
        // onConfirmed later stores.
        JsonObject requestBody = LogFormatter.addPairs(jsonObject, "ParentSignature", parentSignature, "ParentComments", parentComments);
        // The call is queued and not executed inline. ConfirmCallback receives the presenter and
        // the path flag to handle the response.
        f20.d(requestBody, "incident", jsonObject).dataApi.updateInjuryReport(requestBody).enqueue(new ConfirmCallback(presenter, alreadySigned));
    }

    /**
     * Switches the acknowledgement block between two states that are mutually exclusive. With no
     * stored signature, the pad, the date field and the input row are shown. With a signature, the
     * acknowledgement sentence, the parent date and the signature image are shown. In both cases,
     * stored comments are then written into the note field.
     */
    public final void updateParentSection() {
        String parentSignature = mInjury.getParentSignature();
        if (parentSignature == null || parentSignature.length() == 0) {
            // Not signed yet: show the signature input
            ((SignatureView) findCachedView(ViewIds.injury_detail_parental_sign)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_parent_date)).setVisibility(View.GONE);
            ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_parent_text)).setVisibility(View.GONE);
            ((ImageView) findCachedView(ViewIds.injury_detail_imv_parent_sign)).setVisibility(View.GONE);
            ((CustomEditText) findCachedView(ViewIds.injury_detail_edt_parent_date)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_parent_input)).setVisibility(View.VISIBLE);
        } else {
            ((SignatureView) findCachedView(ViewIds.injury_detail_parental_sign)).setVisibility(View.GONE);
            ((CustomEditText) findCachedView(ViewIds.injury_detail_edt_parent_date)).setVisibility(View.GONE);
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_parent_input)).setVisibility(View.GONE);
            ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_parent_text)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(ViewIds.injury_detail_ll_parent_date)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(ViewIds.injury_detail_imv_parent_sign)).setVisibility(View.VISIBLE);
            // Builds "I " + name + " " + resource sentence + " " + type. With name N and type T
            // this gives "I N <sentence> T"; a null name or type is appended as the text "null".
            String parentText = new StringBuilder("I ").append(mInjury.getParentName()).append(' ')
                    .append(getString(R.string.have_been_notified_of_my_child)).append(' ')
                    .append(mInjury.getIncidentType()).toString();
            ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_parent_text)).setText(parentText);
            TextView tvParentDate = (CustomTextView) findCachedView(ViewIds.injury_detail_tv_parent_date);
            BaseEntity.DateEntity parentDate = mInjury.getParentDate();
            // The signed state needs a parent date. onConfirmed sets one for new signatures; a
            // report loaded with a signature but no date throws here.
            Intrinsics.checkNotNull(parentDate);
            tvParentDate.setText(parentDate.getDateString("yyyy/MM/dd hh:mm aaa"));
            UiUtils uiUtils = UiUtils.INSTANCE;
            BaseActivity activityOrThrow = getActivityOrThrow();
            ImageView imgMibeNo = (ImageView) findCachedView(ViewIds.injury_detail_imv_parent_sign);
            uiUtils.loadImageUrl(activityOrThrow, imgMibeNo, mInjury.getParentSignature(), 0, 0);
        }
        // Null comments leave the note field as it is. Otherwise the text is replaced and the
        // cursor is moved to the end, for example to position 5 for "hello".
        if (mInjury.getParentComments() != null) {
            TextView noteView = (CustomEditText) findCachedView(ViewIds.injury_detail_parental_note);
            noteView.setText(mInjury.getParentComments());
            EditText noteEdit = (CustomEditText) findCachedView(ViewIds.injury_detail_parental_note);
            String parentComments = mInjury.getParentComments();
            Intrinsics.checkNotNull(parentComments);
            noteEdit.setSelection(parentComments.length());
        }
    }
}
