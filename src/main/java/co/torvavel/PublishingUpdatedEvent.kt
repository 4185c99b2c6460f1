package co.torvavel

import co.torvavel.settings.PublishingSettings

/** Delivers one event to each listener it is applied to. */
internal class PublishingUpdatedEvent(val publishing: PublishingSettings) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onPublishingUpdated(publishing) }
}
