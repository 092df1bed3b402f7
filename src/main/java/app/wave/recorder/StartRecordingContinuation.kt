package app.wave.recorder

// Body of the coroutine launched by startRecording
suspend fun StartRecordingContinuation(recorder: WaveRecorder) {
    // Suspends until isRecording turns false and the output file is closed.
    recorder.writeAudioDataToStorage()
}
