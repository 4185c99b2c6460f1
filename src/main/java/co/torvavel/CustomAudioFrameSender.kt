/*
 * Forwards custom audio frames to a native audio source. Each frame is written under
 * resources.lock and only while resources.audioSource is non-null; otherwise the frame is dropped
 * without notice. The slice given by start and lenShorts, plus the format fields, go to the shared
 * context unchanged.
 */
package co.torvavel

import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.customtrack.AudioFrameFormat
import co.torvavel.model.customtrack.CustomAudioFrameConsumer

class CustomAudioFrameSender(
    val resources: CustomAudioTrackResources,
    val nativeSourceHandle: Long,
) : CustomAudioFrameConsumer() {

    override fun sendFrame(format: AudioFrameFormat, frame: ShortArray, start: Int, lenShorts: Int) {
        synchronized(resources.lock) {
            if (resources.audioSource != null) {
                CallClientSharedContext.customAudioSourceWriteFrames(
                    nativeSourceHandle,
                    frame,
                    start,
                    lenShorts,
                    format.bitsPerSample,
                    format.sampleRateHz,
                    format.channelCount
                )
            }
        }
    }
}
