/*
 * Claims a red packet: after checking that packetId and sender are present, it sends a claim
 * request as a flow, reports request errors on the owner's eventChannel as converted UiState
 * errors, and passes each claim result to ClaimSuccessCollector keyed by claimId.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.RedPacketClaimReq
import app.wallet.flow.redPacketClaimSafeCall
import com.belvivia.moss.wallet.model.RedPacketClaimData
import kotlinx.coroutines.flow.flow

internal suspend fun ClaimCoroutine(
    packetId: String?,
    sender: String?,
    owner: RedPacketClaimVM,
    redPacketId: String?,
    claimId: String
) {
    // Either missing value stops here with InternalError before any request is made.
    if (packetId == null || sender == null) {
        owner.eventChannel.emit(UiState.Error(MossError.InternalError))
        return
    }
    FlowUtils.catchApiError(
        flow<RedPacketClaimData> {
            redPacketClaimSafeCall(
                RedPacketClaimReq(
                    packetId,
                    sender,
                    redPacketId
                )
            )
        },
        fallback = {
            owner.eventChannel.emit(UiState.Error(ApiError.convert(it)))
        }
    ).collect(ClaimSuccessCollector(owner, claimId))
}
