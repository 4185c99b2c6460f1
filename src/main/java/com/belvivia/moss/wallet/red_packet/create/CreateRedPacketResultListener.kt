/*
 * Reacts to dialog results for the create red packet screen, with kind fixed by whoever registered
 * the listener. Kind 0 switches the packet type between random and identical amounts, and kind 1
 * stores and applies a chosen asset. Kind 2 opens security settings on a positive answer, while
 * kind 3 and any other kind finish the activity on a positive answer.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.settings.security.SecurityActivity
import orzs.faawt.ckj_20260322175801.R
import app.kv.PreferenceStore

class CreateRedPacketResultListener(
    private val activity: CreateRedPacketActivity,
    private val kind: Int,
) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 ->
                {
                    val i = R.string.crypto_wallet_grp_identical_amount_label
                    val totalStringId = R.string.crypto_wallet_grp_random_amount_label
                    // The choice is compared against the label currently shown, so picking the
                    // type already displayed changes nothing. A missing or unknown key value is
                    // ignored.
                    if (result.getString("red_packet_type_key") == "red_packet_random") {
                        if (activity.getBinding().tvRedPacketType.text.toString() != getStr(totalStringId)
                        ) {
                            activity.getBinding().tvRedPacketType.text = getStr(totalStringId)
                            activity.getBinding().amountLabel.text = getStr(R.string.crypto_wallet_grp_send_packet_total_amt_label)

                            // An empty amount field resets the display to 0.00; otherwise the
                            // entered amounts are revalidated under the new type.
                            if (activity.getBinding().etRedPacketAmount.text.isNullOrEmpty()) {
                                activity.updateAmountDisplay("0.00")
                            } else {
                                activity.validateAmounts()
                            }
                        }
                    } else {
                        if (result.getString("red_packet_type_key") == "red_packet_normal") {
                            if (activity.getBinding().tvRedPacketType.text.toString() != getStr(i)
                            ) {
                                activity.getBinding().tvRedPacketType.text = getStr(i)
                                activity.getBinding().amountLabel.text = getStr(R.string.crypto_wallet_grp_send_packet_amt_per_packet_label)

                                if (activity.getBinding().etRedPacketAmount.text.isNullOrEmpty()) {
                                    activity.updateAmountDisplay("0.00")
                                } else {
                                    activity.validateAmounts()
                                }
                            }
                        }
                    }
                }
            1 ->
                {
                    // With kind 1, results under any other request key are ignored.
                    if (requestKey == "asset_request_key") {
                        val asset = result.getParcelable<WalletAsset>("asset_result_key")
                        if (asset != null) {
                            // The symbol is persisted under RED_PACKET_CURRENCY before selectAsset
                            // runs, and a missing asset skips both.
                            PreferenceStore.getNormalKv().putString("RED_PACKET_CURRENCY", asset.symbol)
                            activity.selectAsset(asset)
                        }
                    }
                }
            2 ->
                {
                    // getBoolean returns false when the flag is absent, so a result without the
                    // positive flag does nothing.
                    if (result.getBoolean("alert_dialog_is_positive_key")) {
                        activity.startActivity(SecurityActivity.IntentFactory.newIntent(activity))
                    }
                }
            3 ->
                {
                    // Kind 3 and the other kinds behave the same way: only a positive answer
                    // finishes the activity.
                    if (result.getBoolean("alert_dialog_is_positive_key")) {
                        activity.finish()
                    }
                }
            else ->
                {
                    if (result.getBoolean("alert_dialog_is_positive_key")) {
                        activity.finish()
                    }
                }
        }
    }
}
