/*
 * Watches the contact relationship between this chat and the current user's pubkey and stores each
 * value on the view model through RelationshipCollector. Database errors from the flow are only
 * logged.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.FlowUtils
import app.repo.ContactRelationshipRepository

internal class QueryRelationshipLambda(
    chatID: String,
    viewModel: ConversationViewModel
) {
    private val chatID: String = chatID

    private val viewModel: ConversationViewModel = viewModel

    suspend operator fun invoke() {
        // When getCurrentUser returns null, nothing is observed.
        val currentUser = UserManager.getCurrentUser() ?: return
        val relationshipFlow = FlowUtils.withErrorHandler(
            ContactRelationshipRepository.instance.observeRelationship(chatID, currentUser.pubkey)
        ) { RelationshipErrorLambda().invoke(it) }
        relationshipFlow.collect(RelationshipCollector(viewModel))
    }
}
