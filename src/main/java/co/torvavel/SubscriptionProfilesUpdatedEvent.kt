package co.torvavel

import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile

/** Delivers one event to each listener it is applied to. */
internal class SubscriptionProfilesUpdatedEvent(val profiles: Map<SubscriptionProfile, MediaSubscriptionSettings>) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onSubscriptionProfilesUpdated(profiles) }
}
