/*
 * Receives the result of one signature bitmap upload started by UploadCallback. It stores the
 * returned URL on the checklist item at index and counts down the fragment's pending-upload
 * counter, filterMode. When the counter reaches zero, the last finishing upload submits the whole
 * checklist with the media URL, note and flag captured when the batch began. A null bundle shows
 * an error without decrementing, so the counter stays above zero and no later callback of that
 * batch submits.
 */
package app.checklist;

import android.os.Bundle;
import android.util.Log;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ChecklistEntity;

import app.base.BaseListAdapter;
import app.upload.UploadResultReceiver;

import java.util.ArrayList;

public final class SignatureUploadCallback implements UploadResultReceiver.ResultCallback
{
    public final ChecklistFragment fragment;
    /**
     * Position in the adapter's filteredList when the upload began, so the URL is written to
     * whatever item sits there when the result arrives.
     */
    public final int index;
    public final String mediaUrl;
    public final String note;
    public final boolean flag;
    
    public SignatureUploadCallback(final ChecklistFragment fragment, final int index, final String mediaUrl, final String note, final boolean flag) {
        super();
        this.fragment = fragment;
        this.index = index;
        this.mediaUrl = mediaUrl;
        this.note = note;
        this.flag = flag;
    }
    
    @Override
    public final void onResult(final int n, final Bundle bundle) {
        final ChecklistFragment fragment = this.fragment;
        if (bundle == null) {
            fragment.showMessageRes(R.string.injury_report_media_fails);
            fragment.hideLoading();
            return;
        }
        // The result code n is not checked, so any result carrying a bundle counts as one finished
        // upload; with two uploads pending, filterMode goes 2, then 1, then 0.
        --fragment.filterMode;
        final String string = bundle.getString("intent_upload_service_media_url");
        final int index = this.index;
        final StringBuilder sb = new StringBuilder();
        sb.append(index);
        sb.append(" - ");
        sb.append(string);
        Log.d("uploadSign: ", sb.toString());
        final BaseListAdapter mAdapter = fragment.adapter;
        final ArrayList filteredList = mAdapter.filteredList;
        ((ChecklistEntity)filteredList.get(index)).setUploadSignUrl(string);
        // Save the checklist once every signature upload has finished
        if (fragment.filterMode == 0) {
            fragment.getPresenter().submitChecklist(fragment.checkListEntityId, this.mediaUrl, this.note, filteredList, this.flag);
        }
    }
}
