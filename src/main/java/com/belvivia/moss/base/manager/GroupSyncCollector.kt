/*
 * Applies one group's sync response to local storage for the current user. When the response
 * carries generated keys, they are saved, and the private key whose public key matches the
 * metadata's encryption key is used to post a metadata update. Without keys, the locally stored
 * group key is used to save the metadata directly. Member changes are saved afterwards, and when
 * syncFlag is exactly 0 a member query is queued first.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.GroupGenkeyResItem
import com.belvivia.moss.sdk.model.res.GroupSyncDataRes
import com.belvivia.moss.sdk.repo.DbDispatch
import app.repo.GroupKeyRepo
import app.repo.GroupMemberQuery
import app.repo.GroupMemberRepo
import app.repo.DatabaseExecutor
import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedHashMap
import java.util.LinkedHashSet

internal class GroupSyncCollector(
    private val groupId: String,
    private val syncFlag: Long?,
) : FlowCollector<GroupSyncDataRes> {
    override suspend fun emit(value: GroupSyncDataRes) {
        // With no current user nothing is saved, including members.
        val user = UserManager.getCurrentUser() ?: return
        val owner = value.owner
        val metadata = value.metadata
        val genkeyList = value.genkeyList
        if (genkeyList != null) {
            // Each genkey is copied with this collector's groupId, so all of them are stored under
            // this group whatever the incoming items carried.
            val privkey = GroupManager.saveGroupGenkeys(
                user = user,
                genkeys = genkeyList.map {
                    GroupGenkeyResItem(
                        groupId = groupId,
                        encryptedKey = it.encryptedKey,
                        encryptPubkey = it.encryptPubkey,
                        genkeyVer = it.genkeyVer,
                    )
                },
            ).firstOrNull { it.pubkey == metadata?.metadataEncryptPubkey }?.privkey
            // Metadata, owner and a matching key must all be present; if any is missing, the
            // metadata update is skipped without an error.
            if (metadata != null && owner != null && privkey != null) {
                DbDispatch.postSimple(
                    GroupMetadataUpdater(
                        user,
                        value,
                        privkey,
                        owner,
                        metadata,
                    ),
                )
            }
        } else if (metadata != null && owner != null) {
            // If no group key is stored locally, the metadata is not saved.
            GroupKeyRepo.queryGroupKey(groupId)?.privkey?.let { privkey ->
                GroupManager.saveGroupMetadata(
                    me = user,
                    groupId = value.groupId,
                    privkey = privkey,
                    owner = owner,
                    versionNumber = value.versionNumber,
                    metadata = metadata,
                )
            }
        }
        value.memberList
            ?.let { members ->
                if (syncFlag == null || syncFlag != 0L) {
                    // A null syncFlag or any non-zero value saves members directly.
                    GroupManager.saveMemberChanges(
                        user,
                        members,
                        LinkedHashMap(),
                        LinkedHashSet(),
                    )
                } else {
                    // Only when syncFlag is exactly 0 is a GroupMemberQuery for this group handed
                    // to the database executor, before the same member save runs.
                    DatabaseExecutor.executor.execute(
                        GroupMemberQuery(
                            GroupMemberRepo,
                            groupId,
                            3,
                        ),
                    )
                    GroupManager.saveMemberChanges(
                        user,
                        members,
                        LinkedHashMap(),
                        LinkedHashSet(),
                    )
                }
            }
    }
}
