/*
 * Feeds each upload state into GroupInfoStateCollector until collection ends.
 */
package com.belvivia.moss.contact.group


internal suspend fun GroupInfoActivity.collectInfoStates() {
    viewModel.uploadState.collect(GroupInfoStateCollector(this))
}
