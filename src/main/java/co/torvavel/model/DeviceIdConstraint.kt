/*
 * Serializable constraint holding an exact device id, which is null when no exact id is given.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceIdConstraint(val exact: String? = null)
