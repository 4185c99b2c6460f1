/*
 * Feeds metadata states into GroupManageStateCollector until collection ends.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.contact.group.vm.GroupMetadataViewModel

internal suspend fun GroupManageActivity.collectMetadataStates() {
    (viewModel as GroupMetadataViewModel).metadataState.collect(GroupManageStateCollector(this))
}
