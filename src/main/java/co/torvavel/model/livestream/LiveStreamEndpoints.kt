package co.torvavel.model.livestream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Live streaming output endpoints, told apart in JSON by the "preset" discriminator.
 */
@Serializable
@JsonClassDiscriminator("preset")
public sealed class LiveStreamEndpoints {

    /**
     * Use pre-configured endpoints, referred to by name.
     */
    @Serializable
    @SerialName("preconfigured")
    public data class Preconfigured(
        @SerialName("preConfiguredEndpoints")
        val preconfiguredEndpoints: List<String>
    ) : LiveStreamEndpoints()

    /**
     * Use specific configuration for RTMP URL endpoints.
     */
    @Serializable
    @SerialName("rtmpUrls")
    public data class RTMPUrls(
        val rtmpUrls: List<String>
    ) : LiveStreamEndpoints()
}
