package co.torvavel.settings.subscription

import kotlinx.serialization.Serializable

/**
 * Video subscription state together with its receive settings.
 */
@Serializable
data class VideoSubscriptionSettings(
    val subscriptionState: SubscriptionState,
    val receiveSettings: VideoReceiveSettings,
)
