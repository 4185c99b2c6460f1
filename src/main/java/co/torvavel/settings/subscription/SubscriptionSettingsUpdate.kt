/*
 * Describes a change to subscription settings in which the profile and media parts are each an
 * optional Update, null by default. The class is itself an Update and a SubscriptionStateUpdate.
 * Its Builder gathers the parts one call at a time before build creates the value.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.util.ProfileSerializer
import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val profile: Update<@Serializable(with = ProfileSerializer::class) SubscriptionProfile>? = null,
    @Serializable(with = UpdateSerializer::class)
    val media: Update<MediaSubscriptionSettingsUpdate>? = null,
) : Update<SubscriptionSettingsUpdate>, SubscriptionStateUpdate {
    /**
     * Each setter returns the same Builder, so calls can be chained, and any part never set stays
     * null in the built update.
     */
    class Builder {
        private var profile: Update<SubscriptionProfile>? = null
        private var media: Update<MediaSubscriptionSettingsUpdate>? = null

        fun withProfile(value: Update<SubscriptionProfile>): Builder = this.also {
            profile = value
        }

        fun withMedia(value: Update<MediaSubscriptionSettingsUpdate>): Builder = this.also {
            media = value
        }

        fun build(): SubscriptionSettingsUpdate {
            return SubscriptionSettingsUpdate(profile, media)
        }
    }
}
