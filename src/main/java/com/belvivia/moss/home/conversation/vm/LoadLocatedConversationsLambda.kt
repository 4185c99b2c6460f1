/*
 * Observes the team conversation's messages that match the query and feeds each emitted list to
 * TeamMessagesCollector. Errors from the flow go to LocatedConversationsError instead, and the
 * call suspends for as long as collection runs.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.util.FlowUtils
import app.repo.ConversationRepository

internal class LoadLocatedConversationsLambda(
    viewModel: TeamVM,
    query: String
) {
    private val viewModel: TeamVM = viewModel
    private val query: String = query

    suspend operator fun invoke() {
        val flow = FlowUtils.withErrorHandler(
            ConversationRepository.instance.observeMessages(viewModel.conversation, query),
            { LocatedConversationsError(viewModel).run(it) }
        )
        flow.collect(TeamMessagesCollector(viewModel))
    }
}
