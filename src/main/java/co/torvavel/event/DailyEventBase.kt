package co.torvavel.event

import co.torvavel.model.AvailableDevices
import co.torvavel.model.Participant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement

// Serializable call events, told apart in JSON by the "action" discriminator.
@Serializable
@JsonClassDiscriminator("action")
sealed class DailyEventBase {

    /**
     * A payload without "participant" still decodes, and null is passed to the visitor.
     */
    @Serializable
    @SerialName("active-speaker-changed")
    data class ActiveSpeakerChanged(
        val participant: Participant? = null,
    ) : DailyEventBase() {

        public override fun visit(visitor: DailyEventVisitor) {
            visitor.onActiveSpeakerChanged(participant)
        }
    }

    /**
     * With no default, a payload missing "from" fails to decode, while a missing "msgData" becomes
     * null.
     */
    @Serializable
    @SerialName("app-message")
    data class AppMessage(
        val msgData: JsonElement? = null,
        val from: String,
    ) : DailyEventBase() {

        public override fun visit(visitor: DailyEventVisitor) {
            visitor.onAppMessage(msgData, from)
        }
    }

    /**
     * The devices field has no default, so this event fails to decode without it.
     */
    @Serializable
    @SerialName("available-devices-updated")
    data class AvailableDevicesUpdated(
        val availableDevices: AvailableDevices,
    ) : DailyEventBase() {

        public override fun visit(visitor: DailyEventVisitor) {
            visitor.onAvailableDevicesUpdated(availableDevices)
        }
    }

    /**
     * Visit the concrete event type with the given visitor.
     */
    public abstract fun visit(visitor: DailyEventVisitor)
}
