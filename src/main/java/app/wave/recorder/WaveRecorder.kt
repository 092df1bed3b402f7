/*
 * Records from audioRecorder into the file at filePath and can report each buffer's peak sample to
 * amplitudeListener. audioRecorder must be set and isRecording must be true before
 * writeAudioDataToStorage runs. Setting isRecording to false ends the loop, which then closes the
 * file and releases any noiseSuppressor.
 */
package app.wave.recorder

import android.media.AudioRecord
import android.media.audiofx.NoiseSuppressor

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WaveRecorder(@JvmField val filePath: String) {

    @JvmField val waveConfig = WaveConfig()
    @JvmField var noiseSuppressor: NoiseSuppressor? = null
    @JvmField var isRecording = false

    @JvmField var amplitudeListener: ((Int) -> Unit)? = null
    @JvmField var noiseSuppressionEnabled = false
    var isStarted = false
    lateinit var audioRecorder: AudioRecord

    suspend fun writeAudioDataToStorage() {
        // The buffer uses the platform's minimum size for the configured rate, channels and
        // encoding.
        val bufferSize = AudioRecord.getMinBufferSize(waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding)
        val pcmData = ByteArray(bufferSize)
        val file = FileOutputStream(File(filePath))
        while (isRecording) {
            // Only a read returning ERROR_INVALID_OPERATION skips the write; the loop keeps
            // polling isRecording.
            if (AudioRecord.ERROR_INVALID_OPERATION != audioRecorder.read(pcmData, 0, pcmData.size)) {
                file.write(pcmData)
                amplitudeListener?.let {
                    // withContext suspends the read loop until the listener returns, and the
                    // listener runs on the Default dispatcher.
                    withContext(Dispatchers.Default) {
                        // Reports the peak 16-bit little-endian sample of this buffer
                        val shortArray = ShortArray(pcmData.size / 2)
                        val byteBuffer = ByteBuffer.wrap(pcmData)
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        byteBuffer.asShortBuffer().get(shortArray)
                        // maxOrNull takes the largest signed sample; an empty buffer yields 0.
                        val amplitude = shortArray.maxOrNull()?.toInt() ?: 0
                        it.invoke(amplitude)
                    }
                }
            }
        }
        file.close()
        noiseSuppressor?.release()
    }
}
