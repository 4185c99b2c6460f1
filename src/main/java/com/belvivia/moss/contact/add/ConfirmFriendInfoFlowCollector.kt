/*
 * Watches the confirm-friend view model's infoResult flow and passes each state to a new
 * ConfirmFriendInfoCollector.
 */
package com.belvivia.moss.contact.add

import com.belvivia.moss.contact.add.vm.ConfirmFriendVM
import kotlinx.coroutines.flow.collectLatest

class ConfirmFriendInfoFlowCollector (
    private val activity: ConfirmFriendActivity,
) {
    /**
     * collectLatest drops an unfinished handler when a newer state arrives, and the cast throws if
     * the viewModel is not a ConfirmFriendVM.
     */
    suspend fun collect() {
        (activity.viewModel as ConfirmFriendVM)
            .infoResult
            .collectLatest { state ->
                ConfirmFriendInfoCollector(activity).collect(state)
            }

    }
}
