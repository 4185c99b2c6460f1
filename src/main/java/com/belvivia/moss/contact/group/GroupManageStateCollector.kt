/*
 * Applies group metadata to the manage screen. On success it sets the review switch, then works
 * out whether the current user owns the group and uses that to show the owner, debug and admin
 * options. It also attaches the owner option's click handler. Loading and error states change
 * nothing.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import app.repo.GroupMemberRepo
import kotlinx.coroutines.flow.FlowCollector

internal class GroupManageStateCollector<T>(
    val activity: GroupManageActivity,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> Unit
            is UiState.Success -> {
                activity.binding.requireReviewSwitch.setChecked((state.data as GroupMetadata).requireReview)
                // The listener is attached after setChecked, so the value applied on the first
                // emission does not reach GroupManageCheckedListener.
                activity.binding.requireReviewSwitch.setOnCheckedChangeListener(GroupManageCheckedListener(activity))
                val currentUser = UserManager.getCurrentUser()
                val currentPubkey = currentUser?.pubkey
                // The member found by group id is taken as the owner, and its pubkey is compared
                // with the current user's pubkey.
                val member = activity.groupId?.let { GroupMemberRepo.findMemberById(it) }
                val ownerPubkey = if (member != null) member.pubkey else null
                // The debug option can only appear in non-production flavors, and there only for
                // the owner.
                if (MossSdk.isNonProdFlavor()) {
                    ViewUtils.setVisible(activity.binding.ownerDebugOption, ownerPubkey == currentPubkey)
                } else {
                    ViewUtils.hide(activity.binding.ownerDebugOption)
                }
                ViewUtils.setVisible(activity.binding.ownerOption, ownerPubkey == currentPubkey)
                if (ownerPubkey == currentPubkey) {
                    ViewUtils.setVisible(activity.binding.adminOption, true)
                } else {
                    // A non-owner sees the admin option only if their own membership row has the
                    // ADMIN role value; with no row, the option's visibility is left as it was.
                    val member = activity.groupId?.let { id -> currentPubkey?.let { GroupMemberRepo.queryMemberByIdAndPubkey(id, it) } }
                    if (member != null) {
                        ViewUtils.setVisible(
                            activity.binding.adminOption,
                            member.role == GroupMemberRole.ADMIN.value,
                        )
                    }
                }
                activity.binding.ownerOption.setOnClickListener(
                    com.flyjingfish.openimagefulllib.ClickHandler(3, state, activity),
                )
            }
            is UiState.Error -> Unit
            is UiState.Default -> {
                // no-op
            }
        }
    }
}
