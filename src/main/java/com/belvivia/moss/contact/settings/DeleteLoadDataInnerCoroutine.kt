/*
 * Sends every uiState value of the popup's DeleteContactViewModel to a DeleteStateCollector; the
 * cast throws if the popup holds another view model type.
 */
package com.belvivia.moss.contact.settings

import com.belvivia.moss.contact.settings.vm.DeleteContactViewModel

internal suspend fun loadDataInner(fragment: DeletePopUpFragment) {
    (fragment.viewModel as DeleteContactViewModel)
        .uiState
        .collect(DeleteStateCollector(fragment))
}
