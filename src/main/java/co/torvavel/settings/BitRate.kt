/*
 * Serializable, mutable, nullable bit-rate value that also implements Update for its own type.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class BitRate(
    var bitRate: Int? = null,
) : Update<BitRate>
