/*
 * Serializable update carrying an optional, mutable integer width, null by default.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
public data class Width(
    public var width: Int? = null
) : Update<Width>
