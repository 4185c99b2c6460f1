/*
 * Describes a video processor setting that is serialized polymorphically, with the subtype named
 * in a "processor" field. For example, {"processor":"backgroundBlur","strength":0.5} decodes to
 * BackgroundBlur(0.5).
 */
package co.torvavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("processor")
public sealed class DailyVideoProcessorConstraint {
    @Serializable
    @SerialName("backgroundBlur")
    public data class BackgroundBlur(val strength: Double) : DailyVideoProcessorConstraint()

    @Serializable
    @SerialName("backgroundImage")
    public data class BackgroundImage(val path: String) : DailyVideoProcessorConstraint()
}
