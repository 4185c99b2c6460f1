package com.belvivia.moss.contact.group

import com.belvivia.moss.contact.group.vm.GroupInfoViewModel

/**
 * Suspends while collecting upload states until cancelled.
 */
internal suspend fun GroupInfoActivity.collectInfoStates() {
    (viewModel as GroupInfoViewModel).uploadState.collect(GroupInfoStateCollector(this))
}
