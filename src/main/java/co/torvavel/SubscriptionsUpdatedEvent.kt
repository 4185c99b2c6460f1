package co.torvavel

import co.torvavel.model.ParticipantId
import co.torvavel.settings.subscription.SubscriptionSettings

/** Delivers one event to each listener it is applied to. */
internal class SubscriptionsUpdatedEvent(val subscriptions: Map<ParticipantId, SubscriptionSettings>) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onSubscriptionsUpdated(subscriptions) }
}
