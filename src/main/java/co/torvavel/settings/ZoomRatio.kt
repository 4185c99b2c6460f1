/*
 * Serializable update carrying an optional, mutable zoom ratio, null when unset.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
public data class ZoomRatio(
    public var zoomRatio: Double? = null
) : Update<ZoomRatio>
