package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.res.ContactOrderRes
import kotlinx.coroutines.flow.FlowCollector
import app.repo.ContactRepo

/**
 * Applies each server contact-order reply to the local contact records, then reloads the list
 * headers for the same keyword.
 */
internal class ContactOrderCollector(
    private val keyword: String,
    private val viewModel: ContactListVM
) : FlowCollector<ContactOrderRes> {

    override suspend fun emit(value: ContactOrderRes) {
        // A reply whose contacts is null changes nothing and triggers no header reload.
        value.contacts?.let {
            // Each pubkey/name pair becomes a contact record, written on the database executor
            ContactRepo.updateContactRecord(it) {
                viewModel.loadHeaders(keyword)
            }
        }
    }
}
