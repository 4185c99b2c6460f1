/*
 * Sends a quit request for the user's membership in a group. When an emitted value arrives, it
 * calls GroupMemberRepo.deleteMemberById with the group id and then calls callback. The request
 * carries the group's version number. For an ADMIN it also carries a newly generated pubkey, that
 * key's private part encrypted for every other member, and member-change metadata. Errors reach
 * errorCallback as ApiError values.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.SdkConfig
import com.belvivia.moss.sdk.model.req.GroupMemberQuitReq
import com.belvivia.moss.sdk.model.req.MemberGenKey
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.group.api.memberQuitFlow
import kotlinx.coroutines.flow.flow
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo

internal suspend fun leaveGroupCoroutine(
    user: User,
    id: String,
    errorCallback: (UiError) -> Unit,
    callback: () -> Unit
) {
    val pair = Keys(user.pubkey, user.secretKey)
    val member = GroupMemberRepo.queryMemberByIdAndPubkey(id, user.pubkey)
    val role = GroupMemberRole.valueOf(member?.role)
    val registrationReq = GroupMemberQuitReq(
        GroupMetadataRepo.getVersionNumber(id)
    )

    when (role) {
        GroupMemberRole.OWNER,
        GroupMemberRole.NORMAL -> { /* No operation needed */ }
        GroupMemberRole.ADMIN -> {
            // The pubkey of this new pair goes into the request. Its privkey is encrypted once for
            // each remaining member, using the leaving user's own private key.
            val generation = KeyUtils.generateKeys()
            registrationReq.genPubkey = generation.pubkey

            // Without a complete local group key pair a network error is reported and no quit
            // request is sent.
            val localPair = GroupKeyRepo.queryGroupKey(id) ?: return errorCallback(ApiError.NetworkError())
            val privkey = localPair.privkey ?: return errorCallback(ApiError.NetworkError())
            val pubkeyResponse = localPair.pubkey ?: return errorCallback(ApiError.NetworkError())

            val localKeyPair = Keys(pubkeyResponse, privkey)

            // A failed member query is logged and reported through the error callback, and no quit
            // request is sent.
            val gson: List<GroupMember>? = try {
                DB.getDb().query(
                    DBGroupMember.allBindingFields(),
                    "group_member",
                    DBGroupMember.id.eq(id)
                )
            } catch (e: Throwable) {
                L.e(e)
                if (SdkConfig.debugEnabled) {
                    androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
                }
                errorCallback(ApiError.NetworkError())
                return
            }

            // These are the group's member pubkeys with nulls dropped and the leaving user taken
            // out. remove drops only the first match, so [A, me, B] becomes [A, B].
            val strList = gson?.mapNotNull { it.pubkey }?.toMutableList()
            strList?.remove(user.pubkey)

            val resourceKeyList = mutableListOf<MemberGenKey>()
            strList?.forEach { result ->
                MemberGenKey(result).apply {
                    this.genEncryptKey(generation.privkey, pair.privkey)
                    resourceKeyList.add(this)
                }
            }
            registrationReq.memberGenkeyList = resourceKeyList

            // The metadata is built from both the current local group key pair and the newly
            // generated pair.
            val type1 = GroupManager.buildMemberChange(user, id, localKeyPair, generation)
            registrationReq.metadata = type1
        }
    }

    // The group id is passed for both id parameters. Errors go through ApiError.convert before
    // reaching errorCallback. The local delete and callback run only for values the flow emits.
    flow<Any> { memberQuitFlow(id, id, registrationReq) }
        .flowOn(Dispatchers.IO)
        .catchError { e -> errorCallback(ApiError.convert(e)) }
        .collect {
            GroupMemberRepo.deleteMemberById(id, null)
            callback()
        }
}
