package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.home.conversation.profile.BurnTTLSettingActivity
import com.belvivia.moss.sdk.nostr.model.Event

class BurnTTLSettingListener(
    private val viewModel: BurnTTLSettingVM,
    private val activity: BurnTTLSettingActivity
) : SubscriptionListener {
    /**
     * Closes the screen only when the acknowledged id matches the view model's pubkey, ignoring
     * acknowledgements for other subscriptions.
     */
    override fun onOk(id: String) {
        if (id == viewModel.pubkey) {
            activity.finish()
        }
    }

    override fun onEvent(relay: String, event: Event, subscriptionId: String) {
    }

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) {
        val relayUrl = relay
        // Here the subscription id is compared with the pubkey; a close tied to no subscription
        // (a null id) matches nothing, as in onOk.
        if (subscriptionId != null && subscriptionId == viewModel.pubkey) {
            activity.finish()
        }
    }

    override fun onEOSE(relay: String, subscriptionId: String) {
    }
}
