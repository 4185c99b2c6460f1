package co.torvavel.settings

import kotlinx.serialization.Serializable

// torch settings update
@Serializable
data class Torch(var torch: Boolean? = null) : Update<Torch>
