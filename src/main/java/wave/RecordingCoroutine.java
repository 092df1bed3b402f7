/*
 * Adapts the start of a recording to the Function2 shape that a coroutine launcher takes: invoke
 * ignores the scope and passes the recorder, with the continuation it is given, to
 * StartRecordingContinuation.
 */
package wave;

import app.wave.recorder.StartRecordingContinuationKt;
import app.wave.recorder.WaveRecorder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block of the coroutine that starting a recording launches: it writes the recorder's audio to
 * its file and completes once recording stops and the file is closed.
 */
public final class RecordingCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WaveRecorder recorder;
    public final Continuation<?> completion;

    public RecordingCoroutine(WaveRecorder recorder, Continuation<?> completion) {
        this.recorder = recorder;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The return value passes straight back, so by Kotlin's suspend convention it is either
        // the finished result or the marker that the coroutine has suspended.
        return StartRecordingContinuationKt.StartRecordingContinuation(recorder, continuation);
    }
}
