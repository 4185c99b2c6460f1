package com.belvivia.moss.contact.group


/**
 * Feeds each join state into GroupJoinStateCollector until collection ends.
 */
internal suspend fun GroupInfoActivity.collectJoinStates() {
    viewModel.joinState.collect(GroupJoinStateCollector(this))
}
