/*
 * A stateless marker update that is also a SubscriptionStateUpdate, with one shared
 * Subscribed<Any> instance kept in its companion.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import kotlinx.serialization.Serializable

@Serializable
internal class Subscribed<T> : Update<T>, SubscriptionStateUpdate {
    companion object {
        internal val INSTANCE = Subscribed<Any>()
    }
}
