/*
 * Refreshes search data along one of two exclusive paths. When forceRefreshBlockList is true, it
 * runs the runner with SwitchValueSupplier(8). It then builds a flow on Dispatchers.IO for the
 * current user's block list, routes DBException to loadErrorHandler and sends emissions to
 * SearchContactCollector for storage. Otherwise it calls fixSearchContacts and then runs the
 * runner with SwitchValueSupplier(9).
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchDBException as withErrorHandler
import app.repo.ContactBlockListFlow
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import kotlinx.coroutines.flow.flow
import com.belvivia.moss.moments.util.SwitchValueSupplier
import com.belvivia.moss.sdk.repo.search.ConversationSearch
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import app.repo.ContactRelationshipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun loadSearchData(forceRefreshBlockList: Boolean) {
    if (forceRefreshBlockList) {
        SearchExecutorHolder.runner.execute(
            SwitchValueSupplier(8)
        )
        val user = UserManager.getCurrentUser()
        val pubkey = user?.pubkey
        // ContactBlockListFlow receives this flow's collector only when pubkey is non-null. With
        // no current user, the body does nothing and the flow completes without emitting.
        flow<List<ContactItemDto>> { pubkey?.let { ContactBlockListFlow(this, ContactRelationshipRepository, it) } }
            .flowOn(Dispatchers.IO)
            .withErrorHandler(::loadErrorHandler)
            .collect(SearchContactCollector)
        // Returning here keeps the forced path from also running fixSearchContacts and supplier 9.
        return
    }
    SearchContactRepo.fixSearchContacts()
    SearchExecutorHolder.runner.execute(
        SwitchValueSupplier(9)
    )

}
