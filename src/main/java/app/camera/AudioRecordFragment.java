/*
 * Prepares an audio recording screen. initViews builds a .mp3 path named from the current time in
 * milliseconds inside the app folder, deletes any file already at that path, and creates a
 * WaveRecorder on it with noise suppression on. Each amplitude the recorder reports is appended to
 * the visualizer's sample list, which is trimmed to fit the view width and redrawn. The take
 * button is handed to a ViewClickListener. Views are found through a cache that onDestroyView
 * empties, and timing state is kept in recordStartTime, pauseTime, isRecording, timerHandler and a
 * lazily built AudioTimerTask.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import app.wave.recorder.WaveRecorder;
import app.base.BaseFragment;
import app.belviren.ViewClickListener;
import app.config.MediaUtils;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.audio.RecorderVisualizerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AudioRecordFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    // Fields and Constructor
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Stays null until initViews runs.
     */
    public WaveRecorder mWaveRecorder;
    /**
     * Stays empty until initViews stores the resolved recording path.
     */
    public String audioFilePath = "";

    public AudioRecordFragment() {
        // The lazy holder builds the AudioTimerTask on first access and then returns that same
        // instance every time.
        timerTask = LazyKt.lazy(new TimerFactory());
    }

    // Instance Fields
    public long pauseTime;
    /**
     * AudioTimerTask subtracts this from the current time to get the elapsed seconds it shows.
     */
    public long recordStartTime;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * AudioTimerTask reposts itself on it.
     */
    public final Handler timerHandler = new Handler();
    public boolean isRecording;
    public final Lazy timerTask;

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Lifecycle Methods
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views from the destroyed hierarchy, so the next lookups search the new
        // view instead of returning detached views.
        this.clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio;
    }

    private final class TimerFactory extends Lambda implements Function0 {
        TimerFactory() {
            super(0);
        }

        @Override
        public final AudioTimerTask invoke() {
            return new AudioTimerTask(AudioRecordFragment.this);
        }
    }

    // View Lookups
    @Override
    public View findCachedView(int resourceId) {
        // The cache is keyed by the boxed resource id.
        View cachedView = (View) this.viewCache.get(resourceId);

        if (cachedView == null) {
            View rootView = this.getView();
            // getView is null before the view is created or after it is destroyed. Misses are not
            // cached, so a later call tries the lookup again.
            cachedView = rootView != null ? rootView.findViewById(resourceId) : null;

            if (cachedView != null) {
                this.viewCache.put(resourceId, cachedView);
            }
        }

        return cachedView;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void initViews() {
        String newFileName = System.currentTimeMillis() + ".mp3";

        NumberFormat format = new DecimalFormat("#.##");
        BaseActivity activity = this.getActivityOrThrow();
        AudioRecordFragment ref = this;
        Intrinsics.checkNotNullParameter(newFileName, "fileName");
        NumberFormat df = new DecimalFormat("#.##");

        File mFileSdCard = MediaUtils.getAppFolder(activity, false);
        String path = mFileSdCard != null ? mFileSdCard.getPath() : null;

        // Any exception while deleting a leftover file is caught and ignored, so setup goes on to
        // create the recorder regardless.
        try {
            new File(path, newFileName).delete();
        } catch (Exception e) {
            String errorMessage = e.getMessage();
        }

        Uri file = Uri.fromFile(new File(path, newFileName));
        Intrinsics.checkNotNullExpressionValue(file, "fromFile(file)");
        String recordPath = file.getPath();
        Intrinsics.checkNotNull(recordPath);
        ref.audioFilePath = recordPath;
        WaveRecorder audioRecorder = new WaveRecorder(recordPath);
        ref.mWaveRecorder = audioRecorder;
        audioRecorder.noiseSuppressionEnabled = true;
        audioRecorder.amplitudeListener = new AmplitudeListener();
        // The take button must exist in fragment_audio; a null lookup here would throw when the
        // click listener is set.
        ImageButton takeButton = (ImageButton) ref.findCachedView(ViewIds.audio_btn_take);
        takeButton.setOnClickListener(new ViewClickListener(1, ref));
    }

    final class AmplitudeListener extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object p1) {
            // The recorder delivers each amplitude as a boxed Number, which is converted to int
            // and then stored as a Float sample.
            int amplitude = ((Number) p1).intValue();
            int audioVisualizer = ViewIds.audio_visualizer;
            RecorderVisualizerView visualizer =
                    (RecorderVisualizerView) AudioRecordFragment.this.findCachedView(audioVisualizer);
            ArrayList amplitudes = visualizer.amplitudes;
            Intrinsics.checkNotNull(amplitudes);
            amplitudes.add(Float.valueOf(amplitude));
            amplitudes = visualizer.amplitudes;
            Intrinsics.checkNotNull(amplitudes);

            // Drop the oldest sample once the bars fill the view width
            if (amplitudes.size() * 2 >= visualizer.viewWidth) {
                amplitudes = visualizer.amplitudes;
                Intrinsics.checkNotNull(amplitudes);
                // Each sample uses two pixels of width. With viewWidth 600, adding the 300th
                // sample makes 600 >= 600, so index 0 is removed and the list returns to 299
                // entries.
                amplitudes.remove(0);
            }

            ((RecorderVisualizerView) AudioRecordFragment.this.findCachedView(audioVisualizer)).invalidate();
            // Returns Unit because the recorder invokes this as a Kotlin one-argument function.
            return Unit.INSTANCE;
        }

        AmplitudeListener() {
            super(1);
        }
    }
}
