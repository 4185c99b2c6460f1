package com.belvivia.moss.contact.group

import com.belvivia.moss.contact.group.vm.GroupInfoViewModel

/**
 * Suspends until the enclosing lifecycle scope is cancelled.
 */
internal suspend fun GroupInfoActivity.collectInfoState() {
    (viewModel as GroupInfoViewModel).operationState.collect(GroupInfoStateCollector2(this))
}
