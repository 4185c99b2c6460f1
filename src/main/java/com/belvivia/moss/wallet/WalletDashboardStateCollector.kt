/*
 * Turns each UiState from the dashboard stream into loading-indicator calls and edits to the
 * wallet adapter's shared tipItems list, which the security tip collector also edits. On Success
 * the header is rebuilt first and then the asset section, and each pass reassigns the list to
 * adapter.models, keeping any security tip at the front. On Error the whole list is replaced by a
 * single error model. Values that are not Loading, Success or Error are ignored.
 */
package com.belvivia.moss.wallet

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.wallet.model.WalletAssetHeader
import com.belvivia.moss.wallet.model.WalletData
import com.belvivia.moss.wallet.model.WalletHomeHeader
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class WalletDashboardStateCollector<T>(
    private val activity: WalletDashboardActivity
) : FlowCollector<T> {

    /**
     * Loading only shows the indicator and leaves the list as it was.
     */
    override suspend fun emit(value: T) {
        when (value) {
            is UiState.Loading -> activity.showLoading(true)
            is UiState.Success<*> -> {
                // hideLoading runs before any walletAdapter check, so loading ends even when the
                // adapter is null.
                activity.hideLoading()

                // 处理用户信息和钱包数据
                val user = UserManager.getCurrentUser()
                // Unchecked cast: Success data of any other type throws ClassCastException here.
                val walletData = value.data as WalletData
                activity.walletAdapter?.let { walletAdapter ->
                    val header = WalletHomeHeader(
                        walletData.currencyPrefix,
                        walletData.valueFormatted,
                        user?.npub ?: ""
                    )
                    val items = walletAdapter.tipItems
                    // Any earlier header is dropped first, so the list never holds more than one.
                    items.removeIf { it is WalletHomeHeader }
                    // 有安全提示时，头部放在提示之后
                    items.add(if (items.getOrNull(0) is WalletHomeSecurityTip) 1 else 0, header)
                    // The header pass assigns models here and the asset pass assigns them again
                    // below, so each Success sets the list twice.
                    walletAdapter.adapter.models = items
                }

                // 用户开启隐藏零余额时过滤掉余额不大于 0 的资产
                val assets = walletData.assets.filter { asset ->
                    !(user != null && user.isWalletHideZero &&
                            !(PriceUtils.priceStrToDouble(asset.balance) > 0.0))
                }
                // The assets filter drops an asset only when a user exists, isWalletHideZero is
                // set and the parsed balance is not above 0.0. With no user, every asset stays.
                // For example, with hide-zero on, a balance of "0" is dropped and "0.5" is kept.
                activity.walletAdapter?.let { walletAdapter ->
                    val items = walletAdapter.tipItems
                    // Removing everything except tips and the header clears the previous
                    // emission's asset rows, so repeated Success values do not pile up.
                    items.removeIf { it !is WalletHomeSecurityTip && it !is WalletHomeHeader }
                    items.add(
                        WalletAssetHeader(
                            R.drawable.ic_wallet_assets,
                            R.string.crypto_wallet_homepage_asset_list
                        )
                    )
                    // An empty filtered list shows one EmptyItem row after the asset header,
                    // including when hide-zero removed every asset.
                    if (assets.isEmpty()) {
                        items.add(EmptyItem(R.string.crypto_wallet_homepage_asset_list_empty_tip))
                    } else {
                        items.addAll(assets)
                    }
                    walletAdapter.adapter.models = items
                }
            }

            is UiState.Error -> {
                activity.hideLoading()
                val e = value.e
                // A maintenance error is itself put in the list as the model to show. Any other
                // error is replaced by a new ApiError.NetworkError, whatever its cause.
                if (e is ApiError.WalletMaintenanceError) {
                    activity.walletAdapter?.let { walletAdapter ->
                        val items = walletAdapter.tipItems
                        // Clearing also drops tips and the header, so the error model is the only
                        // row.
                        items.clear()
                        items.add(e)
                        walletAdapter.adapter.models = items
                    }
                } else {
                    activity.walletAdapter?.let { walletAdapter ->
                        val items = walletAdapter.tipItems
                        items.clear()
                        items.add(ApiError.NetworkError())
                        walletAdapter.adapter.models = items
                    }
                }
            }
        }
    }

}
