/*
 * Observes one contact's item from ContactRepo, sends flow errors to EmitContactItemErrorLambda,
 * and forwards each item to the view model through ContactListCollector.
 */
package com.belvivia.moss.home.conversation.vm

import app.repo.ContactRepo
import com.belvivia.moss.base.util.FlowUtils

class EmitContactItemCoroutine constructor(

    private val contactId: String,

    private val viewModel: ConversationViewModel

) {

    suspend fun run() {

        // run suspends here until the observed flow ends or the calling coroutine is cancelled.
        FlowUtils.withErrorHandler(ContactRepo.observeContactItem(contactId)) { EmitContactItemErrorLambda().invoke(it) }.collect(

            ContactListCollector(viewModel)

        )

    }
}
