/*
 * Dispatches clicks for several unrelated screens through one listener. The action code chosen at
 * construction selects a branch, and owner is cast to the type that branch expects. The branches
 * do one of the following: print a web view through the system print service, validate and upload
 * an excursion signature, dismiss a dialog, open another screen with intent extras, or start one
 * of two animators. The owner must match the action: a non-null owner of the wrong type fails with
 * a ClassCastException on the first click, not at construction.
 */
package app.attendance;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import app.config.ApiCalls;
import app.config.UiUtils;
import app.dailyinfo.ReportFragment;
import app.excursion.ExcursionUploadCallback;
import app.help.SettingFragment;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;
import au.com.dortelio.ui.excursion.ExcursionActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.melnonex.MelnoNexActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;
import xm.i_2;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 have their own cases, and every other value falls to
     * the default case.
     */
    public final int action;
    /**
     * Receiver of the action; its runtime type must match the case chosen by action.
     */
    public final Object owner;

    public ActionClickListener2(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.action;
        Object target = this.owner;
        // Set to 1 only in case 2, when the child name text is null or empty; the other cases
        // never read it.
        int childNameMissing = 0;
        switch (type) {
            case 0:
                AttendanceModeActivity attendanceModeActivity = (AttendanceModeActivity) target;
                int noMode = AttendanceModeActivity.NO_MODE;
                i_2.f(attendanceModeActivity, "this$0");
                attendanceModeActivity.validatePin();
                return;
            case 1:
                DocumentDetailActivity documentDetailActivity = (DocumentDetailActivity) target;
                int defaultFlag = DocumentDetailActivity.DEFAULT_FLAG;
                i_2.f(documentDetailActivity, "this$0");
                Context context = documentDetailActivity.baseContext;
                // The print manager is null when baseContext is null. The adapter is still built
                // below, but nothing is printed in that case.
                PrintManager printManager = (PrintManager) (context != null ? context.getSystemService("print") : null);
                WebView webView = (WebView) documentDetailActivity.findCachedView(ViewIds.document_detail_wv);
                SettingEntity settingEntity = documentDetailActivity.mDocument;
                // A missing mDocument ends the click in an exception instead of printing a job
                // with no title.
                if (settingEntity == null) {
                    i_2.l("mDocument");
                    throw null;
                }
                String title = settingEntity.getTitle();
                i_2.c(title);
                // The document title names the adapter, which renders whatever the web view
                // currently holds.
                PrintDocumentAdapter createPrintDocumentAdapter = webView.createPrintDocumentAdapter(title);
                i_2.e(createPrintDocumentAdapter, "document_detail_wv.creat\u2026dapter(mDocument.title!!)");
                if (printManager != null) {
                    // mDocument is read a second time here, so it is null-checked again before its
                    // title names the print job.
                    SettingEntity settingEntity2 = documentDetailActivity.mDocument;
                    if (settingEntity2 != null) {
                        String title2 = settingEntity2.getTitle();
                        i_2.c(title2);
                        // An empty PrintAttributes builder sets no attributes, leaving those
                        // choices to the system print flow.
                        printManager.print(title2, createPrintDocumentAdapter, new PrintAttributes.Builder().build());
                        return;
                    }
                    i_2.l("mDocument");
                    throw null;
                }
                return;
            case 2:
                ExcursionActivity excursionActivity = (ExcursionActivity) target;
                int startIndex = ExcursionActivity.START_INDEX;
                i_2.f(excursionActivity, "this$0");
                CustomEditText customEditText = (CustomEditText) excursionActivity.findCachedView(ViewIds.excursion_edt_parent_name);
                i_2.e(customEditText, "excursion_edt_parent_name");
                // Checks run in order: parent name, then child name, then signature. The first
                // failure shows its message and returns, so each click reports at most one
                // problem.
                if (UiUtils.validateRequired(customEditText)) {
                    int childNameId = ViewIds.excursion_edt_child_name;
                    CharSequence childName = ((CustomEditText) excursionActivity.findCachedView(childNameId)).getText();
                    // Example: empty child text sets childNameMissing to 1, which puts the error
                    // on the child field and moves focus there.
                    if (childName == null || childName.length() == 0) {
                        childNameMissing = 1;
                    }
                    if (childNameMissing != 0) {
                        ((CustomEditText) excursionActivity.findCachedView(childNameId)).setError(excursionActivity.getString(R.string.please_select_a_child));
                        ((CustomEditText) excursionActivity.findCachedView(childNameId)).requestFocus();
                        return;
                    } else if (((SignatureView) excursionActivity.findCachedView(ViewIds.excursion_signature_view_parent)).isSignatureEmpty()) {
                        excursionActivity.showMessageRes(R.string.must_sign_signature);
                        return;
                    } else {
                        // Loading is shown before the upload starts, so the user sees progress
                        // while the signature bitmap is sent.
                        excursionActivity.showLoading();
                        // The bitmap is kept in a Ref so the upload callback is handed the same
                        // bitmap object that was uploaded.
                        kotlin.jvm.internal.Ref.ObjectRef<Bitmap> signatureRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                        Bitmap signatureBitmap = ((SignatureView) excursionActivity.findCachedView(ViewIds.excursion_signature_view_parent)).getSignaturePad().getSignatureBitmap();
                        signatureRef.element = signatureBitmap;
                        i_2.c(signatureBitmap);
                        ApiCalls.uploadSignatureBitmap(excursionActivity, signatureBitmap, new ExcursionUploadCallback(signatureRef, excursionActivity));
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Only dismisses the dialog; the owner must be an AlertDialog.
                Dialog dialog = (AlertDialog) target;
                int defaultFilterIndex = ReportFragment.DEFAULT_FILTER_INDEX;
                dialog.dismiss();
                return;
            case 4:
                SettingFragment settingFragment = (SettingFragment) target;
                int settingDefault = SettingFragment.DEFAULT_ZERO;
                i_2.f(settingFragment, "this$0");
                Context activityOrThrow = settingFragment.getActivityOrThrow();
                // Opens PreviewActivity for a remote media address, marked as not local, with 0 in
                // the media_post extra.
                Intent intent = new Intent(activityOrThrow, PreviewActivity.class);
                intent.putExtra("intent_preview_media", "https://youtu.be/-975vDzwg70");
                intent.putExtra("intent_preview_is_local", false);
                intent.putExtra("intent_preview_media_post", 0);
                activityOrThrow.startActivity(intent);
                return;
            case 5:
                MelnoNexActivity melnoNexActivity = (MelnoNexActivity) target;
                int defaultIndex = MelnoNexActivity.defaultIndex;
                i_2.f(melnoNexActivity, "this$0");
                // The localized statement title names both the print adapter and the print job.
                String string = melnoNexActivity.getString(R.string.statement_invoices);
                i_2.e(string, "getString(R.string.statement_invoices)");
                Context context2 = melnoNexActivity.baseContext;
                PrintManager printManager2 = (PrintManager) (context2 != null ? context2.getSystemService("print") : null);
                PrintDocumentAdapter createPrintDocumentAdapter2 = ((WebView) melnoNexActivity.findCachedView(ViewIds.statement_invoices_view_wv)).createPrintDocumentAdapter(string);
                i_2.e(createPrintDocumentAdapter2, "statement_invoices_view_\u2026ocumentAdapter(printName)");
                // Without a print service the click does nothing further.
                if (printManager2 != null) {
                    printManager2.print(string, createPrintDocumentAdapter2, new PrintAttributes.Builder().build());
                    return;
                }
                return;
            case 6:
                UploadActivity uploadActivity = (UploadActivity) target;
                int uploadDefault = UploadActivity.DEFAULT_ZERO;
                i_2.f(uploadActivity, "this$0");
                // Opens PriviTixActivity with extras saying the request comes from upload and
                // whether uploadActivity is extending. The result returns to uploadActivity under
                // request code 101.
                Intent intent2 = new Intent(uploadActivity, PriviTixActivity.class);
                intent2.putExtra("intent_media_from_upload", true);
                intent2.putExtra("intent_media_extend", uploadActivity.isExtending);
                uploadActivity.startActivityForResult(intent2, 101);
                return;
            default:
                com.google.android.exoplayer2.ui.e0_2 controlsManager = (com.google.android.exoplayer2.ui.e0_2) target;
                // g() runs on every click in this branch, before the id check, even when the id
                // matches neither button.
                controlsManager.g();
                ValueAnimator animator;
                // The show and hide buttons each start their own animator; clicks from any other
                // view return without starting one.
                if (view.getId() == com.google.android.exoplayer2.ui.k_2.exo_overflow_show) {
                    animator = controlsManager.q;
                } else {
                    if (view.getId() != com.google.android.exoplayer2.ui.k_2.exo_overflow_hide) {
                        return;
                    }
                    animator = controlsManager.r;
                }
                animator.start();
                return;
        }
    }
}
