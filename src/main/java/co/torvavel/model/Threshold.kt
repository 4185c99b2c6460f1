package co.torvavel.model

import kotlinx.serialization.Serializable

/** The current network quality threshold. */
@Serializable
enum class Threshold {
    good,
    low,
    veryLow,
}
