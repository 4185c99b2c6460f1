/*
 * Serializable update to a video subscription, with optional subscription-state and
 * receive-settings updates that stay null unless set. Builder records each one through chainable
 * with-calls in any order, and build() copies both into a new instance.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import kotlinx.serialization.Serializable

@Serializable
data class VideoSubscriptionSettingsUpdate(
    val subscriptionState: Update<SubscriptionState>? = null,
    val receiveSettings: Update<VideoReceiveSettingsUpdate>? = null,
) : Update<VideoSubscriptionSettingsUpdate> {
    class Builder {
        var subscriptionState: Update<SubscriptionState>? = null
        var receiveSettings: Update<VideoReceiveSettingsUpdate>? = null

        fun withSubscriptionState(value: Update<SubscriptionState>) =
            apply { this.subscriptionState = value }

        /**
         * Boolean shortcut: true becomes Subscribed() and false becomes Unsubscribed(), which is
         * then passed to the overload above.
         */
        fun withSubscriptionState(subscribed: Boolean) =
            withSubscriptionState(if (subscribed) Subscribed() else Unsubscribed())

        fun build() = VideoSubscriptionSettingsUpdate(subscriptionState, receiveSettings)

        fun withReceiveSettings(value: Update<VideoReceiveSettingsUpdate>) =
            apply { this.receiveSettings = value }
    }
}
