/*
 * Serializable update that holds an optional, mutable scale factor, where null means unset.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class Scale(
    var scale: Float? = null
) : Update<Scale>
