/*
 * Adds a library item by scanning a barcode and looking the code up as an ISBN. The scanner opens
 * right away in initData and again from the toolbar's right button. onActivityResult turns the
 * scanner reply into a ScanResult and, when it carries contents, calls getOpenLibraryBooks on the
 * io scheduler, observed on the main thread. The lookup result arrives at onBookLoaded, which
 * fills the title, description, author and thumbnail, or clears them. It also enables the submit
 * button only for a found book. showLoading(true) reports a successful add and closes the screen.
 */
package au.com.dortelio.ui.library.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.checklist.PopupClickListener;
import app.config.UiUtils;
import app.isbn.IsbnLookupHandler;
import app.isbn.IsbnLookupPresenter;
import app.isbn.IsbnLookupView;
import app.market.ResultHandler;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;

import scanner.ScanIntentBuilder;
import scanner.ScanResult;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.Single;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schedulers.BackgroundSchedulers;

import mainthread.MainThreadSchedulers;

import io.reactivex.Scheduler;

import observers.CallbackObserver;

public final class AddLibraryItemActivity extends BaseViewModelActivity<IsbnLookupView, IsbnLookupPresenter> implements IsbnLookupView {

    /**
     * Passed as both trailing ints to loadImageUrl.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_barcode);
        ((CustomTextView)findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.add_library_item);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_add_library_item;
    }

    @Override
    public final void initData(Bundle saveBundle) {
        super.initData(saveBundle);
        this.attachView((IsbnLookupView)this);
        // The scanner is launched as soon as the screen is set up, so a scan is the first thing
        // the user sees.
        this.onRightButtonClick();
        CustomClickTextView customClickTextView=  ((CustomClickTextView)findCachedView(ViewIds.add_library_item_btn_submit));
        // The submit button's listener is set here, and its enabled state is later controlled by
        // onBookLoaded.
        customClickTextView.setOnClickListener(new PopupClickListener(2, this));

    }

    // Starts the barcode scanner with the orientation left unlocked
    @Override
    public final void onRightButtonClick() {
        ScanIntentBuilder builder = new ScanIntentBuilder(this);
        Boolean orientationLocked = Boolean.FALSE;
        HashMap extras = builder.moreExtras;
        extras.put("SCAN_ORIENTATION_LOCKED", orientationLocked);
        // A builder with no capture activity falls back to zxing's CaptureActivity.
        if (builder.captureActivity == null) {
            builder.captureActivity = CaptureActivity.class;
        }
        Class captureActivity = builder.captureActivity;
        Activity activity = builder.activity;
        Intent intent = new Intent(activity, captureActivity);
        // The action and flags are set on the intent by hand here, before the extras are copied.
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.addFlags(67108864);
        intent.addFlags(524288);
        // Copies each extra with a type-matched putExtra so the receiver reads back the same type.
        // Boxed Integer, Long, Boolean, Double and Float go through the Serializable overload.
        // Bundles, primitive arrays and String[] use their own overloads. Anything else is sent as
        // its toString(). For example, SCAN_ORIENTATION_LOCKED = Boolean.FALSE takes the Boolean
        // branch.
        for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            Serializable serializable;
            if (value instanceof Integer) {
                serializable = (Integer) value;
            } else if (value instanceof Long) {
                serializable = (Long) value;
            } else if (value instanceof Boolean) {
                serializable = (Boolean) value;
            } else if (value instanceof Double) {
                serializable = (Double) value;
            } else {
                if (!(value instanceof Float)) {
                    if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                        continue;
                    }
                    if (value instanceof int[]) {
                        intent.putExtra(key, (int[]) value);
                        continue;
                    }
                    if (value instanceof long[]) {
                        intent.putExtra(key, (long[]) value);
                        continue;
                    }
                    if (value instanceof boolean[]) {
                        intent.putExtra(key, (boolean[]) value);
                        continue;
                    }
                    if (value instanceof double[]) {
                        intent.putExtra(key, (double[]) value);
                        continue;
                    }
                    if (value instanceof float[]) {
                        intent.putExtra(key, (float[]) value);
                        continue;
                    }
                    if (value instanceof String[]) {
                        intent.putExtra(key, (String[]) value);
                        continue;
                    }
                    intent.putExtra(key, value.toString());
                    continue;
                }
                serializable = (Float) value;
            }
            intent.putExtra(key, serializable);
        }
        // builder.requestCode decides which code onActivityResult receives for this scan.
        activity.startActivityForResult(intent, builder.requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List codeTypes = ScanIntentBuilder.codeTypes;
        ScanResult scanResult = null;
        // Request code used by the barcode scanner
        if (requestCode == 49374) {
            if (resultCode == -1) {
                String scannedText = data.getStringExtra("SCAN_RESULT");
                String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
                // Integer.MIN_VALUE is the default for a missing orientation, and it is mapped to
                // a null orientation instead of a number.
                int orientationExtra = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                Integer orientation = orientationExtra == Integer.MIN_VALUE ? null : Integer.valueOf(orientationExtra);
                String errorCorrectionLevel = data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String imagePath = data.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                scanResult = new ScanResult(scannedText, formatName, rawBytes, orientation, errorCorrectionLevel, imagePath, data);
            } else {
                // A cancelled or failed scan still builds a ScanResult but with null contents, so
                // no lookup is started.
                scanResult = new ScanResult(null, null, null, null, null, null, data);
            }
        }
        if (scanResult != null) {
            String result = scanResult.contents;
            if (result != null) {
                IsbnLookupPresenter presenter = this.getPresenter();
                BaseView view = presenter.view;
                if (view != null) {
                    view.showLoading();
                }
                // The scanned text is prefixed for the lookup query. For example, a scan of
                // "12345" queries "ISBN:12345" with "details" and "json" as the other arguments.
                String query = "ISBN:".concat(result);
                Single request = new DataApiClient().rxDataApi.getOpenLibraryBooks(query, "details", "json")
                        .subscribeOn(BackgroundSchedulers.io);
                Scheduler mainThread = MainThreadSchedulers.mainThread();
                // Wraps the io-scheduled Single so its callbacks run on the main thread, where
                // onBookLoaded can update views.
                Single single = new SingleObserveOn<>(request, mainThread);
                // The success handler also gets the raw scanned code alongside the presenter.
                IsbnLookupHandler onSuccess = new IsbnLookupHandler(presenter, result);
                ResultHandler onError = new ResultHandler(1, presenter);
                single.subscribe(new CallbackObserver<>(onSuccess, onError));
                // Returning here skips the trailing super call once a lookup has been started.
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void showLoading(boolean loading) {
        // Only true has an effect: it shows library_item_added and finishes. false leaves the
        // screen as it is.
        if (loading) {
            this.showMessageRes(R.string.library_item_added);
            this.finish();
        }

    }

    @Override
    public final Class<IsbnLookupPresenter> getPresenterClass() {
        return IsbnLookupPresenter.class;
    }

    @Override
    public final void onBookLoaded(LibraryEntity library) {
        ScalingImageView thumbView;
        // A book counts as found only when it is non-null and its bib key is non-empty. Otherwise
        // the form is reset and submit is disabled, so an earlier result cannot be resubmitted
        // after a failed scan.
        if (library != null && !(library.getBibKey().length() == 0)) {
            ((CustomEditText)this.findCachedView(ViewIds.add_library_item_edt_title)).setText((CharSequence)library.getTitle());
            ((CustomEditText)this.findCachedView(ViewIds.add_library_item_edt_des)).setText((CharSequence)library.getDescription());
            ((CustomEditText)this.findCachedView(ViewIds.add_library_item_edt_author)).setText((CharSequence)library.getAuthor());
            UiUtils uiUtils = UiUtils.INSTANCE;

            thumbView = (ScalingImageView)this.findCachedView(ViewIds.add_library_item_imv_thumb);
            uiUtils.loadImageUrl(this, thumbView, library.getThumbnail(), DEFAULT_INT, DEFAULT_INT);
            ((ScalingImageView)this.findCachedView(ViewIds.add_library_item_imv_thumb)).setTag(library.getThumbnail());
            ((CustomClickTextView)this.findCachedView(ViewIds.add_library_item_btn_submit)).setTag(library.getIsbnNumber());
            ((CustomClickTextView)this.findCachedView(ViewIds.add_library_item_btn_submit)).setEnabled(true);
        } else {
            ((CustomClickTextView)this.findCachedView(ViewIds.add_library_item_btn_submit)).setEnabled(false);
            this.showMessageRes(R.string.library_item_not_found);
            ((CustomEditText)this.findCachedView(ViewIds.add_library_item_edt_title)).setText((CharSequence)"");
            ((CustomEditText)this.findCachedView(ViewIds.add_library_item_edt_des)).setText((CharSequence)"");
            ((CustomEditText)this.findCachedView(ViewIds.add_library_item_edt_author)).setText((CharSequence)"");
            thumbView = (ScalingImageView)this.findCachedView(ViewIds.add_library_item_imv_thumb);
            // Clearing the drawable removes any thumbnail left from an earlier successful lookup.
            thumbView.setImageDrawable(null);
        }

    }

    @Override
    public final View findCachedView(int id) {
        View view;
        // Lazy id-to-view cache. Lookups that find nothing are not stored and are retried on the
        // next call.
        if ((view = (View)viewCache62.get(id)) == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }

            viewCache62.put(id, found);
            view = found;
        }

        return view;
    }

    /**
     * Id-to-view cache for findCachedView.
     */
    public final LinkedHashMap viewCache62 = new LinkedHashMap();
}
