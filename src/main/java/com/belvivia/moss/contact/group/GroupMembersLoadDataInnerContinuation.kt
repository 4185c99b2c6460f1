/*
 * Casts viewModel to GroupMemberVM and collects its stateFlow through MembersCollector, which
 * writes each successful list into the helper's adapter.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.contact.group.vm.GroupMemberVM
import app.contact2.MemberSelectionHelper

internal suspend fun GroupMembersActivity.collectMembers(binding: MemberSelectionHelper) {
    (viewModel as GroupMemberVM).stateFlow.collect(MembersCollector(binding))
}
