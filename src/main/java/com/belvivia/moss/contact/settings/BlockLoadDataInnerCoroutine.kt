/*
 * Sends every uiState value of the popup's BlockViewModel to a BlockStateCollector; the cast
 * throws if the popup holds another view model type.
 */
package com.belvivia.moss.contact.settings

import com.belvivia.moss.contact.settings.vm.BlockViewModel

internal suspend fun loadDataInner(fragment: BlockPopUpFragment) {
    (fragment.viewModel as BlockViewModel)
        .uiState
        .collect(BlockStateCollector(fragment))
}
