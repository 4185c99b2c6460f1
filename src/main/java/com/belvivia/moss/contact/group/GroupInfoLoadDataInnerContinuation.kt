/*
 * Collects the view model's operationState, handing every emitted state to
 * GroupInfoOperationStateCollector.
 */
package com.belvivia.moss.contact.group


internal suspend fun GroupInfoActivity.collectInfoState() {
    viewModel.operationState.collect(GroupInfoOperationStateCollector(this))
}
