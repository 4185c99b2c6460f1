/*
 * Carries the stream layout for a call update; outside code sets it through the nested builder's
 * withLayout, and build then copies it into an immutable instance.
 */
package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/**
 * Streaming update settings for the call.
 *
 * @param layout Layouts for streams.
 */
@Serializable
public data class StreamingUpdateSettings
/**
 * The internal constructor leaves Builder as the only way to create this from outside the module.
 */
internal constructor(
    val layout: StreamingLayout? = null
) {
    public class Builder {
        public var layout: StreamingLayout? = null
            private set

        public fun withLayout(layout: StreamingLayout): Builder = apply { this.layout = layout }

        public fun build(): StreamingUpdateSettings {
            // If withLayout was never called, layout stays null.
            return StreamingUpdateSettings(layout = layout)
        }
    }
}
