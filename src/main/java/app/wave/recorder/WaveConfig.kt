package app.wave.recorder

import android.media.AudioFormat

/**
 * How [WaveRecorder] records: sample rate in Hz, the channel mask (mono is written as one channel
 * in the WAV header, any other mask as two) and the PCM encoding.
 */
class WaveConfig(
    @JvmField val sampleRate: Int = 16000,
    @JvmField val channels: Int = AudioFormat.CHANNEL_IN_MONO,
    @JvmField val audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
)
