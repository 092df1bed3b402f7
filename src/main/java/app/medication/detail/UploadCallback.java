/*
 * Handles the outcome of a media upload for a MedicationDetailFragment, branching on the request
 * code it was built with. A null bundle means failure: a message is shown and loading ends.
 * Otherwise, code 10 stores the uploaded URL as the witness signature and code 11 as the staff
 * signature of the fragment's pending administered record. Once selectedIndex reaches 2, that
 * record is submitted. Code 12 instead submits a new record holding only a staff signature.
 * selectedIndex is fragment state shared across uploads.
 */
package app.medication.detail;

import app.upload.UploadResultReceiver;

import android.os.Bundle;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MedicationEntity;

import ui.KotlinIntrinsics;

public final class UploadCallback implements UploadResultReceiver.ResultCallback {
    public final /* synthetic */ MedicationDetailFragment this$0;
    public final int requestCode;

    @Override // app.upload.UploadResultReceiver.ResultCallback
    public final void onResult(int i, Bundle bundle) {
        MedicationDetailFragment medicationDetailFragment = this.this$0;
        if (bundle == null) {
            medicationDetailFragment.showMessageRes(R.string.injury_report_media_fails);
            medicationDetailFragment.hideLoading();
            return;
        }
        // This runs before the branch, so every successful result advances the count, including
        // code 12. Example: starting from 0, a witness upload makes it 1 and a staff upload makes
        // it 2, and that second result triggers submission.
        medicationDetailFragment.selectedIndex++;
        String string = bundle.getString("intent_upload_service_media_url");
        int code = this.requestCode;
        // Any other code stores nothing but still falls through to the count check below.
        if (code == 10) {
            MedicationEntity.Administered administered = medicationDetailFragment.pendingAdministered;
            // A missing pending record throws here instead of silently dropping the URL.
            if (administered == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdmin");
                throw null;
            }
            administered.setWitnessSignature(string);
        } else if (code == 11) {
            MedicationEntity.Administered administered2 = medicationDetailFragment.pendingAdministered;
            if (administered2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdmin");
                throw null;
            }
            administered2.setStaffSignature(string);
        } else if (code == 12) {
            MedicationEntity.Administered administered3 = new MedicationEntity().new Administered();
            administered3.setStaffSignature(string);
            MedicationDetailFragment.submitAdministeredSignature(medicationDetailFragment, true, administered3);
            // The early return keeps the code-12 path away from the selectedIndex check, so the
            // pending record is not also submitted.
            return;
        }
        // The test is for exactly 2, so a third successful upload (index 3) does not submit again.
        if (medicationDetailFragment.selectedIndex == 2) {
            MedicationEntity.Administered administered4 = medicationDetailFragment.pendingAdministered;
            if (administered4 != null) {
                MedicationDetailFragment.submitAdministeredSignature(medicationDetailFragment, false, administered4);
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdmin");
                throw null;
            }
        }
    }

    public UploadCallback(MedicationDetailFragment medicationDetailFragment, int i) {
        this.this$0 = medicationDetailFragment;
        this.requestCode = i;
    }
}
