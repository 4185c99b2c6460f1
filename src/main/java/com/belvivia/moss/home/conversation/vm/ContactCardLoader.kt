/*
 * Looks up conversation items for a query and one contact on the IO dispatcher, then hands each
 * item to ContactCardCollector in the caller's context.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.schema.UserMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.repo.ConversationByContactCardFlow
import app.repo.ConversationItemErrorHandler
import app.repo.ConversationRepository

private class ContactCardLoader(
    private val query: String,
    private val metadata: UserMetadata,
    private val viewModel: ConversationViewModel,
) {
    /**
     * Because catch comes after flowOn, it logs only upstream lookup errors and ends the flow
     * quietly; exceptions thrown inside the collector are not caught here.
     */
    suspend operator fun invoke() {
        flow<ConversationItemDto?> {
            // A missing pubkey is passed as an empty string rather than stopping the lookup.
            ConversationByContactCardFlow(
                ConversationRepository.instance,
                query,
                metadata.pubkey ?: ""
            ).collect(this)
        }
            .flowOn(Dispatchers.IO)
            .catch { L.e(it) }
            .collect(ContactCardCollector(viewModel, metadata))
    }
}
