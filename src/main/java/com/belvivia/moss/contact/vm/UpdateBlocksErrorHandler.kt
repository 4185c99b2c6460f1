/*
 * Serves as the failure path of a contact-list request: it logs the HTTP error, then still emits
 * the given blocks with one header so the list is shown anyway.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

class UpdateBlocksErrorHandler(
    private val viewModel: ContactListVM,
    private val blocks: List<ContactItemDto>,
    private val header: HeaderItem,
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(error: ApiHttpException) {
        L.e(error)
        val headers = listOf(header)
        viewModel.emitContactList(blocks, headers)
    }
}
