/*
 * An update naming a subscription profile by an optional id, serialized through ProfileSerializer
 * rather than the generated serializer. The empty companion lets companion extensions be declared.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import co.torvavel.util.ProfileSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProfileSerializer::class)
data class SubscriptionProfile(
    val id: String? = null,
) : Update<SubscriptionProfile> {
    companion object
}
