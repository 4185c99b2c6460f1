/*
 * Performs one of two actions, chosen by type, for the wallet service screen. Type 0 ignores its
 * argument, shows loading and routes to wallet/dashboard, and WalletServiceRouterCallback hides
 * loading when routing ends. Any other type treats the argument as a view holder and binds its
 * CryptoFinanceData icon and title.
 */
package com.belvivia.moss.wallet

import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.util.UiModeUtils
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.wallet.databinding.RecyclerItemFianceAdBinding
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.xiaojinzi.component.impl.Router

class WalletServiceItemHandler(
    private val activity: WalletServiceActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(param1: Any?) {
        // type is fixed at construction, so one instance always takes the same branch, and every
        // value other than 0 binds an item.
        when (type) {
            0 -> {
                activity.showLoading(true)
                // Loading is shown before forward, and only WalletServiceRouterCallback hides it
                // again.
                Router.with(activity)
                    .host("wallet")
                    .path("/dashboard")
                    .forward(WalletServiceRouterCallback(activity))
            }

            else -> {
                (param1 as BindingAdapter.BindingViewHolder).let { holder ->
                    val model = holder.getModel<CryptoFinanceData>()
                    // In non-zero types, param1 must be a BindingViewHolder, or the cast above
                    // throws ClassCastException.
                    val binding = holder.getBinding<RecyclerItemFianceAdBinding>()
                    // The light theme always uses icon. The dark theme uses darkModeIcon only when
                    // it is non-blank, so null, "" or "  " fall back to icon.
                    if (UiModeUtils.isLightTheme(activity)) {
                        binding.adImage.loadAvatar(null, model.icon)
                    } else {
                        // 深色模式优先使用深色图标，为空时回退到普通图标
                        binding.adImage.loadAvatar(
                            null,
                            model.darkModeIcon.takeIf { url ->
                                !url.isNullOrBlank()
                            } ?: model.icon
                        )
                    }
                    binding.adText.setText(model.title)
                }
            }
        }
    }
}
