/*
 * Reacts to contact-tag callbacks for one contact: only onTagsChanged does anything, and only for
 * targetId, where it sets readiness entry 2 and asks the view model to check whether all loads are
 * done.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.schema.ContactTag
import app.contact4.ContactTagListener as ContactTagListenerBase

class ContactTagListener(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val targetId: String) : ContactTagListenerBase {
    override fun onInserted(item: ContactTag) {
    }

    override fun onUpdated(item: ContactTag) {
    }

    override fun onTagsChanged(pubkey: String?, rtTagList: List<ContactTag>) {
        // A null pubkey never matches, since targetId is non-null.
        if(pubkey == targetId) {
            viewModel.results.replace(2, true)
            BaseContactApplyAndExternalInfoVM.notifyIfAllReady(viewModel)
        }
    }

    override fun onDeleted(item: ContactTag) {
    }
}
