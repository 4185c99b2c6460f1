package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

/** The subscription state to request for a participant's media. */
@Serializable
enum class SubscriptionState {
    subscribed,
    staged,
    unsubscribed,
}
