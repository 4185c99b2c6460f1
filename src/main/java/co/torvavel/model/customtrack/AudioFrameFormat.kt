package co.torvavel.model.customtrack

/**
 * Supported formats for audio frames.
 */
data class AudioFrameFormat(
    /**
     * The number of bits per sample (raw PCM, so generally 16).
     */
    val bitsPerSample: Int,
    /**
     * The audio sample rate in Hz.
     */
    val sampleRateHz: Int,
    /**
     * The number of channels in the audio data.
     */
    val channelCount: Int
)
