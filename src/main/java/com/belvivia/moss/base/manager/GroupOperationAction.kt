/*
 * Packs a deferred job into one function object: the constructor stores three untyped values and a
 * kind, and invoke casts them back and runs the job that kind selects. Kind 0 processes direct
 * events and then loads group messages. Kind 1 rewrites the group owner rows, and kind 2 marks a
 * group disbanded after calling GroupMemberRepo.deleteMemberById for it. Any other kind requests
 * group events for one recipient. Kinds 1 and 2 need a Handle as invoke's argument and return
 * true, while the others return Unit.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.home.conversation.vm.LoadMessagesTask
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupDisbandRes
import com.belvivia.moss.sdk.model.res.GroupVersion
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.DBGroupMetadata
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.tencent.wcdb.core.Handle
import app.repo.GroupMemberRepo

import java.io.Serializable

import kotlin.jvm.internal.Ref

class GroupOperationAction : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. The second and third constructors fix it at 3 and 0, and the
     * first takes it from the caller, whose values must match that branch's casts.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(
        first: Serializable,
        second: Any?,
        third: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        user: User,
        syncValue: String,
        recipientPubkey: String,
    ) {
        // invoke reads first as the group id, so syncValue becomes the groupId of the events
        // request.
        kind = 3
        first = syncValue
        second = user
        third = recipientPubkey
    }

    constructor(
        syncer: DirectMessageSyncer,
        events: List<Event>,
        user: User,
        fetchGroupMessages: LoadMessagesTask,
    ) {
        kind = 0
        first = events
        second = user
        third = fetchGroupMessages
    }

    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val events = first as List<Event>
            val user = second as User
            val fetchGroupMessages = third as LoadMessagesTask
            DirectMessageSyncer.processDirectEvents(user, events)
            fetchGroupMessages()
            Unit
        }
        1 -> {
            val newOwnerPubKey = first as String
            val newOwnerUserId = second as String
            val groupVersion = third as GroupVersion
            // Kinds 1 and 2 cast the argument to Handle, so calling them with anything else throws
            // ClassCastException before any write.
            val helper = param as Handle
            // the current owner is demoted before the new owner is written
            val resetOwner = GroupMember().apply {
                id = newOwnerPubKey
                role = GroupMemberRole.NORMAL.value
            }
            helper.g0(resetOwner, arrayOf(DBGroupMember.role), "group_member", DBGroupMember.id.E(resetOwner.id).q(DBGroupMember.role.z(GroupMemberRole.OWNER.value)))
            val newOwner = GroupMember().apply {
                id = newOwnerPubKey
                pubkey = newOwnerUserId
                memberVer = groupVersion.memberVer
                role = GroupMemberRole.OWNER.value
            }
            // Both writes go through the same helper Handle that was passed to invoke.
            GroupMemberRepo.upsertMember(newOwner, helper)
            true
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val groupResult = first as Ref.ObjectRef<Any?>
            val groupDisband = second as GroupDisbandRes
            @Suppress("UNCHECKED_CAST")
            val updateMetadata = third as Ref.ObjectRef<Any?>
            val helper = param as Handle
            groupResult.element = GroupMemberRepo.deleteMemberById(groupDisband.groupId, helper)
            // A missing versionNumber stores metadataVer 0; otherwise its metadataVer is kept.
            val metaVer = groupDisband.versionNumber?.metadataVer ?: 0L
            val meta = GroupMetadata().apply {
                id = groupDisband.groupId
                disbanded = true
                metadataVer = metaVer
            }
            helper.g0(meta, arrayOf(DBGroupMetadata.disbanded, DBGroupMetadata.metadataVer), "group_metadata", DBGroupMetadata.id.E(groupDisband.groupId))
            // updateMetadata gets the object just written, just as groupResult got
            // deleteMemberById's result, so the caller reads both from its references after
            // invoke.
            updateMetadata.element = meta
            true
        }
        else -> {
            val user = second as User
            val groupId = first as String
            val recipientPubkey = third as String
            // A null argument makes this branch do nothing and return Unit.
            val currentMemberVer = param as Long?
            if (currentMemberVer != null) {
                // The callback builds a new action from the same user, group id and recipient and
                // runs it on the value it receives. Each reply therefore either starts another
                // request or ends the chain with null.
                GroupMemberKeyFetcher().requestGroupEvents(user, groupId, listOf(recipientPubkey), 0L, currentMemberVer, 100, false) { GroupOperationAction(user, groupId, recipientPubkey)(it) }
            }
            Unit
        }
    }
}
