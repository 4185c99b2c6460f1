/*
 * Ends a contact save: Success leaves the screen, and Error shows its message as a toast.
 */
package com.belvivia.moss.contact.settings

import com.belvivia.moss.sdk.model.UiState

class ContactSaveResultCollector(val activity: EditContactActivity) {
    suspend fun emit(it: UiState<Boolean>) {
        // Runs for every state, Default included, so loading is hidden before any check.
        activity.hideLoading()
        if (it == UiState.Default) return
        when (it) {
            is UiState.Success -> activity.onBackPressed()
            is UiState.Error -> com.hjq.toast.Toaster.show(it.e.message)
            else -> return
        }
    }
}
