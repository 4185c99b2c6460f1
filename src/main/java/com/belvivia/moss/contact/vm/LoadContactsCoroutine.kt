/*
 * Collects the repository's contact stream and hands each emission to a ContactListCollector built
 * with this keyword and these headers. Database errors go to LoadErrorContinuation instead.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.catchDBException as catchError
import app.repo.ContactRepo

internal suspend fun LoadContactsCoroutine(
    viewModel: ContactListVM,
    keyword: String,
    headers: List<HeaderItem>
) {
    ContactRepo.observeContacts()
        .catchError(LoadErrorContinuation(viewModel))
        .collect(ContactListCollector<Any?>(keyword, viewModel, headers))
}
