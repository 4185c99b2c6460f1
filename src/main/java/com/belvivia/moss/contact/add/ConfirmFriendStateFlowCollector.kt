/*
 * Watches the confirm-friend view model's confirmResult flow and passes each state to a new
 * ConfirmFriendStateCollector.
 */
package com.belvivia.moss.contact.add

import com.belvivia.moss.contact.add.vm.ConfirmFriendVM
import kotlinx.coroutines.flow.collectLatest

class ConfirmFriendStateFlowCollector(private val activity: ConfirmFriendActivity) {
    /**
     * collectLatest cancels a handler still running on a newer emission, and the cast throws if
     * the viewModel is not a ConfirmFriendVM.
     */
    suspend fun collect() {
        (activity.viewModel as ConfirmFriendVM)
            .confirmResult
            .collectLatest { state ->
                ConfirmFriendStateCollector(activity).collect(state)
            }
    }
}
