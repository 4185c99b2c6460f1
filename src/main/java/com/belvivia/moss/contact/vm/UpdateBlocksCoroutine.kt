/*
 * Loads the current user's blocked contacts. ContactBlockListFlow fills the flow on the IO
 * dispatcher, database errors go to LoadErrorContinuation, and each emitted list goes to
 * ContactHeaderCollector for ordering and display.
 */
package com.belvivia.moss.contact.vm

import app.repo.ContactBlockListFlow
import app.repo.ContactRelationshipRepository
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.catchDBException as catchAndEmit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class UpdateBlocksCoroutine(
    private val viewModel: ContactListVM,
    private val header: HeaderItem
) {

    suspend operator fun invoke() {
        // Without a signed-in user, nothing is loaded and no state is emitted.
        val pubkey = UserManager.getCurrentUser()?.pubkey ?: return
        flow<List<ContactItemDto>> { ContactBlockListFlow(this, ContactRelationshipRepository, pubkey) }
            .flowOn(Dispatchers.IO)
            .catchAndEmit(LoadErrorContinuation(viewModel))
            .collect(ContactHeaderCollector(header, viewModel))
    }

}
