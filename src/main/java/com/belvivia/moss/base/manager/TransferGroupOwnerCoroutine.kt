/*
 * Asks the server to hand group ownership to newOwnerPubKey. The request carries a Schnorr
 * signature, made with the user's hex-decoded secret key, over the SHA-256 hash of a text payload.
 * Any null input reports ApiError.NetworkError and stops. API failures go through ApiError.convert
 * to onError, and callback runs once for each value the request flow emits.
 */
package com.belvivia.moss.base.manager

import app.group.api.GroupRepository
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.toHexString
import app.repo.GroupMetadataRepo

import fr.acinq.secp256k1.Hex

suspend fun transferGroupOwnerCoroutine(
    groupId: String?,
    newOwnerPubKey: String?,
    user: User?,
    onError: (UiError) -> Unit,
    callback: () -> Unit
) {
    if (groupId == null || newOwnerPubKey == null || user == null) {
        onError(ApiError.NetworkError())
        return
    }
    val latestGroupVer = GroupMetadataRepo.instance.getVersionNumber(groupId)

    val app = MossSdk.app
    val serverTime = MossSdk.serverTime * 1000
    // Each field is written as its decimal length followed by its text, so the field boundaries
    // stay unambiguous. For example, groupId "g1", key "abc" and time 5000 end the payload with
    // 2g13abc45000. The same time also goes into the request.
    val payload = "18GROUP_OWNER_PUBKEY|${groupId.length}${groupId}${newOwnerPubKey.length}${newOwnerPubKey}${serverTime.toString().length}${serverTime}"
    val bytes = payload.toByteArray()
    val sha256 = Sha256Utils.digest(bytes)
    val sign = SchnorrUtils.sign(sha256, Hex.decode(user.secretKey))
    val signature = sign.toHexString()
    val req = GroupOwnerTransferReq(latestGroupVer, newOwnerPubKey, signature, serverTime)
    FlowUtils.catchApiError(GroupRepository.transferGroupOwner(groupId, req)) {
        onError(ApiError.convert(it))
    }
        .collect {
            callback()
        }
}
