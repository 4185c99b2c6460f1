package com.belvivia.moss.contact.group

import com.belvivia.moss.contact.group.vm.GroupInfoViewModel

/**
 * Suspends while collecting join states until cancelled.
 */
internal suspend fun GroupInfoActivity.collectJoinStates() {
    (viewModel as GroupInfoViewModel).joinState.collect(GroupJoinStateCollector(this))
}
