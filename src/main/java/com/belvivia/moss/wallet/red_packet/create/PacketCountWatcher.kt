/*
 * Validates the packet-count field after each edit and keeps its error label, the amount display
 * and the submit button in step. Empty input hides the error and resets the amount to 0.00. Zero
 * shows the empty-count error. Otherwise amounts are revalidated if an amount is entered, and the
 * count is checked against selectedCount.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.getStr
import java.math.BigDecimal
import orzs.faawt.ckj_20260322175801.R

internal class PacketCountWatcher(private val activity: CreateRedPacketActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        activity.binding.apply {
            val countText = etRedPacketCount.text
            if (countText.isNullOrEmpty()) {
                ViewUtils.makeInvisible(tvRedPacketCountError)
                activity.updateAmountDisplay("0.00")
                return
            }
            val count = BigDecimal(countText.toString())
            if (count == BigDecimal.ZERO) {
                tvRedPacketCountError.text = getStr(R.string.crypto_wallet_grp_send_packet_count_empty_error)
                ViewUtils.show(tvRedPacketCountError)
                activity.updateAmountDisplay("0.00")
                return
            }
            if (!etRedPacketAmount.text.isNullOrEmpty()) {
                activity.validateAmounts()
            }
            // The packet count may not exceed the number of group members
            if (count > BigDecimal(activity.selectedCount ?: 0)) {
                tvRedPacketCountError.text = getStr(R.string.crypto_wallet_grp_send_packet_count_exceed_error)
                ViewUtils.show(tvRedPacketCountError)
                // The submit button is refreshed in both branches so it follows the new error
                // state.
                activity.updateSubmitButton()
            } else {
                ViewUtils.makeInvisible(tvRedPacketCountError)
                activity.updateSubmitButton()
            }
        }
    }
}
