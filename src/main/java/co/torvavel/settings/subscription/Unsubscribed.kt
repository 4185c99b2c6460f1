/*
 * Marks the unsubscribed state as an Update that holds no T value.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update
import kotlinx.serialization.Serializable

@Serializable
class Unsubscribed<@Suppress("UNUSED") T> : Update<T>,
    SubscriptionStateUpdate {
    companion object {
        /**
         * One shared instance, typed Any, that SubscriptionStateUpdate.from casts to the T it
         * needs.
         */
        internal val INSTANCE = Unsubscribed<Any>()
    }
}
