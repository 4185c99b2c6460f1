/*
 * Turns each relationship UiState emitted for a profile into friend state and block UI on the
 * ProfileActivity. On success it stores the relationship state in a shared Ref holder and runs a
 * ContactActionTask through BaseRepo.runSafely to get a flag. It then looks up the blocked flag in
 * both directions between the current user and the profile's pubkey. Those values drive
 * updateFriendState, the blocked hint and, on other users' profiles, the action layout. A
 * not-found error resets the holder to NONE and reports a default state, while Default, Loading
 * and other errors change nothing.
 */
package com.belvivia.moss.contact

import app.repo.BaseRepo
import app.repo.ContactRelationshipRepository
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.contact.vm.ContactActionTask
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import kotlin.jvm.internal.Ref

/**
 * The holder is shared with the caller, so the last state written here stays readable outside this
 * collector.
 */
internal class ProfileRelationshipCollector(
    private val activity: ProfileActivity,
    private val relationshipHolder: Ref.ObjectRef<RelationShipState?>
) : kotlinx.coroutines.flow.FlowCollector<UiState<out ContactRelationship>> {

    override suspend fun emit(value: UiState<out ContactRelationship>) {
        when (value) {
            UiState.Default -> {
            }
            is UiState.Loading -> {
            }
            is UiState.Success<out ContactRelationship> -> {
                // 关系模型加载成功，更新关系状态
                val relationship = value.data ?: return
                // An expired relationship counts as NONE whatever it stores. Otherwise valueOf
                // maps the state string and throws IllegalArgumentException if it names no
                // RelationShipState constant.
                relationshipHolder.element = if (relationship.isExpired()) RelationShipState.NONE else RelationShipState.valueOf(relationship.state)

                // The task takes the repository, the current user's pubkey, the profile's pubkey
                // and the code 2.
                val call = ContactActionTask(
                    ContactRelationshipRepository,
                    UserManager.getCurrentUser()?.pubkey,
                    activity.pubkey,
                    2
                )
                // A null result becomes false. The cast throws if runSafely returns anything other
                // than a Boolean or null.
                val relationFlag = BaseRepo.runSafely(call) as Boolean? ?: false

                // Looks up the row keyed current user to profile, so this flag means the current
                // user blocked this profile. A missing row means not blocked.
                val contactBlocked =
                    ContactRelationshipRepository.findRelationship(UserManager.getCurrentUser()?.pubkey, activity.pubkey)?.blocked ?: false

                // Reverse lookup of whether the profile owner blocked the current user.
                val blockedBy =
                    ContactRelationshipRepository.findRelationship(activity.pubkey, UserManager.getCurrentUser()?.pubkey)?.blocked ?: false

                // 触发状态更新
                activity.updateFriendState(
                    relationFlag,
                    relationshipHolder.element ?: RelationShipState.NONE,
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

                // The own profile keeps its action layout as it is. On other profiles the actions
                // hide only when the current user did the blocking; blockedBy does not affect
                // them.
                if (!activity.isOwnProfile) {
                    ViewUtils.setVisible(
                        activity.binding.layoutActions,
                        !contactBlocked
                    )
                }
            }
            is UiState.Error -> {
                if (value.e is DBError.NotFoundError) {
                    // 关系记录未找到，更新为默认状态
                    relationshipHolder.element = RelationShipState.NONE
                    // Not-found counts as no relationship: it passes true, NONE, two empty strings
                    // and two false block flags.
                    activity.updateFriendState(
                        true,
                        relationshipHolder.element ?: RelationShipState.NONE,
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
