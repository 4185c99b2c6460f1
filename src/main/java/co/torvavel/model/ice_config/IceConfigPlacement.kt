package co.torvavel.model.ice_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where the given ice servers go relative to the default ones. */
@Serializable
enum class IceConfigPlacement {
    @SerialName("front")
    Front,
    @SerialName("back")
    Back,
    @SerialName("replace")
    Replace,
}
