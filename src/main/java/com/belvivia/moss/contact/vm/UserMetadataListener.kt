package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import db.ContactListener

class UserMetadataListener(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val pubkey: String,
) : ContactListener {
    /**
     * Creation events are ignored. Only updates for the watched pubkey count.
     */
    override fun onCreated(data: Any) {
        val metadata = data as UserMetadata
    }

    override fun onUpdated(data: Any) {
        val userMetadata = data as UserMetadata
        if (userMetadata.pubkey == pubkey) {
            // Slot 2 is marked ready before notifyIfAllReady checks whether every slot is done.
            viewModel.pubkey.replace(2, true)
            viewModel.notifyIfAllReady()
        }
    }

    override fun onContactChanged(item: ContactItemDto) {

    }

    override fun onRemoved(data: Any) {
        val userMetadata = data as UserMetadata
    }

}
