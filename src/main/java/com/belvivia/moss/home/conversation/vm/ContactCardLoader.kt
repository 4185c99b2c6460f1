package com.belvivia.moss.home.conversation.vm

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
    suspend operator fun invoke() {
        // The query runs on the IO dispatcher; the collector runs in the caller's context.
        flow(
            ConversationByContactCardFlow(
                ConversationRepository.instance,
                query,
                metadata.pubkey
            )
        )
            .catch(ConversationItemErrorHandler())
            .flowOn(Dispatchers.IO)
            .catchErrors(DbErrorLogger())
            .collect(ContactCardCollector(viewModel, metadata))
    }
}
