package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Data representing a device id update.
 * @param id The device id.
 */
@Serializable
data class Device(val id: String? = null): Update<Device>
