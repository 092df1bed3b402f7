/*
 * Receives results from the upload service. Progress codes update the activity's progress dialog,
 * and a successful finish turns the media URL plus the form's title, expiry date and note into an
 * add-document request. That request runs on the IO scheduler, and its result reaches the main
 * thread via CallbackDispatcher with code 0, which tells the UploadView whether the server
 * answered "document_added", or via DocumentFilterHandler. A null bundle or a failed upload shows
 * the media-failure message and calls progressDialog2.f4(false, false).
 */
package app.childdocument2;

import android.os.Bundle;

import app.norrotia.ui.DocumentFilterHandler;
import adapter.JsonUtils;
import app.network.DataApiClient;
import app.resources2.ViewIds;
import mainthread.MainThreadSchedulers;
import io.reactivex.Single;
import observers.CallbackObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import schedulers.Schedulers;
import app.upload.UploadResultReceiver;
import app.analytics.UserSession;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

public final class UploadServiceListener implements UploadResultReceiver.ResultCallback {
    public final UploadChildDocumentActivity activity;
    @Override
    public final void onResult(int resultCode, Bundle resultData) 
    {
        // A missing bundle is handled like a failed upload, whatever resultCode says.
        if ((resultData) == (null)) 
        {
            activity.showMessageRes(R.string.injury_report_media_fails);
            // Any exception from f4 is swallowed, so onResult still returns normally after the
            // message is shown.
            try {
                activity.progressDialog2.f4(false, false);
            } catch (Exception e) {
            }
            return;
        }
        // 201: upload finished, 200: progress update
        switch (resultCode) {
            // Any result code other than 201 and 200 is ignored.
            case 201: {
                if ((resultData.getBoolean("intent_upload_service_success"))) 
                {
                    String media_url = resultData.getString("intent_upload_service_media_url");
                    // A missing URL becomes an empty string so addProperty never receives null;
                    // childId and childName below follow the same rule.
                    if ((media_url) == (null)) 
                    {
                        media_url = "";
                    }
                    int type = UploadChildDocumentActivity.DEFAULT_VALUE;
                    // Form values are read when the upload completes, not when it started, so
                    // edits made during the upload are the ones sent.
                    String title = String.valueOf(((CustomEditText) activity.findCachedView(
                            ViewIds.upload_child_document_tv_title)).getText());
                    String expire_date = String.valueOf(((CustomEditText) activity.findCachedView(
                            ViewIds.upload_child_document_tv_time)).getText());
                    String note = String.valueOf(((CustomEditText) activity.findCachedView(
                            ViewIds.upload_child_document_tv_note)).getText());
                    String childId = activity.getIntent()
                        .getStringExtra("intent_injury_child");
                    if ((childId) == (null)) 
                    {
                        childId = "";
                    }
                    String childName = activity.getIntent()
                        .getStringExtra("intent_injury_child_name");
                    if ((childName) == (null)) 
                    {
                        childName = "";
                    }
                    final UploadPresenter presenter = activity.getPresenter();
                    final JsonObject document = new JsonObject();
                    document.addProperty("UserId", UserSession.getUserId());
                    document.addProperty("Token", UserSession.getToken());
                    document.addProperty("CentreId", UserSession.getCentreId());
                    document.addProperty("Centre", UserSession.getCentreName());
                    document.addProperty("Child", childName);
                    document.addProperty("ChildId", childId);
                    document.addProperty("Title", title);
                    document.addProperty("MediaUrl", media_url);
                    document.addProperty("ExpiryDate", expire_date);
                    // addPropertyAndWrap receives the document, the note under the key "Comments"
                    // and the key "document"; its result is the body sent to addChildDocument.
                    final JsonObject requestBody = JsonUtils.addPropertyAndWrap(
                            document, "Comments", note, "document", document);
                    final Single<BaseEntity> single
                            = new DataApiClient()
                        .rxDataApi.addChildDocument(requestBody);
                    // observeOn the main thread lets the consumers touch views, while subscribeOn
                    // IO keeps the network call off the main thread regardless of its place in the
                    // chain.
                    new SingleObserveOn<BaseEntity>(
                        single, MainThreadSchedulers.mainThread())
                        .subscribeOn(Schedulers.IO).subscribe(
                        new CallbackObserver<BaseEntity>(
                        new CallbackDispatcher(0, presenter),
                        new DocumentFilterHandler(1, presenter))
                    );
                }
                else 
                {
                    activity.showMessageRes(R.string.injury_report_media_fails);
                    try {
                        activity.progressDialog2.f4(false, false);
                    } catch (Exception e) {
                    }
                }
            }
            break;
            case 200: {
                // Bundle.getInt returns 0 when the progress key is absent, so such an update
                // passes 0 to updateProgress.
                int progress = resultData.getInt("intent_upload_service_progress");
                activity.progressDialog2.updateProgress(progress);
            }
            break;
        }
    }
    public UploadServiceListener(UploadChildDocumentActivity activity) {
        super();
        this.activity = activity;
    }
}
