/*
 * Writes a SubscriptionProfile as the string of its id and reads it back from the raw decoded
 * string, while declaring the shared UUID string descriptor.
 */
package co.torvavel.util

import co.torvavel.settings.subscription.SubscriptionProfile
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProfileSerializer : KSerializer<SubscriptionProfile> {
    override val descriptor: SerialDescriptor = UUIDSerializer.descriptor

    override fun serialize(encoder: Encoder, value: SubscriptionProfile) {
        encoder.encodeString(value.id.toString())
    }

    override fun deserialize(decoder: Decoder): SubscriptionProfile {
        // The decoded string goes to the SubscriptionProfile constructor as it is, with no UUID
        // parsing on the way.
        return SubscriptionProfile(decoder.decodeString())
    }
}
