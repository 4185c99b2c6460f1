package co.torvavel.model

import kotlinx.serialization.Serializable

/** The local subscription state of a participant's track. */
@Serializable
enum class TrackSubscriptionState {
    subscribed,
    staged,
    unsubscribed,
}
