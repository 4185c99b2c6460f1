/*
 * Waits delayMillis unless it is zero, then collects the contact stream. Database errors go to
 * UpdateShowNameErrorContinuation, and each contact list goes to ShowNameOrderCollector.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.util.catchDBException as catchError
import kotlinx.coroutines.delay
import app.repo.ContactRepo

internal suspend fun UpdateShowNameCoroutine(
    delayMillis: Long,
    viewModel: ContactListVM,
    keyword: String,
    ) {
    if (delayMillis != 0L) delay(delayMillis)
    ContactRepo.observeContacts()
        .catchError(UpdateShowNameErrorContinuation(viewModel))
        .collect(ShowNameOrderCollector(keyword, viewModel))
}
