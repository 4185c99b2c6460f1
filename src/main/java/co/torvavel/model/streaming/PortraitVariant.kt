package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/** The variant of the portrait streaming layout. */
@Serializable
enum class PortraitVariant {
    vertical,
    inset,
}
