/*
 * Turns one page of red packet detail data into list rows and publishes them on the inherited
 * event channel. loadRedPacket collects the detail flow on the IO dispatcher. Page 1 adds sender,
 * amount and summary rows and sends a refund tip on a separate shared flow, and every page adds
 * one row per claim. Each result is a PageRes carrying the page number and the server's hasMore
 * flag.
 */
package com.belvivia.moss.wallet.red_packet.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.wallet.flow.RedPacketDetailFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.PageRes
import com.belvivia.moss.wallet.model.PagingReq
import com.belvivia.moss.wallet.model.RedPacketDetailReceiveAmount
import com.belvivia.moss.wallet.model.RedPacketDetailSender
import com.belvivia.moss.wallet.model.RedPacketDetailSenderTotal
import com.belvivia.moss.wallet.model.RedPacketRefundTip
import com.belvivia.moss.wallet.model.RedPacketUser
import com.belvivia.moss.wallet.model.RedPacketDetailData
import app.repo.GroupMemberRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

class PacketDetailVM : StateViewModel<PageRes<List<Any>>>() {

    /**
     * With no replay and no extra buffer, a refund tip emitted while nothing collects is dropped.
     */
    private val _mutableState = MutableSharedFlow<UiState<RedPacketRefundTip>>(replay = 0)

    val mutableState = _mutableState

    fun loadRedPacket(page: Int, packetId: String?){
        viewModelScope.launch(Dispatchers.IO){
            if(packetId == null){
                eventChannel.emit(UiState.Error(MossError.InternalError))
                return@launch
            }
            val pagingReq = PagingReq(page = page)
            // API failures from the detail flow are converted to ApiError and sent on eventChannel
            // as an error state.
            flow<RedPacketDetailData> { RedPacketDetailFlow(packetId, pagingReq).collect(this) }
                .catchApiError { 
                    eventChannel.emit(UiState.Error(ApiError.convert(it)))
                }.collect {
                    val rows: MutableList<Any> = ArrayList()
                    // Only page 1 gets the header rows; every page gets one row per claim.
                    if(page == 1){
                        val summary = it.summary
                        // Missing ids are looked up as empty strings, and an unknown member gives
                        // an empty alias and name.
                        val member = GroupMemberRepo.findMemberByIdAndPubkey(summary.groupId ?: "", it.summary.fromPubkey ?: "")
                        rows.add(RedPacketDetailSender(member?.alias ?: "", member?.nameLatin ?: "", it.summary.note, type = RedPacketType.typeOf(it.summary.redEnvelopeType)))
                        // Null or unparseable amounts count as 0.0, so "0.5" adds the amount row
                        // while null or "abc" does not.
                        if (it.summary.amount?.toDoubleOrNull()?:0.0 > 0.0) rows.add(RedPacketDetailReceiveAmount(it.summary.amount ?: "", it.summary.symbol ?: ""))
                        // The refund tip names a string resource only for the current user's own
                        // unfinished packet; otherwise it carries 0.
                        if(it.summary.fromPubkey == UserManager.getCurrentUser()?.pubkey){
                            if(it.summary.isFinished()){
                                mutableState.emit(UiState.Success( RedPacketRefundTip(0)))
                            }else{
                                mutableState.emit(UiState.Success( RedPacketRefundTip(R.string.crypto_wallet_grp_unclaimed_packets_refund_after_expiry)))
                            }
                        }else{
                            mutableState.emit(UiState.Success( RedPacketRefundTip(0)))
                        }

                        var status = StringBuilder().append(getStr(R.string.crypto_wallet_grp_recv_detail_summary_claimed_cnt, it.summary.claimedCount, it.summary.count)).append('\n')
                            .append(getStr(R.string.crypto_wallet_grp_recv_detail_summary_total_amt, it.summary.claimedAmount ?: "", it.summary.totalAmount ?:"")).toString()+it.summary.symbol
                        var minuteStatus = ""
                        // A finished packet replaces the summary with its finished total and
                        // create-to-finish time. An unfinished one whose expiredAt, read as epoch
                        // milliseconds, is already past keeps the summary and gets the expired
                        // prefix.
                        when{
                            it.summary.isFinished() -> {
                                minuteStatus = ""
                                status = getStr(R.string.crypto_wallet_grp_recv_detail_finished_total_amt, "${it.summary.count}", it.summary.totalAmount ?:"") + it.summary.symbol + "\n" +
                                TimeUtils.redPacketDetailTime(createTs = it.summary.createdAt, finishTs = it.summary.finishedAt) 
                            }
                            it.summary.expiredAt < System.currentTimeMillis() -> {
                                minuteStatus = getStr(R.string.crypto_wallet_grp_recv_detail_summary_expired_prefix)
                            }
                        }
                        // The summary row shows for random packets, or for any packet type the
                        // current user sent.
                        if(RedPacketType.typeOf(it.summary.redEnvelopeType) == RedPacketType.RANDOM || it.summary.fromPubkey == UserManager.getCurrentUser()?.pubkey)
                        rows.add(RedPacketDetailSenderTotal(minuteStatus + status))
                    }
                    // Claim rows follow the header rows on page 1 and make up all of later pages;
                    // each amount is shown with its symbol appended.
                    it.claimedDetail.forEach { record ->
                        val member = GroupMemberRepo.findMemberByIdAndPubkey(it.summary.groupId ?: "", record.toPubkey ?: "")
                        rows.add(RedPacketUser(member?.nameLatin, member?.alias ?: "", record.amount+record.symbol, record.claimedAt, record.isLargestAmount))
                    }
                    eventChannel.emit(UiState.Success( PageRes(it.pagination.hasMore, page, rows) ))
                }
        }
    }
}
