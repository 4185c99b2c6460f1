/*
 * Holds optional enabled flags for remote microphone, camera and screen share; each flag defaults
 * to null.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteInputsEnabledUpdate(
    val microphone: Boolean? = null,
    val camera: Boolean? = null,
    val screenShare: Boolean? = null
)
