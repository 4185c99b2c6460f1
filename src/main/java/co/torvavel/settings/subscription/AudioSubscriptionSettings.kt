package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

/**
 * A subscription to a remote participant's audio.
 *
 * @property subscriptionState whether to subscribe to a remote participant's audio
 */
@Serializable
public data class AudioSubscriptionSettings(
    val subscriptionState: SubscriptionState,
)
