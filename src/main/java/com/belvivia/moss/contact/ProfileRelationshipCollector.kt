package com.belvivia.moss.contact

import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.contact.vm.ContactRepositoryCall
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import db.ContactRepository
import db.SafeCall
import kotlin.jvm.internal.Ref

internal class ProfileRelationshipCollector(
    private val activity: ProfileActivity,
    private val relationshipHolder: Ref.ObjectRef<RelationShipState>
) : kotlinx.coroutines.flow.FlowCollector<UiState<out ContactRelationship>> {

    override suspend fun emit(value: UiState<out ContactRelationship>) {
        when (value) {
            is UiState.Loading -> {
            }
            is UiState.Success<out ContactRelationship> -> {
                // 关系模型加载成功，更新关系状态
                val relationship = value.data
                // Expired relationships count as NONE whatever state they store; a state string
                // not in RelationShipState makes valueOf throw.
                relationshipHolder.element = if (relationship.isExpired) RelationShipState.NONE else RelationShipState.valueOf(relationship.state)

                val call = ContactRepositoryCall(
                    ContactRepository.instance,
                    AccountManager.getCurrentUser()?.pubkey,
                    activity.getPubkey(),
                    2
                )
                // A null or failed lookup counts as false.
                val relationFlag = SafeCall.runSafely(call) as Boolean? ?: false

                // Whether the current user has blocked this profile; no record means not blocked.
                val contactBlocked =
                    ContactRepository.instance.findRelationship(AccountManager.getCurrentUser()?.pubkey, activity.getPubkey())?.blocked ?: false

                // The reverse direction: whether this profile has blocked the current user.
                val blockedBy =
                    ContactRepository.instance.findRelationship(activity.getPubkey(), AccountManager.getCurrentUser()?.pubkey)?.blocked ?: false

                // 触发状态更新
                ProfileActivity.updateFriendState(
                    activity,
                    relationFlag,
                    relationshipHolder.element,
                    activity.binding.tvName.text.toString(),
                    relationship.text ?: "",
                    contactBlocked,
                    blockedBy
                )

                // 更新关系状态UI
                ViewUtils.setVisible(
                    activity.binding.blockedHint,
                    contactBlocked
                )

                // The own profile keeps its action layout as is; other profiles hide actions while
                // blocked.
                if (!activity.isOwnProfile()) {
                    ViewUtils.setVisible(
                        activity.binding.layoutActions,
                        !contactBlocked
                    )
                }
            }
            is UiState.Error -> {
                // Only a missing record resets to NONE with no block flags; other errors leave the
                // state unchanged.
                if (value.e is DBError.NotFoundError) {
                    // 关系记录未找到，更新为默认状态
                    relationshipHolder.element = RelationShipState.NONE
                    ProfileActivity.updateFriendState(
                        activity,
                        true,
                        relationshipHolder.element,
                        "",
                        "",
                        false,
                        false
                    )
                }
            }
        }
    }
}
