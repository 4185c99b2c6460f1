/*
 * Watches the apply-friend view model's applyResult flow and passes each emitted state to a new
 * ApplyFriendResultCollector.
 */
package com.belvivia.moss.contact.add

import com.belvivia.moss.contact.add.vm.ApplyFriendVM
import kotlinx.coroutines.flow.collectLatest

class ApplyFriendFlowCollector(
    private val activity: ApplyFriendActivity,
) {
    /**
     * collectLatest cancels a handler still running when a newer state arrives, and the cast
     * throws if the activity's viewModel is not an ApplyFriendVM.
     */
    suspend fun collect() {
        (activity.viewModel as ApplyFriendVM)
            .applyResult
            .collectLatest { state ->
                ApplyFriendResultCollector(activity).collect(state)
            }
    }
}
