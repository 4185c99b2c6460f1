package co.torvavel.model.customtrack

import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

/**
 * A name used for delivering tracks to the Daily SDK and requesting them
 * afterward.
 */
@Serializable(CustomTrackNameSerializer::class)
data class CustomTrackName(val name: String)
