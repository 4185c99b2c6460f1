/*
 * Serves as both the BRV setup block and a click callback for the wallet home list, chosen by
 * kind. Kind 1 registers layouts for wallet model types, hands item binding to BindingDispatcher
 * and wires click handlers: a kind 0 instance of this class for asset rows, and
 * ContactWalletClickHandler choices 0-2 for the header buttons. Kind 0 routes asset row clicks.
 * Plain assets open the currency wallet screen through the result launcher. Selectable assets
 * notify the tip handler's callback, then start pay-in or pay-out or publish a fragment result.
 * Only the order of arguments to the secondary constructors decides the kind.
 */
package app.wallet.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.wallet.detail.CurrencyWalletActivity
import com.belvivia.moss.wallet.model.SelectChain
import com.belvivia.moss.wallet.model.SelectWalletAsset
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletAssetHeader
import com.belvivia.moss.wallet.model.WalletHomeHeader
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip
import com.belvivia.moss.wallet.payin.PayInActivity
import com.belvivia.moss.wallet.payout.PayOutActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import orzs.faawt.ckj_20260322175801.R

/**
 * Kind 0 handles clicks on wallet asset items; kind 1 sets up the wallet home list adapter.
 */
class WalletClickHandler private constructor(val kind: Int, val launcher: ActivityResultLauncher<Intent>?, val handler: ISecurityTipAction, val host: FragmentActivity) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Models other than WalletAsset or SelectWalletAsset are ignored.
                when (val item = holder.getModel<Any>()) {
                    is WalletAsset -> {
                        // With a null launcher, asset clicks do nothing. Otherwise
                        // CurrencyWalletActivity is launched through the caller's launcher, so
                        // that launcher's result callback sees the outcome.
                        launcher?.let {
                            val intent = android.content.Intent(holder.context, CurrencyWalletActivity::class.java).apply {
                                putExtra("walletAsset", item)
                            }
                            it.launch(intent)
                        }
                    }
                    is SelectWalletAsset -> {
                        // The tip handler's callback, if set, sees every selected asset before
                        // routing, including types that match no branch below.
                        handler.callback?.invoke(item)
                        when {
                            // Pay-in and pay-out open their screens with the selected asset's data
                            // as "walletAsset". Any other type only reaches the callback above.
                            item.type == "PayInActivity" -> {
                                val intent = android.content.Intent(host, PayInActivity::class.java).apply { putExtra("walletAsset", item.data) }
                                host.startActivity(intent)
                            }
                            item.type == "PayOutActivity" -> {
                                val intent = android.content.Intent(host, PayOutActivity::class.java).apply { putExtra("walletAsset", item.data) }
                                host.startActivity(intent)
                            }
                            // Transfer and red packet flows return the chosen asset to a waiting
                            // fragment instead of opening a screen. The asset goes under
                            // "asset_result_key" with request key "asset_request_key", and only
                            // when host is an AppCompatActivity.
                            item.type == "TransferActivity" || item.type == "CreateRedPacketActivity" -> {
                                if (host is AppCompatActivity) {
                                    host.supportFragmentManager.setFragmentResult("asset_request_key", Bundle().apply {
                                        putParcelable("asset_result_key", item.data)
                                    })
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val adapter = p1 as BindingAdapter
                val typePool = adapter.typePool
                val interfacePool = adapter.interfacePool
                // Each type goes into interfacePool if it is an interface and into typePool
                // otherwise. WalletAsset and SelectWalletAsset share one row layout, and both API
                // errors share the error layout.
                if (Modifier.isInterface(WalletHomeSecurityTip::class.java.modifiers)) {
                    interfacePool[typeOf<WalletHomeSecurityTip>()] = { R.layout.recycler_item_wallet_security_tips }
                } else {
                    typePool[typeOf<WalletHomeSecurityTip>()] = { R.layout.recycler_item_wallet_security_tips }
                }
                if (Modifier.isInterface(WalletHomeHeader::class.java.modifiers)) {
                    interfacePool[typeOf<WalletHomeHeader>()] = { R.layout.recycler_item_wallet_header }
                } else {
                    typePool[typeOf<WalletHomeHeader>()] = { R.layout.recycler_item_wallet_header }
                }
                if (Modifier.isInterface(WalletAsset::class.java.modifiers)) {
                    interfacePool[typeOf<WalletAsset>()] = { R.layout.recycler_item_wallet_asset }
                } else {
                    typePool[typeOf<WalletAsset>()] = { R.layout.recycler_item_wallet_asset }
                }
                if (Modifier.isInterface(WalletAssetHeader::class.java.modifiers)) {
                    interfacePool[typeOf<WalletAssetHeader>()] = { R.layout.recycler_item_wallet_asset_header }
                } else {
                    typePool[typeOf<WalletAssetHeader>()] = { R.layout.recycler_item_wallet_asset_header }
                }
                if (Modifier.isInterface(ApiError.WalletMaintenanceError::class.java.modifiers)) {
                    interfacePool[typeOf<ApiError.WalletMaintenanceError>()] = { R.layout.recycler_error_wallet_home }
                } else {
                    typePool[typeOf<ApiError.WalletMaintenanceError>()] = { R.layout.recycler_error_wallet_home }
                }
                if (Modifier.isInterface(ApiError.NetworkError::class.java.modifiers)) {
                    interfacePool[typeOf<ApiError.NetworkError>()] = { R.layout.recycler_error_wallet_home }
                } else {
                    typePool[typeOf<ApiError.NetworkError>()] = { R.layout.recycler_error_wallet_home }
                }
                if (Modifier.isInterface(SelectWalletAsset::class.java.modifiers)) {
                    interfacePool[typeOf<SelectWalletAsset>()] = { R.layout.recycler_item_wallet_asset }
                } else {
                    typePool[typeOf<SelectWalletAsset>()] = { R.layout.recycler_item_wallet_asset }
                }
                if (Modifier.isInterface(SelectChain::class.java.modifiers)) {
                    interfacePool[typeOf<SelectChain>()] = { R.layout.recycler_item_wallet_chain }
                } else {
                    typePool[typeOf<SelectChain>()] = { R.layout.recycler_item_wallet_chain }
                }
                if (Modifier.isInterface(EmptyItem::class.java.modifiers)) {
                    interfacePool[typeOf<EmptyItem>()] = { R.layout.recycler_item_assets_empty }
                } else {
                    typePool[typeOf<EmptyItem>()] = { R.layout.recycler_item_assets_empty }
                }
                // Item binding is given to BindingDispatcher kind 0, which receives the same tip handler.
                adapter.g = BindingDispatcher(handler, 0)
                // Asset rows get a kind 0 instance built from the same launcher, handler and host,
                // so the setup and its clicks share them.
                adapter.onClick(R.id.wallet_asset_item, block = WalletClickHandler(launcher, handler, host))
                // The three header buttons map to ContactWalletClickHandler choices 0 (pay-in), 1
                // (withdrawal with security check) and 2 (transactions).
                adapter.onClick(R.id.wallet_charge, block = ContactWalletClickHandler(host, 0))
                adapter.onClick(R.id.wallet_top_up, block = ContactWalletClickHandler(host, 1))
                adapter.onClick(R.id.wallet_transactions, block = ContactWalletClickHandler(host, 2))
                // Chain rows are handled by WalletListCallback, given the tip handler and the
                // value 12.
                adapter.onClick(R.id.wallet_chain_item, block = androidx.emoji2.emojipicker.WalletListCallback(handler, 12))
            }
        }
    }

    /**
     * Argument order alone selects the kind: putting the launcher first builds kind 0, the click
     * handler for asset rows.
     */
    constructor(launcher: ActivityResultLauncher<Intent>?, handler: ISecurityTipAction, host: FragmentActivity): this(0, launcher, handler, host)
    /**
     * Putting the handler first builds kind 1, the adapter setup block.
     */
    constructor(handler: ISecurityTipAction, launcher: ActivityResultLauncher<Intent>?, host: FragmentActivity): this(1, launcher, handler, host)
}
