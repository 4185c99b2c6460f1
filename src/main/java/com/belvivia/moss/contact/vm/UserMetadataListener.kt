/*
 * Watches user-metadata callbacks for one pubkey: only onUpdated does anything, and for a matching
 * pubkey it sets entry 2 of viewModel.results to true and calls notifyIfAllReady.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import contactsync.ContactListener

class UserMetadataListener(
    private val viewModel: BaseContactApplyAndExternalInfoVM,
    private val pubkey: String,
) : ContactListener {
    override fun onInserted(item: UserMetadata) {
    }

    override fun onUpdated(item: UserMetadata) {
        val userMetadata = item
        if (userMetadata.pubkey == pubkey) {
            // ContactTagListener writes the same entry 2, so a callback from either listener sets
            // it.
            viewModel.results.replace(2, true)
            BaseContactApplyAndExternalInfoVM.notifyIfAllReady(viewModel)
        }
    }

    override fun onContactItem(dto: ContactItemDto) {

    }

    override fun onDeleted(item: UserMetadata) {
    }

}
