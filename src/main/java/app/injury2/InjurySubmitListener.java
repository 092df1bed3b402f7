/*
 * Turns the result of the media upload for an injury report into a server submission.
 * MediaUploadListener passes an instance of this receiver to MediaUtils.uploadMediaWithDefaults
 * once its signature uploads are counted, so the activity already holds the signature URLs when a
 * success result arrives. On success the activity's InjuryEntity is filled from session data, the
 * first tagged child and the form controls. It is then sent either as an edit through an RxJava
 * Single or as a new report through an enqueued call that InjurySubmitCallback handles.
 */
package app.injury2;

import android.os.Bundle;
import android.widget.CheckBox;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;

import app.analytics.UserSession;

import app.network.DataApiClient;
import app.presenter.PresenterAction;
import app.resources2.ViewIds;
import app.upload.UploadResultReceiver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import forms.GenericCallback;
import schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import observers.CallbackObserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class InjurySubmitListener implements UploadResultReceiver.ResultCallback {
    public final InjuryReportActivity activity;

    public InjurySubmitListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final int resultCode, final Bundle resultData) {
        InjuryReportActivity activity2 = activity;
        int progress;

        if (resultData != null) {
            switch (resultCode) {
                case 200:
                    // The progress integer goes straight to the dialog helper; this branch never
                    // touches the injury or the loading state.
                    progress = resultData.getInt("intent_upload_service_progress");
                    activity2.getDialogHelper().updateProgress(progress);
                    break;
                case 201:
                    boolean serviceSuccess =
                            resultData.getBoolean("intent_upload_service_success");

                    if (serviceSuccess) {
                        // When isSaving() already reports true, nothing is built or sent, and the
                        // injury and the loading indicator are left as they are.
                        if (activity2.isSaving()) {
                            break;
                        }

                        // Bundle.getString gives null when the key is absent, and that null is
                        // stored on the injury unchanged.
                        String mediaUrl =
                                resultData.getString("intent_upload_service_media_url");

                        // fill in the injury report from the form
                        activity2.getInjury().setCentre(UserSession.getCentreName());
                        activity2.getInjury().setCentreId(UserSession.getCentreId());
                        activity2.getInjury().setStaffId(UserSession.getUserId());
                        activity2.getInjury().setToken(UserSession.getToken());
                        // Only the first tagged child is recorded, and get(0) needs at least one
                        // tagged child; any further tagged children are not put on this report.
                        activity2.getInjury().setChildId(activity2.getTaggedChildren().get(0).getId());
                        activity2.getInjury().setChild(activity2.getTaggedChildren().get(0).getName());

                        // Each text field is copied through String.valueOf of the edit text's
                        // contents, so whatever is typed, including nothing, is stored as plain
                        // text without validation or trimming.
                        activity2.getInjury().setIncidentDate(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_incident_date)).getText()));
                        activity2.getInjury().setLocation(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_incident_loc)).getText()));
                        activity2.getInjury().setGeneralActivity(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_incident_activity)).getText()));
                        activity2.getInjury().setInjuryTrauma(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_incident_cause)).getText()));
                        activity2.getInjury().setIllness(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_incident_surrounding)).getText()));
                        activity2.getInjury().setMissing(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_incident_missing)).getText()));
                        activity2.getInjury().setTakenOrRemoved(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_incident_removed)).getText()));

                        String natureOfInjury;
                        final ArrayList<String> natureOfInjuryList = new ArrayList<>();
                        // The affected list is rebuilt each time from the labels of checked boxes,
                        // in the order getCheckBoxes returns them; if no box is checked, it is an
                        // empty list.
                        for (CheckBox cb : activity2.getCheckBoxes()) {
                            if (cb.isChecked()) {
                                natureOfInjury = cb.getText().toString();
                                // The other box is recognised only by its label matching the
                                // injury_other string resource exactly.
                                if (natureOfInjury.equals(activity2.getString(R.string.injury_other))) {

                                    // For that box the free-text field replaces the label: a new
                                    // report gets a prefix, so typing Bite gives Other - Bite,
                                    // while edit mode stores Bite alone.
                                    natureOfInjury = activity2.isEditMode() ? String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_nature_other)).getText()) : "Other - " + ((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_nature_other)).getText();
                                }

                                natureOfInjuryList.add(natureOfInjury);
                            }
                        }
                        activity2.getInjury().setAffected(natureOfInjuryList);

                        activity2.getInjury().setActionTaken(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_action_detail)).getText()));
                        activity2.getInjury().setEmergencyServicesAttend(((CustomCheckbox) activity2.findCachedView(ViewIds.injury_report_cb_action_service)).isChecked());
                        activity2.getInjury().setMedicalAttention(((CustomCheckbox) activity2.findCachedView(ViewIds.injury_report_cb_action_medical)).isChecked());
                        activity2.getInjury().setActionTakenDetails(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_action_medical_details)).getText()));
                        activity2.getInjury().setStepsTaken(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_action_medical_step)).getText()));
                        activity2.getInjury().setParentNotified(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_parent)).getText()));
                        activity2.getInjury().setParentNotifiedDateTime(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_parent_date)).getText()));
                        activity2.getInjury().setDirectorNotified(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_director)).getText()));
                        activity2.getInjury().setDirectorNotifiedDateTime(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_director_date)).getText()));
                        activity2.getInjury().setOtherAgency(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_other)).getText()));
                        activity2.getInjury().setOtherAgencyDateTime(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_other_date)).getText()));
                        activity2.getInjury().setRegulatoryAuthority(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_regulatory)).getText()));
                        activity2.getInjury().setRegulatoryAuthorityDateTime(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_noti_regulatory_date)).getText()));

                        activity2.getInjury().setAdditionalNotes(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_additional_note)).getText()));
                        activity2.getInjury().setWitnessName(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_witness_name)).getText()));
                        // These fields are filled from activity values that MediaUploadListener
                        // sets from signature upload URLs: the witness signature comes from
                        // getWitnessSignUrl and the staff signature from getStaffSignUrl.
                        activity2.getInjury().setWitnessSignature(activity2.getWitnessSignUrl());
                        activity2.getInjury().setPersonCompletingSignature(activity2.getStaffSignUrl());
                        activity2.getInjury().setMediaUrl(mediaUrl);
                        activity2.getInjury().setRpName(String.valueOf(((CustomEditText) activity2.findCachedView(ViewIds.injury_report_edt_rp)).getText()));
                        // The responsible-person signature is optional: with a null or empty URL
                        // the injury keeps whatever rp signature it already had.
                        if (activity2.getRpSignUrl() != null && activity2.getRpSignUrl().length() != 0) {
                            activity2.getInjury().setRpSignature(activity2.getRpSignUrl());
                        }
                        // Draft is stored as the string yes when ticked and as null otherwise, not
                        // as a boolean.
                        activity2.getInjury().setDraft(((CustomCheckbox) activity2.findCachedView(ViewIds.injury_cb_draft)).isChecked() ? "yes" : null);

                        // The flag passed to buildInjuryPayload matches the branch, true for edits
                        // and false for new reports, and each branch uses a different API field of
                        // a fresh DataApiClient.
                        if (activity2.isEditMode()) {
                            InjuryPayloadFactory presenter = activity2.getPresenter();
                            InjuryEntity injury = activity2.getInjury();
                            DataApiClient apiClient = new DataApiClient();
                            JsonObject payload = InjuryPayloadFactory.buildInjuryPayload(true, injury);
                            // The edit request is subscribed on the IO scheduler, and
                            // SingleObserveOn moves its result to the Android main thread, so the
                            // presenter handlers below run on the UI thread.
                            Single request = apiClient.rxDataApi.editInjuryReport(payload).subscribeOn(Schedulers.IO);
                            Scheduler mainThread = AndroidSchedulers.mainThread();
                            Single observed = new SingleObserveOn<>(request, mainThread);
                            // The edit result reaches the presenter through PresenterAction with
                            // code 2 on success and GenericCallback with code 1 on error.
                            PresenterAction successHandler = new PresenterAction(2, presenter);
                            GenericCallback errorHandler = new GenericCallback(1, presenter);
                            observed.subscribe(new CallbackObserver<>(successHandler, errorHandler));
                        } else {
                            InjuryPayloadFactory presenter = activity2.getPresenter();
                            InjuryEntity injury = activity2.getInjury();
                            DataApiClient apiClient = new DataApiClient();
                            JsonObject payload = InjuryPayloadFactory.buildInjuryPayload(false, injury);
                            // New reports use the callback-style call, so InjurySubmitCallback,
                            // not the Rx handlers, updates the view afterwards.
                            apiClient.dataApi.addInjuryReport(payload).enqueue(new InjurySubmitCallback(presenter));
                        }
                    } else {
                        // A completion whose success flag is false stops here: the failure message
                        // is shown, loading is hidden and no report is sent.
                        activity2.showMessageRes(R.string.injury_report_media_fails);
                        activity2.hideLoading();
                    }

                    break;
            }
        } else {
            // response is null
            activity2.showMessageRes(R.string.injury_report_media_fails);
            activity2.hideLoading();
        }
    }
}
