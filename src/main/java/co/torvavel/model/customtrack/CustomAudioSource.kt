package co.torvavel.model.customtrack

/**
 * An app-provided audio source for a custom audio track. The call client attaches a frame consumer
 * when the track is added and detaches it when the track is released; the source sends its frames
 * to the consumer attached at that time.
 */
abstract class CustomAudioSource {
    abstract fun attachFrameConsumer(consumer: CustomAudioFrameConsumer)
    abstract fun detachFrameConsumer()
}
