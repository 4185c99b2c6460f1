/*
 * Turns the blocked contacts list into list items headed by the given header. An empty list
 * becomes the header plus an empty-blocklist placeholder, emitted directly. If every contact
 * already has a Latin name, the view model builds the list itself. Otherwise the names go to
 * contactOrderSuspend for ordering on the IO dispatcher, with errors routed to
 * UpdateBlocksErrorHandler and results to ContactBlockCollector.
 */
package com.belvivia.moss.contact.vm

import app.contact.join.contactOrderSuspend
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.req.ContactOrder
import com.belvivia.moss.sdk.model.res.ContactOrderRes
import com.belvivia.moss.sdk.util.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import orzs.faawt.ckj_20260322175801.R

internal class ContactHeaderCollector(
    private val header: HeaderItem,
    private val viewModel: ContactListVM
) : FlowCollector<List<ContactItemDto>> {

    override suspend fun emit(value: List<ContactItemDto>) {
        // Builds one single-entry map per contact, from pubkey to display name. A contact without
        // a pubkey gives an empty map but keeps its position in the list.
        val orderMapList = value.map { c ->
            return@map mutableMapOf<String, String>().apply {
                c.pubkey?.let { pk -> this[pk] = c.showName }
            }
        }

        if (value.isEmpty()){
            val list = mutableListOf<Any>(header).apply {
                androidx.databinding.UiHelpers.addEmptyItem(R.string.empty_list_blocklist, this)
            }
            viewModel.eventChannel.emit(UiState.Success(list))
            return
        }

        if (value.none { it.nameLatin.isNullOrEmpty() }) {
            viewModel.contactList(
                value,
                listOf(header)
            )
        } else {
            contactOrderSuspend(Language.getCurrentLanguage().value, ContactOrder(orderMapList))
                .flowOn(Dispatchers.IO)
                .catchErrors(UpdateBlocksErrorHandler(viewModel, value, header))
                .collect(ContactBlockCollector<ContactOrderRes>(value, viewModel, header))
        }


    }
}
