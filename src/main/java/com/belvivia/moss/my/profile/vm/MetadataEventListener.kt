/*
 * Listens on a relay subscription for metadata events and folds those of one user into that User.
 * A matching event's JSON content is parsed into AccountMetadata, six profile fields are copied
 * onto the user, and the user is marked logged in. If the event is the one the view model last
 * published, a success state and toast follow. onOk and onEOSE do nothing.
 */
package com.belvivia.moss.my.profile.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.hjq.toast.Toaster
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

class MetadataEventListener(
    private val user: User?,
    private val viewModel: MyProfileViewModel
) : SubscriptionListener {
    override fun onOk(id: String) {}

    override fun onEvent(relay: String, event: Event, subscriptionId: String) {
        // With no user there is nothing to match against, so every event is dropped, and events
        // from other pubkeys are ignored as well.
        val user = this.user ?: return
        if (user.pubkey == event.pubkey) {
            (try {
                // A parse failure is logged and yields null, and any null result skips the update
                // entirely.
                MoshiUtil.moshiBuild.adapter<AccountMetadata>(AccountMetadataToken().type).fromJson(event.content)
            } catch (e: Exception) {
                L.e(e)
                null
            })?.let { metadata ->
                user.apply {
                    this.name = metadata.name
                    this.displayName = metadata.displayName
                    this.about = metadata.about
                    this.picture = metadata.picture
                    this.location = metadata.location
                    this.gender = metadata.gender
                }
                UserManager.markLoggedIn(user)
                if (viewModel.pendingEventId == event.id) {
                    // Cleared before launching, so a later delivery of the same event id, such as
                    // from another relay, no longer matches and cannot emit or toast twice.
                    viewModel.pendingEventId = null
                    viewModel.viewModelScope.launch {
                        ProfileUpdateSuccessEmitter(viewModel, user).emit()
                    }
                }
            }
        }
    }

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) {
        // A close without a reason is treated as a network failure; closes that carry a reason
        // stay silent.
        if (reason.isEmpty()) {
            Toaster.show(R.string.toast_network_error)
        }
    }

    override fun onEOSE(relay: String, subscriptionId: String) {}
}
