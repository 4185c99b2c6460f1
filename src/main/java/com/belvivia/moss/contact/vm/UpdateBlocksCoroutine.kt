package com.belvivia.moss.contact.vm

import app.repo.ContactRelationshipRepository
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.catchDBException as catchAndEmit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal class UpdateBlocksCoroutine(
    private val viewModel: ContactListVM,
    private val header: HeaderItem
) {

    /**
     * Loads the current user's block list on IO; the pubkey is null when no user is signed in.
     */
    suspend operator fun invoke() {
        ContactRelationshipRepository
            .ContactBlockListFlow(pubkey = UserManager.getCurrentUser()?.pubkey)
            .flowOn(Dispatchers.IO)
            .catchAndEmit(BlockErrorEmitter(viewModel))
            .collect(ContactHeaderCollector(header, viewModel))
    }

}
