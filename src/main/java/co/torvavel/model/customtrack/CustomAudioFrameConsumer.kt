package co.torvavel.model.customtrack

/**
 * Receives custom audio frames pushed as 16-bit PCM samples.
 */
abstract class CustomAudioFrameConsumer {
    /**
     * Pushes an audio frame of 16-bit PCM samples.
     * @param format the format of the data being delivered.
     * @param frame a block of data to pull samples from.
     */
    fun sendFrame(format: AudioFrameFormat, frame: ShortArray) {
        // Covers the whole array: start is 0 and lenShorts is frame.size, so a 960-short array
        // sends all 960 samples.
        sendFrame(format, frame, 0, frame.size)
    }

    /**
     * Pushes an audio frame of 16-bit PCM samples.
     * @param format the format of the data being delivered.
     * @param frame a block of data to pull samples from.
     * @param start the first index inside frame to use.
     * @param lenShorts the number of shorts to include, starting at index start.
     */
    abstract fun sendFrame(format: AudioFrameFormat, frame: ShortArray, start: Int, lenShorts: Int)
}
