/*
 * Builds a group metadata update request, sends it, and passes the outcome to a collector. The
 * request starts from the stored version number, the stored group key's pubkey and the member
 * list. Only the non-null arguments are applied, and name, picture and notice are generated with
 * the key's private key, which may be null. Errors from groupMetaUpdateFlow go to a handler
 * wrapping onFailure. Results go to GroupMetadataUpdateCollector with the key, user, creator
 * pubkey, members and callback.
 */
package com.belvivia.moss.base.manager

import app.group.api.groupMetaUpdateFlow
import com.belvivia.moss.sdk.model.res.GroupMetadataUpdateRes
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.GroupMetadataUpdateReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo

/**
 * 描述: 更新群资料, 并交由收集器处理更新结果
 */
internal object UpdateGroupMetadataCoroutine {

suspend fun run(
    groupId: String,
    members: List<String>,
    groupName: String?,
    picture: String?,
    notice: String?,
    burnTtlConfig: BurnTTLConfig?,
    isOpenAudit: Boolean?,
    user: User,
    onFailure: (UiError) -> Unit,
    callback: () -> Unit
) {
    val req = GroupMetadataRepo.instance.getVersionNumber(groupId)
    val key = GroupKeyRepo.queryGroupKey(groupId)
    // With no stored group key, the request carries an empty pubkey string.
    val groupRequest = GroupMetadataUpdateReq(req, key?.pubkey ?: "", members)
    groupName?.let { groupRequest.genName(it, key?.privkey) }
    picture?.let { groupRequest.genPicture(it, key?.privkey) }
    notice?.let { groupRequest.genNotice(it, key?.privkey) }
    burnTtlConfig?.let { groupRequest.burnAfterRead = it }
    var encryptedGenkeyWithClientKey: String? = null
    // The review fields change only when isOpenAudit is non-null. True sets requireReview and
    // leaves the encrypted key null. False with a stored private key puts that key into the
    // request, Nip44v2-encrypted from the user's secret key to MossSdk.publicKey. False without
    // one leaves it null.
    isOpenAudit?.let { open ->
        if (!open) {
            key?.let {
                it.privkey?.let { pk ->
                                encryptedGenkeyWithClientKey = Nip44v2.encrypt(
                                    pk,
                                    user.secretKey,
                                    MossSdk.publicKey
                                ).encodePayload()
                            }
            }
        }
        groupRequest.requireReview = open
        groupRequest.encryptedGenkeyWithClientKey = encryptedGenkeyWithClientKey
    }
    // The member found for the group id supplies the creator pubkey, which is empty when none is
    // found.
    val creator = GroupMemberRepo.findMemberById(groupId)
    // run stays suspended until this flow completes.
    groupMetaUpdateFlow(
            groupId = groupId,
            groupCode = null,
            updateReq = groupRequest
        )
        .catchErrors(UpdateGroupMetadataErrorHandler(onFailure))
        .collect(
            GroupMetadataUpdateCollector<GroupMetadataUpdateRes>(
                key,
                user,
                groupId,
                creator?.pubkey ?: "",
                members,
                callback
            )
        )
}
}
