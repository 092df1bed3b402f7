/*
 * Runnable that runs one of three jobs chosen by kind, with first and second holding that job's
 * inputs under the types it casts them to. Kind 0 turns a ReflectionDetailFragment's reflection
 * into titled sections, binds them to the detail list fully expanded and hides loading. Kind 1,
 * under the codec callback's lock, counts down pending flushes and on the last one flushes the
 * callback and restarts the codec, reporting failures through setError. Any other kind packs a
 * barcode capture into a scan-result Intent, optionally saving the frame as a JPEG, sets it as the
 * activity's result and then calls scanner.a().
 */
package app.reflection2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaCodec;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.home.TimelineInfoAdapter;
import app.menu2.TreeParent;
import app.resources2.ViewIds;
import app.ui.RecyclerDivider;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.RawImageData;
import com.journeyapps.barcodescanner.a_2$a;

import codec.MediaCodecCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import scanner.CaptureResult;
import scanner.SourceFrame;

import app.config.NavigatorHolder;

public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run(): 0 and 1 are the named cases, and every other value takes the
     * default barcode branch.
     */
    public final int kind;
    /**
     * Inputs whose meaning depends on kind; run() casts them without checks, so a pair that does
     * not match its kind fails with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public BackgroundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        List<String> item;
        switch (this.kind) {
            default:
                a_2$a callback = (a_2$a) this.first;
                CaptureResult rawResult = (CaptureResult) this.second;
                com.journeyapps.barcodescanner.a_2 scanner = callback.this$0;
                Activity activity = scanner.a;
                String barcodeImagePath = null;
                // The frame is saved only when the scanner's d flag is set; otherwise
                // barcodeImagePath stays null and no image path extra is added.
                if (scanner.d) {
                    SourceFrame source = rawResult.sourceData;
                    RawImageData plane = source.frame;
                    Rect rect = new Rect(0, 0, plane.getWidth(), plane.getHeight());
                    YuvImage yuv = new YuvImage(plane.getData(), source.imageFormat, plane.getWidth(), plane.getHeight(), null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The raw YUV frame is first compressed to an in-memory JPEG at quality 90 so
                    // that BitmapFactory can decode it into a Bitmap.
                    yuv.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves each dimension on decode, e.g. a 1280x720 frame
                    // becomes a 640x360 bitmap.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    int rotation = source.rotation;
                    Bitmap finalBitmap = bitmap;
                    // Applies the frame's rotation in degrees, e.g. 90 turns a 640x360 bitmap into
                    // 360x640; at 0 the decoded bitmap is kept as is.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float) rotation);
                        Bitmap barcodeBitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        finalBitmap = barcodeBitmap1;
                    }

                    // Writes the bitmap to a uniquely named temp JPEG in the activity's cache
                    // directory; on IOException the failure is only logged and the path stays
                    // null, so the intent just lacks the image path extra.
                    try {
                        File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());

                        FileOutputStream fileOutputStream = new FileOutputStream(file);

                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        barcodeImagePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        Log.w("a", "Unable to create temporary file and store bitmap! " + e);
                    }
                }

                // Copies the decoded barcode and its metadata into the result intent
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", rawResult.decodeResult.getText());
                Result result = rawResult.decodeResult;
                intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
                byte[] rawBytes = result.getRawBytes();
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map metadata = result.getResultMetadata();
                if (metadata != null) {
                    ResultMetadataType extensionKey = ResultMetadataType.UPC_EAN_EXTENSION;
                    if (metadata.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
                    }
                    // Each metadata value is cast to the type read back here; a missing key yields
                    // null and its extra is skipped.
                    Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String errorCorrectionLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    Iterable byteSegments = (Iterable) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Segments become numbered extras starting at 0, e.g. two segments give
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        int segmentIndex = 0;
                        for (byte[] segment : (Iterable<byte[]>) byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                            segmentIndex++;
                        }
                    }
                }
                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath);
                }

                // Result code -1 is Activity.RESULT_OK; the result is set before scanner.a() is
                // called.
                activity.setResult(-1, intent);
                scanner.a();
                break;
            case 1: {
                MediaCodecCallback codecCallback = (MediaCodecCallback) this.first;
                MediaCodec codec = (MediaCodec) this.second;

                // Every path through this case ends in a return while holding the callback's lock,
                // so it never falls through into case 0; when the callback is shut down nothing
                // changes.
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        // Each run consumes one pending flush and only the run that brings the
                        // count to exactly 0 acts, e.g. with 2 pending the first run leaves 1 and
                        // returns, the second reaches 0.
                        long pending = codecCallback.pendingFlushCount -= 1L;
                        if (pending <= 0L) {
                            IllegalStateException error;
                            // A count below zero means more runs than recorded pending flushes,
                            // and is reported as an IllegalStateException.
                            if (pending < 0L) {
                                error = new IllegalStateException();
                            } else {
                                // At zero the callback is flushed and then, if a codec was given,
                                // the codec is started again; with a null codec only the flush
                                // happens.
                                codecCallback.flush();
                                if (codec == null) {
                                    return;
                                }
                                try {
                                    codec.start();
                                    return;
                                } catch (IllegalStateException e) {
                                    error = e;
                                } catch (Exception e) {
                                    error = new IllegalStateException(e);
                                }
                            }
                            codecCallback.setError(error);
                        }
                    }
                    return;
                }
            }
            case 0:
                ReflectionDetailFragment ob = (ReflectionDetailFragment) this.first;
                ReflectionEntity reflection = (ReflectionEntity) this.second;
                int i = ReflectionDetailFragment.DEFAULT_VALUE;

                // Sections follow a fixed order (tag_learning, boomerang_title, upload_nqs,
                // tagging_theorists, qld_kindergarten_outcome, mtop_outcomes titles) and any null
                // or empty list is skipped, so a reflection with only NQS and theorist entries
                // yields two sections.
                final ArrayList list = new ArrayList();

                item = reflection.getOutcomes();
                if (item != null && !item.isEmpty()) {
                    String title = ob.getString(R.string.tag_learning);

                    list.add(NavigatorHolder.Navigator.buildSection(title, "", item));
                }

                item = reflection.getAboriginalWay();
                if (item != null && !item.isEmpty()) {
                    String boomerang = ob.getString(R.string.boomerang_title);

                    list.add(NavigatorHolder.Navigator.buildSection(boomerang, "", item));
                }

                item = reflection.getNqs();
                if (item != null && !item.isEmpty()) {
                    String title = ob.getString(R.string.upload_nqs);

                    list.add(NavigatorHolder.Navigator.buildSection(title, "", item));
                }

                item = reflection.getTheorists();
                if (item != null && !item.isEmpty()) {
                    String title = ob.getString(R.string.tagging_theorists);

                    list.add(NavigatorHolder.Navigator.buildSection(title, "", item));
                }

                item = reflection.getKindyOutcomes();
                if (item != null && !item.isEmpty()) {
                    String title = ob.getString(R.string.qld_kindergarten_outcome);

                    list.add(NavigatorHolder.Navigator.buildSection(title, "", item));
                }

                item = reflection.getMtopOutcomes();
                if (item != null && !item.isEmpty()) {
                    String title = ob.getString(R.string.mtop_outcomes);

                    list.add(NavigatorHolder.Navigator.buildSection(title, "", item));
                }

                BaseActivity ctx = ob.getActivityOrThrow();
                RecyclerView rvTimeline = (RecyclerView) ob.findCachedView(ViewIds.reflection_detail_recycler_view);
                LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);

                // Fixed size, layout manager and divider are applied only when the list view is
                // found.
                if (rvTimeline != null) {
                    rvTimeline.setHasFixedSize(true);
                    rvTimeline.setLayoutManager(linearLayoutManagerWrapper);
                    rvTimeline.addItemDecoration(new RecyclerDivider(ctx, R.drawable.divider_line));
                }

                TimelineInfoAdapter presenter = new TimelineInfoAdapter(ob.getActivityOrThrow(), list);
                ((RecyclerView) ob.findCachedView(ViewIds.reflection_detail_recycler_view)).setAdapter(presenter);

                // Every section node is expanded right after binding, so all tagged items show
                // without taps.
                for (Object treeParent : presenter.getNodes()) {
                    presenter.expandNode(treeParent);
                }

                // Loading is hidden only once the list has been bound and expanded.
                ob.hideLoading();

        }
    }
}
