package co.torvavel.event

import co.torvavel.model.ParticipantId
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.ProfileSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@JsonClassDiscriminator("action")
@Serializable
sealed class DailyEventBase {

    /**
     * JSON object keys are strings, so profile keys go through ProfileSerializer. Participant ids
     * in SubscriptionsUpdated likewise go through PeerIdSerializer.
     */
    @SerialName("subscription-profiles-updated")
    @Serializable
    data class SubscriptionProfilesUpdated(
        val profiles: Map<@Serializable(with = ProfileSerializer::class) SubscriptionProfile, MediaSubscriptionSettings>
    ) : DailyEventBase() {
        /**
         * Each event maps to exactly one visitor callback.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onSubscriptionProfilesUpdated(
                profiles = profiles
            )
        }
    }

    @SerialName("subscriptions-updated")
    @Serializable
    data class SubscriptionsUpdated(
        val subscriptions: Map<@Serializable(with = PeerIdSerializer::class) ParticipantId, SubscriptionSettings>
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onSubscriptionsUpdated(
                subscriptions = subscriptions,
            )
        }
    }

    @SerialName("transcription-error")
    @Serializable
    data class TranscriptionError(
        val message: String
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onTranscriptionError(message)
        }
    }

}
