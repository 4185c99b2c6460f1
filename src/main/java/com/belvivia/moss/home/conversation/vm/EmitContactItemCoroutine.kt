package com.belvivia.moss.home.conversation.vm

import app.repo.ContactRepo
import com.belvivia.moss.base.util.catchApiHttpException as catchError

class EmitContactItemCoroutine constructor(

    private val contactId: String,

    private val viewModel: ConversationViewModel

) {

    suspend fun run() {

        // Errors from the observed flow are routed to the error lambda before collection, and each
        // emitted item becomes UI state.
        ContactRepo.observeContactItem(contactId).catchError(EmitContactItemErrorLambda()).collect(

            ContactListCollector(viewModel)

        )

    }
}
