/*
 * Dispatches clicks for several screens through one listener. The constructor stores an integer
 * type and a target, and onClick switches on the type, casts the target to that branch's activity
 * or fragment and runs its action. A type that doesn't match the target's class fails with
 * ClassCastException. The actions open other activities (for result with request codes 107, 108
 * and 109), show date and time pickers, toggle a popup, start and stop a WAV audio recording, and
 * send an attendance request. Checked exceptions from the file writes propagate unchanged through
 * rethrow, since onClick can't declare them.
 */
package app.belviren;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioRecord;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ListPopupWindow;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.belviren.BelviRenActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.audio.RecorderVisualizerView;

import app.analytics.UserSession;

import app.base.BaseFragment;

import app.camera.AudioRecordFragment;

import app.childdetail.AttendanceCallback;
import app.childdetail.ChildDailyInfoFragment;
import app.childdetail.ChildDetailView;
import app.childdetail.ChildNotePresenter;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import androidx.core.content.ContextCompat;


import coroutinecontext.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import coroutines.BaseCoroutine;
import coroutines.CoroutineDebug;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutineId;
import coroutines.DefaultDispatcher;
import coroutines.StandaloneJob;

import app.help.SettingFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;


import app.mvp.BaseView;

import app.config.UiUtils;

import app.report4.ReportFragment;
import app.report4.TimeSetListener;

import app.resources2.ViewIds;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observers.CallbackObserver;

import io.reactivex.internal.operators.single.SingleObserveOn;

import schedulers.Schedulers;


import ui.KotlinIntrinsics;

import wave.RecordingCoroutine;
import app.wave.recorder.WaveConfig;
import app.wave.recorder.WaveRecorder;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values other than 0 to 6 reach the default branch.
     */
    public final int type;
    /**
     * Activity or fragment that the chosen branch casts to and acts on; it must be of that
     * branch's class.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        try {
            switch (type) {
                case 0: {
                    // Three view groups are checked in turn; a click on any other view does
                    // nothing.
                    BelviRenActivity activity = (BelviRenActivity) target;
                    if (KotlinIntrinsics.areEqual(view,
                            (CustomTextView) activity.findCachedView(ViewIds.bottle_receipt_tv_name))
                            || KotlinIntrinsics.areEqual(view,
                            (CustomEditText) activity.findCachedView(ViewIds.bottle_receipt_edt_child_name))) {
                        Intent intent = new Intent(activity, PriviTixActivity.class);
                        intent.putExtra("intent_tag_people", activity.selectedChildren);
                        intent.putExtra("intent_is_from_injury", true);
                        // The current selection and a flag set to true travel as extras; request
                        // code 107 identifies the picker's result when it returns.
                        activity.startActivityForResult(intent, 107);
                    } else if (KotlinIntrinsics.areEqual(view,
                            (CustomTextView) activity.findCachedView(ViewIds.bottle_receipt_tv_fridge_time))
                            || KotlinIntrinsics.areEqual(view,
                            (CustomEditText) activity.findCachedView(ViewIds.bottle_receipt_edt_fridge_time))) {
                        // Either the fridge-time label or its field opens the date picker, which
                        // is given the field as its target.
                        UiUtils.showDatePicker(activity,
                                (CustomEditText) activity.findCachedView(ViewIds.bottle_receipt_edt_fridge_time), null,
                                null, false, true, true, null, 784);
                    } else if (KotlinIntrinsics.areEqual(view,
                            (ImageView) activity.findCachedView(ViewIds.bottle_receipt_imv_select_child))) {
                        // Toggle the milk type popup, creating it on first use
                        if (activity.milkTypePopup == null) {
                            activity.setupMilkTypePopup();
                        }
                        // isShowing stays null only if setup left the popup null, in which case
                        // checkNotNull throws rather than continuing.
                        Boolean isShowing = null;
                        ListPopupWindow popup = activity.milkTypePopup;
                        if (popup != null) {
                            isShowing = popup.isShowing();
                        }
                        KotlinIntrinsics.checkNotNull(isShowing);
                        boolean showing = isShowing;
                        ListPopupWindow currentPopup = activity.milkTypePopup;
                        // A showing popup is dismissed and a hidden one is shown, so repeated taps
                        // alternate.
                        if (showing) {
                            if (currentPopup != null) {
                                currentPopup.dismiss();
                            }
                        } else {
                            KotlinIntrinsics.checkNotNull(currentPopup);
                            currentPopup.show();
                        }
                    }
                    return;
                }
                case 1: {
                    // The take button's selected state marks a running recording: selected means
                    // this tap stops and saves, unselected means it starts.
                    AudioRecordFragment fragment = (AudioRecordFragment) target;
                    int takeButtonId = ViewIds.audio_btn_take;
                    boolean selected = ((ImageButton) fragment.findCachedView(takeButtonId)).isSelected();
                    Handler handler = fragment.timerHandler;
                    // The same timer runnable is posted on start and removed on stop, so both must
                    // be one instance, which the Lazy returns on every getValue.
                    Lazy timerTask = fragment.timerTask;
                    if (selected) {
                        // Ignore a stop tap within one second of starting
                        if (System.currentTimeMillis() - fragment.pauseTime >= 1000L) {
                            int timerViewId = ViewIds.audio_tv_timer;
                            ((CustomTextView) fragment.findCachedView(timerViewId)).setText("00:00");
                            WaveRecorder recorder = fragment.mWaveRecorder;
                            // A null recorder means the property was never assigned; the helper
                            // throws, and throw null only satisfies the compiler.
                            if (recorder == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("mWaveRecorder");
                                throw null;
                            }
                            AudioRecord audioRecord = recorder.audioRecorder;
                            // The header is written only when the AudioRecord exists and is
                            // initialised. Otherwise the stop still resets the timer, opens the
                            // preview and resets the button.
                            if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                recorder.isRecording = false;
                                AudioRecord stoppingRecord = recorder.audioRecorder;
                                if (stoppingRecord == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("audioRecorder");
                                    throw null;
                                }
                                stoppingRecord.stop();
                                AudioRecord releasingRecord = recorder.audioRecorder;
                                if (releasingRecord == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("audioRecorder");
                                    throw null;
                                }
                                // After release() the AudioRecord reports STATE_UNINITIALIZED,
                                // which is why the start branch builds a new one on the next tap.
                                releasingRecord.release();
                                String filePath = recorder.filePath;
                                WaveConfig config = recorder.waveConfig;
                                File file = new File(filePath);
                                // The file is taken to begin with 44 bytes of header space, so the
                                // audio data is the file size minus 44. For example, an
                                // 88,244-byte file gives dataSize 88,200 and chunkSize 88,236.
                                long dataSize = new FileInputStream(file).getChannel().size() - 44;
                                // The chunk size counts everything after the first 8 bytes: the
                                // remaining 36 header bytes plus the data.
                                long chunkSize = 36 + dataSize;
                                int channelCount;
                                // 16 is AudioFormat.CHANNEL_IN_MONO; any other channel mask is
                                // written as two channels.
                                if (config.channels == 16) {
                                    channelCount = 1;
                                } else {
                                    channelCount = 2;
                                }
                                int sampleRate = config.sampleRate;
                                long sampleRateValue = sampleRate;
                                int encoding = config.audioEncoding;
                                // The condition reduces to encoding == 3,
                                // AudioFormat.ENCODING_PCM_8BIT, giving 8 bits; every other
                                // encoding is taken as 16 bits. For 44,100 Hz mono 16-bit, this is
                                // 16 * 44,100 * 1 / 8 = 88,200 bytes per second.
                                long byteRate = (encoding != 2 && encoding == 3 ? 8 : 16) * sampleRate * channelCount / 8;
                                int bitsPerSample;
                                if (encoding != 2 && encoding == 3) {
                                    bitsPerSample = 8;
                                } else {
                                    bitsPerSample = 16;
                                }
                                // 44-byte RIFF/WAVE header written over the start of the recorded file
                                byte[] header = new byte[44];
                                header[0] = (byte) 82;
                                header[1] = (byte) 73;
                                header[2] = (byte) 70;
                                header[3] = (byte) 70;
                                // Multi-byte fields are stored least significant byte first:
                                // chunkSize 88,236 (0x158AC) becomes 0xAC, 0x58, 0x01, 0x00.
                                header[4] = (byte) (int) (chunkSize & 0xffL);
                                header[5] = (byte) (int) (chunkSize >> 8 & 0xffL);
                                header[6] = (byte) (int) (chunkSize >> 16 & 0xffL);
                                header[7] = (byte) (int) (chunkSize >> 24 & 0xffL);
                                header[8] = (byte) 87;
                                header[9] = (byte) 65;
                                header[10] = (byte) 86;
                                header[11] = (byte) 69;
                                header[12] = (byte) 102;
                                header[13] = (byte) 109;
                                header[14] = (byte) 116;
                                header[15] = (byte) 32;
                                // Bytes 16 to 21 hold the format-chunk length 16 and format code
                                // 1, each little-endian.
                                header[16] = 16;
                                header[17] = 0;
                                header[18] = 0;
                                header[19] = 0;
                                header[20] = 1;
                                header[21] = 0;
                                header[22] = (byte) channelCount;
                                header[23] = 0;
                                header[24] = (byte) (int) (sampleRateValue & 0xffL);
                                header[25] = (byte) (int) (sampleRateValue >> 8 & 0xffL);
                                header[26] = (byte) (int) (sampleRateValue >> 16 & 0xffL);
                                header[27] = (byte) (int) (sampleRateValue >> 24 & 0xffL);
                                header[28] = (byte) (int) (byteRate & 0xffL);
                                header[29] = (byte) (int) (byteRate >> 8 & 0xffL);
                                header[30] = (byte) (int) (byteRate >> 16 & 0xffL);
                                header[31] = (byte) (int) (byteRate >> 24 & 0xffL);
                                // Block align is the number of bytes per sample frame; for
                                // example, 16-bit stereo gives 2 * 2 = 4.
                                header[32] = (byte) (bitsPerSample / 8 * channelCount);
                                header[33] = 0;
                                header[34] = (byte) bitsPerSample;
                                header[35] = 0;
                                header[36] = (byte) 100;
                                header[37] = (byte) 97;
                                header[38] = (byte) 116;
                                header[39] = (byte) 97;
                                // Bytes 40 to 43 take only the low 32 bits of dataSize.
                                header[40] = (byte) (int) (dataSize & 0xffL);
                                header[41] = (byte) (int) (dataSize >> 8 & 0xffL);
                                header[42] = (byte) (int) (dataSize >> 16 & 0xffL);
                                header[43] = (byte) (int) (dataSize >> 24 & 0xffL);
                                // The header overwrites the first 44 bytes in place, so the audio
                                // after them is left untouched; the file is reopened by path after
                                // the recorder was released.
                                RandomAccessFile waveFile = new RandomAccessFile(new File(filePath), "rw");
                                waveFile.seek(0L);
                                waveFile.write(header);
                                waveFile.close();
                            }
                            // Removing the timer runnable ends the elapsed-time updates started in
                            // the start branch.
                            handler.removeCallbacks((Runnable) timerTask.getValue());
                            // The preview gets fragment.audioFilePath as both data and thumbnail,
                            // marked local and with a button; its result returns under request
                            // code 108.
                            MediaEntity newMedia = new MediaEntity();
                            newMedia.setMediaType("audio");
                            newMedia.setData(fragment.audioFilePath);
                            newMedia.setThumbnail(fragment.audioFilePath);
                            ((CustomTextView) fragment.findCachedView(timerViewId)).setText(R.string.hold_for_record);
                            ComponentActivity activity = fragment.getActivityOrThrow();
                            Intent intent = new Intent(activity, PreviewActivity.class);
                            intent.putExtra("intent_preview_media", newMedia);
                            intent.putExtra("intent_preview_is_local", true);
                            intent.putExtra("intent_preview_has_button", true);
                            activity.startActivityForResult(intent, 108);
                            ((ImageButton) fragment.findCachedView(takeButtonId)).setSelected(false);
                            ImageView takeButton = (ImageButton) fragment.findCachedView(takeButtonId);
                            BaseActivity baseActivity = fragment.getActivityOrThrow();
                            takeButton.setColorFilter(ContextCompat.getColor(baseActivity, R.color.white),
                                    PorterDuff.Mode.MULTIPLY);
                            fragment.isRecording = false;
                        }
                    } else {
                        ((ImageButton) fragment.findCachedView(takeButtonId)).setSelected(true);
                        ImageView takeButton = (ImageButton) fragment.findCachedView(takeButtonId);
                        BaseActivity activity = fragment.getActivityOrThrow();
                        takeButton.setColorFilter(ContextCompat.getColor(activity, R.color.red),
                                PorterDuff.Mode.MULTIPLY);
                        fragment.isRecording = true;
                        ArrayList list = ((RecorderVisualizerView) fragment.findCachedView(ViewIds.audio_visualizer)).amplitudes;
                        KotlinIntrinsics.checkNotNull(list);
                        list.clear();
                        WaveRecorder recorder = fragment.mWaveRecorder;
                        if (recorder == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mWaveRecorder");
                            throw null;
                        }
                        AudioRecord audioRecord = recorder.audioRecorder;
                        // A new AudioRecord is built only when none exists or the old one is
                        // uninitialised, as after a stop. An initialised one is left as it is, and
                        // no second writing coroutine is launched.
                        if (!(audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED)) {
                            WaveConfig config = recorder.waveConfig;
                            int sampleRate = config.sampleRate;
                            int channels = config.channels;
                            int encoding = config.audioEncoding;
                            // Audio source 1 is MediaRecorder.AudioSource.MIC, and the buffer is
                            // the platform's minimum for this rate, channel mask and encoding.
                            AudioRecord record = recorder.audioRecorder = new AudioRecord(1, sampleRate, channels, encoding,
                                    AudioRecord.getMinBufferSize(sampleRate, channels, encoding));
                            recorder.isRecording = true;
                            record.startRecording();
                            if (recorder.noiseSuppressionEnabled) {
                                AudioRecord currentRecord = recorder.audioRecorder;
                                if (currentRecord == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("audioRecorder");
                                    throw null;
                                }
                                // A noise suppressor is attached to the new record's audio session
                                // only when the recorder has it enabled.
                                recorder.noiseSuppressor = NoiseSuppressor.create(currentRecord.getAudioSessionId());
                            }
                            // Launch the coroutine that writes the recorded audio
                            kotlinx.coroutines.scheduling.e_2 dispatcher = CoroutineDispatchers.ioDispatcher;
                            RecordingCoroutine block = new RecordingCoroutine(recorder, null);
                            CoroutineContext context;
                            // With coroutine debugging on, a fresh CoroutineId from the shared
                            // counter is added to the context.
                            if (CoroutineDebug.enabled) {
                                context = dispatcher.plus(new CoroutineId(CoroutineDebug.idCounter.incrementAndGet()));
                            } else {
                                context = dispatcher;
                            }
                            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
                            // The default dispatcher is added only when the IO dispatcher isn't it
                            // and has no continuation interceptor element.
                            CoroutineContext coroutineContext = dispatcher != defaultDispatcher
                                    && dispatcher.get(ContinuationInterceptor.Key.INSTANCE) == null
                                    ? context.plus(defaultDispatcher) : context;
                            BaseCoroutine<Unit> job = new StandaloneJob(coroutineContext, true);
                            // The parent job is initialised before start, and
                            // CoroutineStart.DEFAULT schedules the block on the context's
                            // dispatcher.
                            job.initParentJob();
                            job.start(kotlinx.coroutines.CoroutineStart.DEFAULT, job, block);
                        }
                        ((CustomTextView) fragment.findCachedView(ViewIds.audio_tv_timer)).setText("00:00");
                        // Both stamps take the start time; pauseTime is what the one-second stop
                        // guard compares against.
                        fragment.pauseTime = System.currentTimeMillis();
                        fragment.recordStartTime = System.currentTimeMillis();
                        // The first timer update runs one second after the start.
                        handler.postDelayed((Runnable) timerTask.getValue(), 1000L);
                    }
                    return;
                }
                case 2: {
                    // Sends a second attendance entry for the fragment's child, showing loading
                    // before the request.
                    ChildDailyInfoFragment fragment = (ChildDailyInfoFragment) target;
                    ChildNotePresenter presenter = fragment.getPresenter();
                    BaseActivity activity = fragment.getActivityOrThrow();
                    UserEntity child = fragment.mChild;
                    // mChild must have been assigned; otherwise the helper throws before any
                    // request is built.
                    if (child == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mChild");
                        throw null;
                    }
                    BaseView detailView = (ChildDetailView) presenter.view;
                    if (detailView != null) {
                        // Loading is shown only if the presenter still has a view attached.
                        detailView.showLoading();
                    }
                    JsonObject data = new JsonObject();
                    // Token, staff id and centre come from the current user session; only the
                    // child id comes from the fragment.
                    data.addProperty("Token", UserSession.getToken());
                    data.addProperty("StaffId", UserSession.getUserId());
                    data.addProperty("ChildId", child.getId());
                    data.addProperty("Centre", UserSession.getCentreName());
                    data.addProperty("CentreId", UserSession.getCentreId());
                    JsonObject request = new JsonObject();
                    // The response is handled by an AttendanceCallback built from the presenter,
                    // activity and child.
                    f20.d(request, "attendance", data).dataApi.addSecondEntryAttendance(request)
                            .enqueue(new AttendanceCallback(presenter, activity, child));
                    return;
                }
                case 3: {
                    MedicationFormActivity activity = (MedicationFormActivity) target;
                    // The tapped view itself is the picker's target, so this listener must only be
                    // set on an EditText, or the cast throws.
                    UiUtils.showDatePicker(activity, (EditText) view, null, null, false, true, false, null, 784);
                    return;
                }
                case 4: {
                    MessageListActivity activity = (MessageListActivity) target;
                    // The presenter sends the request and, once it succeeds, hides the button and
                    // reloads the board.
                    activity.getPresenter().markAllRead();
                    return;
                }
                case 5: {
                    ReportFragment fragment = (ReportFragment) target;
                    // The calendar starts at the current time and keeps it unless the label holds
                    // a parsable time.
                    Calendar calendar = Calendar.getInstance();
                    String text = fragment.getSytalioTextView().getText().toString();
                    // Trim characters up to and including the space from both ends
                    int end = text.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= end) {
                        // The loop trims from the left until it finds a character above 32, then
                        // trims from the right. For example, "  09:30 AM " ends with start 2 and
                        // end 9, giving "09:30 AM"; an all-blank text gives an empty string.
                        boolean isBlank = text.charAt(!startFound ? start : end) <= 32;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                                continue;
                            }
                            start++;
                            continue;
                        }
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    }
                    String trimmed = text.substring(start, end + 1);
                    if (trimmed.length() > 0) {
                        try {
                            // The pattern is 12-hour with an AM/PM marker in the US locale; text
                            // that doesn't match throws ParseException, which is ignored, so the
                            // current time stays.
                            Date date = new SimpleDateFormat("hh:mm a", Locale.US).parse(trimmed);
                            KotlinIntrinsics.checkNotNull(date);
                            calendar.setTime(date);
                        } catch (ParseException ignored) {}
                    }
                    // HOUR_OF_DAY runs 0 to 23, so "09:30 PM" opens the picker at 21 and 30; the
                    // false argument shows the dialog in 12-hour mode.
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    TimePickerDialog dialog = new TimePickerDialog(fragment.getActivityOrThrow(),
                            new TimeSetListener(calendar, fragment), hour, minute, false);
                    dialog.setTitle("Select Time");
                    dialog.show();
                    return;
                }
                case 6: {
                    BaseFragment fragment = (SettingFragment) target;
                    Context context = fragment.getActivityOrThrow();
                    // Opens the reset password screen with its flag set; no result is expected, so
                    // plain startActivity is used.
                    Intent intent = new Intent(context, ResetPasswordActivity.class);
                    intent.putExtra("intent_is_reset_password", true);
                    context.startActivity(intent);
                    return;
                }
                default: {
                    // Any type outside 0 to 6 ends here. It opens the learning outcome screen with
                    // upload type 5 and the tagged people, with the result under request code 109.
                    UploadActivity activity = (UploadActivity) target;
                    Intent intent = new Intent(activity, LearningOutcomeActivity.class);
                    intent.putExtra("intent_upload_type", 5);
                    intent.putExtra("intent_tag_people", activity.taggedPeople);
                    activity.startActivityForResult(intent, 109);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler that onClick ends
            // here.
            throw rethrow(thrown);
        }
    }

    public ViewClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked at run time, so the throwable leaves unchanged even
        // when it is a checked exception.
        throw (T) thrown;
    }
}
