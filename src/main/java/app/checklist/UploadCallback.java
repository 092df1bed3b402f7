/*
 * Handles the upload result of the checklist's main media, then starts one signature upload per
 * signed item before the checklist is submitted. Code 200 updates the progress dialog. Code 201
 * with success, and only while isSaving is false, walks the adapter's filteredList and uploads the
 * bitmap of each signature or signaturetext item that has one, incrementing filterMode and handing
 * a SignatureUploadCallback each time. If no signature upload started, the checklist is submitted
 * here at once, otherwise the last SignatureUploadCallback submits it. A null bundle or a failed
 * upload shows an error and the no-data state.
 */
package app.checklist;

import android.graphics.Bitmap;
import android.os.Bundle;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ChecklistEntity;

import app.analytics.CollectionUtils;
import app.base.BaseListAdapter;
import app.config.ApiCalls;
import app.loading.ProgressDialog;
import app.upload.UploadResultReceiver;

import java.util.ArrayList;
import java.util.Iterator;

public final class UploadCallback implements UploadResultReceiver.ResultCallback
{
    public final ChecklistFragment fragment;
    public final String note;
    public final boolean flag;
    
    public UploadCallback(final ChecklistFragment fragment, final boolean flag, final String note) {
        super();
        this.fragment = fragment;
        this.flag = flag;
        this.note = note;
    }
    
    @Override
    public final void onResult(final int n, final Bundle bundle) {
        final ChecklistFragment fragment = this.fragment;
        if (bundle != null) {
            // 200 reports upload progress, 201 the final result
            if (n != 200) {
                // Result codes other than 200 and 201 are ignored when a bundle is present.
                if (n == 201) {
                    if (bundle.getBoolean("intent_upload_service_success")) {
                        // Once the dialog has been dismissed, the result is dropped: only the
                        // no-data state is shown and nothing is uploaded or submitted.
                        if (!fragment.isSaving) {
                            int nextIndex = 0;
                            final String string = bundle.getString("intent_upload_service_media_url");
                            final boolean flag = this.flag;
                            final String note = this.note;
                            final BaseListAdapter mAdapter = fragment.adapter;
                            final ArrayList filteredList = mAdapter.filteredList;
                            // A null list skips the loop, leaving the submit decision to the
                            // current filterMode.
                            if (filteredList != null) {
                                final Iterator iterator = filteredList.iterator();
                                int index = 0;
                                while (iterator.hasNext()) {
                                    final Object next = iterator.next();
                                    nextIndex = index + 1;
                                    // The index can only turn negative after counting past
                                    // Integer.MAX_VALUE, and that case is routed to
                                    // throwIndexOverflow.
                                    if (index < 0) {
                                        CollectionUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    final ChecklistEntity checklistEntity = (ChecklistEntity)next;
                                    if ("signature".equals(checklistEntity.getAnswerType()) || "signaturetext".equals(checklistEntity.getAnswerType())) {
                                        if (checklistEntity.getInputBitmap() != null) {
                                            // Counting before the upload starts keeps its callback
                                            // from taking the counter to zero early; with three
                                            // signature items, one lacking a bitmap, filterMode
                                            // ends at 2.
                                            ++fragment.filterMode;
                                            final Bitmap inputBitmap = checklistEntity.getInputBitmap();
                                            // The main media URL, note and flag go with each
                                            // upload so whichever callback finishes last can
                                            // submit the same data.
                                            ApiCalls.uploadSignatureBitmap(fragment.getActivityOrThrow(), inputBitmap, new SignatureUploadCallback(fragment, index, string, note, flag));
                                        }
                                    }
                                    index = nextIndex;
                                }
                            }
                            // With no signature bitmaps filterMode is still 0, so the checklist is
                            // submitted here with the main media URL.
                            if (fragment.filterMode == 0) {
                                fragment.getPresenter().submitChecklist(fragment.checkListEntityId, string, note, filteredList, flag);
                            }
                        }
                        else {
                            fragment.showNoData();
                        }
                    }
                    else {
                        fragment.showMessageRes(R.string.injury_report_media_fails);
                        fragment.showNoData();
                    }
                }
            }
            else {
                final ProgressDialog mediaDialog = fragment.mediaDialog;
                mediaDialog.updateProgress(bundle.getInt("intent_upload_service_progress"));
            }
        }
        else {
            fragment.showMessageRes(R.string.injury_report_media_fails);
            fragment.showNoData();
        }
    }
}
