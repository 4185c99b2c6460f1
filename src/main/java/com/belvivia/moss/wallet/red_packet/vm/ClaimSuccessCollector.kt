/*
 * Applies a successful claim: marks the packet CLAIMED, unwraps the returned event for the
 * signed-in user, then emits Success with the claim info on the owner's eventChannel.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.base.manager.unwrap
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.RedPacketMessageStatus
import com.belvivia.moss.wallet.model.RedPacketClaimData
import kotlinx.coroutines.flow.FlowCollector

internal class ClaimSuccessCollector(
    private val owner: RedPacketClaimVM,
    private val redPacketId: String
) : FlowCollector<RedPacketClaimData> {
    override suspend fun emit(value: RedPacketClaimData) {
        RedPacketClaimVM.setRedPacketStatus(redPacketId, RedPacketMessageStatus.CLAIMED)
        // With no current user the unwrap is skipped, but Success is still emitted.
        UserManager.getCurrentUser()?.let { user ->
            unwrap(value.event, user)
        }
        owner.eventChannel.emit(UiState.Success(value.claimInfo))
    }
}
