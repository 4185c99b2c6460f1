package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

/**
 * Updates to apply to an existing audio subscription.
 *
 * @property subscriptionState what to update the subscription state to. If `null` then don't change the setting.
 */
@Serializable
public data class AudioSubscriptionSettingsUpdate(

    @Serializable(with = UpdateSerializer::class)
    val subscriptionState: Update<SubscriptionState>? = null
): Update<AudioSubscriptionSettingsUpdate> {

    class Builder {
        /**
         * Stays null unless a withSubscriptionState overload is called, so build() then yields an
         * update that leaves the subscription state unchanged.
         */
        var subscriptionState: Update<SubscriptionState>? = null

        /** Update the subscription state */
        fun withSubscriptionState(value: Update<SubscriptionState>): Builder {
            // A later call overwrites an earlier one; the Boolean overload also lands here.
            this.subscriptionState = value
            // Returns the same builder so calls can be chained.
            return this
        }

        /**
         * Do/don't subscribe to the remote participant's audio.
         *
         * @param subscribed whether to subscribe to the participant's audio
         */
        fun withSubscriptionState(subscribed: Boolean): Builder =
            withSubscriptionState(if (subscribed) Subscribed() else Unsubscribed())

        /** Build this [AudioSubscriptionSettingsUpdate] */
        fun build(): AudioSubscriptionSettingsUpdate =
            AudioSubscriptionSettingsUpdate(subscriptionState)
    }
}
