/*
 * Applies group-info UI states to ConversationProfileActivity; only Success has an effect. From
 * its triple, the third list sets the title count and the selected users, the second list is
 * submitted as the helper's users, and the first flag toggles the "more members" view. Loading,
 * Error, Default and null emissions are ignored.
 */
package com.belvivia.moss.home.conversation.profile

import app.contact2.MemberSelectionHelper
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.model.ProfileUser
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class ConversationGroupInfoCollector(
    private val activity: ConversationProfileActivity,
    private val adapter: MemberSelectionHelper
) : FlowCollector<UiState<Triple<Boolean, List<ProfileUser>, List<ProfileUser>>>?> {

    override suspend fun emit(value: UiState<Triple<Boolean, List<ProfileUser>, List<ProfileUser>>>?) {
        when (value) {
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // A Success without data is dropped, and the screen keeps its previous contents.
                val data = value.data ?: return
                with(activity) {
                    // For example, with 5 selected users the title is the group detail string
                    // followed by "(5)". Tapping the action runs
                    // ConversationProfileAction(activity, 2).
                    binding.conversationProfileToolbar.setTitleAndAction(
                        getString(R.string.group_detail_title) + "(${data.third.size})",
                        { ConversationProfileAction(activity, 2).invoke() },
                        false
                    )
                    adapter.submitUsers(data.second)
                    adapter.selectedUsers = data.third
                    ViewUtils.setVisible(binding.conversationProfileMoreMember, data.first)
                    // The member list is shown when the submitted user list is not empty.
                    ViewUtils.setVisible(binding.conversationProfileMembersRecycler, data.second.isNotEmpty())
                }
            }
            is UiState.Error -> {

            }

            is UiState.Default, null -> {

            }
        }
    }

}
