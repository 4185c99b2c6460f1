/*
 * Builds one page of red packet history as a mixed list of display rows and publishes it as a
 * PageRes on the inherited eventChannel. On page 1 the list starts with a year header, the current
 * user's sender card and a totals row. Every page then adds one row per record, and received and
 * sent packets are formatted differently. The work runs on the IO dispatcher, and API failures
 * become UiState.Error on the same channel.
 */
package com.belvivia.moss.wallet.red_packet.vm

import androidx.lifecycle.viewModelScope
import app.wallet.flow.RedPacketHistoryFlow
import com.belvivia.moss.wallet.model.RedPacketHistoryData
import kotlinx.coroutines.flow.flow
import app.usercache.WalletConfigCache
import app.viewmodel.StateViewModel
import app.repo.GroupMemberRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchApiHttpException as withErrorHandler
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.RedPacketMessageStatus
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.wallet.model.PageRes
import com.belvivia.moss.wallet.model.RedPacketDetailSender
import com.belvivia.moss.wallet.model.RedPacketHistoryReq
import com.belvivia.moss.wallet.model.RedPacketHistoryTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryType
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import orzs.faawt.ckj_20260322175801.R

class PacketHistoryVM : StateViewModel<PageRes<List<Any>>>() {

    /**
     * Loads one page of red packet history (20 records per page). The range runs from year to the
     * same calendar date one year later, so year is taken as epoch
     * milliseconds.
     */
    fun loadHistory(type: RedPacketHistoryType, year: Long, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val docs = mutableListOf<Any>()
            // Header rows are added only for page 1, so later pages carry only record rows; with
            // no current user, the name and picture fall back to empty strings.
            if (page == 1) {
                docs.add(RedPacketHistoryYear(year))
                val user = UserManager.getCurrentUser()
                docs.add(RedPacketDetailSender(user?.showName ?: "", user?.picture ?: "", null, type))
            }
            // 记录查询的年份
            val historyReq = RedPacketHistoryReq(type.type, year, Calendar.getInstance().apply { timeInMillis = year; add(Calendar.YEAR, 1) }.timeInMillis, WalletConfigCache.currentWalletSymbol(), page, 20)
            // RedPacketHistoryFlow is collected into this flow, so its ApiHttpException passes
            // through the error handler below.
            val history = flow<RedPacketHistoryData> { RedPacketHistoryFlow(historyReq).collect(this) }
            history.withErrorHandler { e ->
                eventChannel.emit(UiState.Error(ApiError.convert(e.code)))
            }.collect {
                if (page == 1) {
                    // The amount shown depends on type, and a missing amount becomes an empty
                    // string; missing counts become 0.
                    val totalAmount = if (type == RedPacketHistoryType.RECEIVED) it.summary.totalReceivedAmount ?: "" else it.summary.totalSentAmount ?: ""
                    val receiveCount = it.summary.totalReceivedCount ?: 0
                    val bestLuckCount = it.summary.totalLargestAmountCount ?: 0
                    val sentCount = it.summary.totalSentCount ?: 0
                    docs.add(RedPacketHistoryTotal(totalAmount, receiveCount, bestLuckCount, sentCount, it.summary.currencyPrefix, type))
                }
                if (type == RedPacketHistoryType.RECEIVED) {
                    it.records.forEach { recordItem ->
                       val roomId = null
                        // Received rows show the alias for sendPubkey, or an empty string. The
                        // claimed amount has its symbol appended with no space, e.g. 1.5 and X
                        // give 1.5X.
                        val username = GroupMemberRepo.getMemberAlias(roomId ?: "", recordItem.sendPubkey ?: "") ?: ""
                        docs.add(RedPacketUser(null, username, recordItem.claimedAmount + recordItem.symbol, recordItem.createdAt, false, true, null, orderId = recordItem.orderId, type = recordItem.redEnvelopeType))
                    }
                } else {
                    // Sent rows get a prefix. It is the expired text when the status matches
                    // EXPIRED, else the all-claimed text when claimedCount equals count, else
                    // nothing; expiry wins when both hold.
                    it.records.forEach { recordItem ->
                        val fix = when {
                            // 红包过期
                            recordItem.status == RedPacketMessageStatus.EXPIRED.status -> getStr(R.string.crypto_wallet_grp_history_sent_item_summary_expired_prefix)
                            // 被领完了
                            recordItem.count == recordItem.claimedCount -> getStr(R.string.crypto_wallet_grp_history_sent_item_summary_all_claimed_prefix)
                            else -> ""
                        }
                        // Only an IDENTICAL type gets the identical-amount label; any other result
                        // of typeOf gets the random-amount label.
                        val typeStr = if (RedPacketType.typeOf(recordItem.redEnvelopeType) == RedPacketType.IDENTICAL) {
                            getStr(R.string.crypto_wallet_grp_identical_amount_label)
                        } else {
                            getStr(R.string.crypto_wallet_grp_random_amount_label)
                        }
                        // The summary is prefix, a space, claimed/total, then the unit text. For
                        // example, 3 of 5 claimed with no prefix gives " 3/5" followed by the
                        // unit, so it has a leading space.
                        val summary = StringBuilder().append(fix).append(' ').append(recordItem.claimedCount).append('/').append(recordItem.count).append(getStr(R.string.crypto_wallet_grp_history_sent_item_summary_active_unit))
                        docs.add(RedPacketUser(null, typeStr, recordItem.amount + recordItem.symbol, recordItem.createdAt, false, true, summary.toString(), orderId = recordItem.orderId))
                    }
                }
                // hasMore comes from the response's pagination, and the requested page is sent
                // back with the rows.
                val res = PageRes<List<Any>>(it.pagination.hasMore, page, docs)
                eventChannel.emit(UiState.Success<PageRes<List<Any>>>(res))
            }
        }
    }

}
