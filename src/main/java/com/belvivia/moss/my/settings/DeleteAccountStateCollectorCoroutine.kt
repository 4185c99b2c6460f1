/*
 * Passes each view model state to a collector bound to this fragment.
 */
package com.belvivia.moss.my.settings

internal suspend fun DeleteAccountPopUpFragment.deleteAccountStateCollectorCoroutine() {
    viewModel.stateFlow.collect(DeleteAccountStateCollector(this))
}
