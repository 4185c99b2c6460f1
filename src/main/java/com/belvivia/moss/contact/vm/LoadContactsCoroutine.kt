package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.sdk.model.schema.Contact
import app.repo.ContactRepo

/**
 * Collects the contact stream until the coroutine is cancelled, with errors routed to
 * LoadErrorContinuation.
 */
internal suspend fun LoadContactsCoroutine(
    viewModel: ContactListVM,
    keyword: String,
    contacts: ArrayList<Contact>
) {
    ContactRepo.observeContacts()
        .catchError(LoadErrorContinuation(viewModel))
        .collect(ContactListCollector(keyword, viewModel, contacts))
}
