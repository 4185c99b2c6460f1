/*
 * Turns each SubscriptionState value into one shared Update instance for that state.
 */
package co.torvavel.settings.subscription

import co.torvavel.settings.Update

sealed interface SubscriptionStateUpdate {
    companion object {
        @JvmStatic
        fun <T> from(value: SubscriptionState): Update<T> =
            when (value) {
                SubscriptionState.subscribed -> @Suppress("UNCHECKED_CAST") (Subscribed.INSTANCE as Update<T>)
                SubscriptionState.staged -> @Suppress("UNCHECKED_CAST") (Staged.INSTANCE as Update<T>)
                SubscriptionState.unsubscribed -> @Suppress("UNCHECKED_CAST") (Unsubscribed.INSTANCE as Update<T>)
            }
    }
}
