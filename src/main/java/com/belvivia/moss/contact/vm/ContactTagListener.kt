package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.schema.ContactTag
import va.ContactTagListener as ContactTagListenerBase

class ContactTagListener(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val targetId: String) : ContactTagListenerBase {
    override fun onCreated(data: Any) {
        val contactTag = data as ContactTag
    }

    override fun onUpdated(data: Any) {
        val contactTag = data as ContactTag
    }

    /**
     * Only a tag change for targetId marks slot 2 ready. The other callbacks change nothing.
     */
    override fun onTagsChanged(pubkey: String, rtTagList: List<*>) {
        if(pubkey == targetId) {
            viewModel.pubkey.replace(2, true)
            viewModel.notifyIfAllReady()
        }
    }

    override fun onRemoved(data: Any) {
        val contactTag = data as ContactTag
    }
}
