/*
 * Handles wallet-state events. Loading shows the spinner, success tries to preselect the currency
 * saved under RED_PACKET_CURRENCY, and an error shows a failure alert with the server code.
 * Preselection needs a saved symbol that WalletConfigCache knows, that is open and enabled for red
 * envelopes, and that is present among the loaded assets. If any of these fails, the currency
 * picker opens instead.
 */
package com.belvivia.moss.wallet.red_packet.create

import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R
import app.kv.PreferenceStore
import app.usercache.WalletConfigCache

internal class WalletStateCollector<T>(
    private val activity: CreateRedPacketActivity,
    private val scope: CoroutineScope,
) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        when (it) {
            is UiState.Loading -> activity.setLoading(true)
            is UiState.Success<*> -> {
                activity.hideLoading()
                // Preselect the last used currency if it still supports red packets
                val savedSymbol = PreferenceStore.getNormalKv().store.getString("RED_PACKET_CURRENCY", "") ?: ""
                if (savedSymbol.isEmpty()) {
                    CreateRedPacketActivity.showCurrencyPicker(activity)
                } else {
                    val symbolData = WalletConfigCache.findSymbol(savedSymbol)
                    if (symbolData != null && symbolData.isOpen && symbolData.isRedEnvelope) {
                        // The payload must be WalletData, and the first asset whose symbol matches
                        // is used.
                        val asset = (it.data as WalletData).assets.firstOrNull { asset -> asset.symbol == savedSymbol }
                        if (asset != null) {
                            activity.selectAsset(asset)
                        } else {
                            CreateRedPacketActivity.showCurrencyPicker(activity)
                        }
                    } else {
                        CreateRedPacketActivity.showCurrencyPicker(activity)
                    }
                }
                // The currency row is wired here, once wallet data has loaded and preselection or
                // the picker has run.
                ViewUtils.setOnClick(activity.binding.layoutCurrency, CreateRedPacketClickListener(activity, 2))
            }

            is UiState.Error -> {
                activity.hideLoading()
                // Registered before show so the alert's result, sent under this key, reaches
                // CreateRedPacketResultListener. It replaces any earlier listener for the key.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    CreateRedPacketResultListener(activity, 4)
                )

                val alertDialogFragment = AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    null,
                    activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + it.e.code,
                    null,
                    R.string.crypto_wallet_general_i_got_it_btn
                )

                alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")
            }
            else -> {}
        }
    }
}
