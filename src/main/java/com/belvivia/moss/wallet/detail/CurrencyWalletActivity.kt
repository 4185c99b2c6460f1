/*
 * Shows one wallet asset's detail screen: its title, icon, symbol, available and frozen balances,
 * and a list of its transactions. The asset comes from walletAsset, which
 * CurrencyWalletActivity_Inject fills from the launching intent's extras. loadData first renders
 * the header from that asset and attaches a TransactionListBinder to the recycler. It then starts
 * collecting the view model's eventChannel and only afterwards asks the view model to fetch
 * transactions, so no result is emitted before a collector exists. A Success state with items
 * replaces the list's models, and an empty one shows the empty-state tip.
 */
package com.belvivia.moss.wallet.detail

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.drake.brv.utils.divider
import com.belvivia.moss.base.util.highlightText
import com.belvivia.moss.base.util.loadImage
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.wallet.detail.vm.CurrencyWalletVM
import com.belvivia.moss.wallet.transaction.TransactionsActivity
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.WalletAsset
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.ActivityCurrencyWalletBinding
import kotlinx.coroutines.launch
import app.wallet.ui.TransactionListBinder
import androidx.viewbinding.ViewBinding
import app.viewmodel.viewModelForN
import java.math.BigDecimal

class CurrencyWalletActivity : BaseActivity2<CurrencyWalletVM, ActivityCurrencyWalletBinding>() {
    /**
     * Passed as the first argument of fetchTransactions, so every request from this screen uses
     * type 1.
     */
    private val walletType = 1
    /**
     * Null until loadData creates it, which is why the collector reaches the list through safe
     * calls.
     */
    private var adapter: TransactionListBinder? = null

    /**
     * Set by CurrencyWalletActivity_Inject from the extra "walletAsset". It stays null when that
     * extra is missing, and loadData then closes the screen.
     */
    @AttrValueAutowiredAnno
    var walletAsset: WalletAsset? = null

    override fun createViewModel(): CurrencyWalletVM {
        // Hands the activity itself to the store lambda, so the view model lives in this
        // activity's own viewModelStore.
        val ownerProducer: () -> BaseActivity2<*, *> = { this }
        return viewModelForN(this, CurrencyWalletVM::class) { ownerProducer().viewModelStore }.value
    }

    override fun loadData() {
        // A local val lets the null check smart-cast, so the click lambda below can use
        // walletAsset without further null checks.
        val walletAsset = this.walletAsset

        //数据为 null 直接退出
        if (walletAsset == null) {
            // With no asset there is nothing to render, and the return stops all further binding
            // and the fetch.
            onBackPressed()
            return
        }

        // title
        binding.toolbar.setTitleAndAction(walletAsset.displayName, { onBackPressed() }, true)

        // more
        binding.flMore.setOnClick {
            // The symbol is passed under the extra key "currencyType".
            startActivity(
                Intent(this, TransactionsActivity::class.java).putExtra("currencyType", walletAsset.symbol)
            )
        }

        // symbol
        binding.ivCurrency.loadImage(walletAsset.iconUrl)
        binding.tvCurrency.text = walletAsset.symbol

        // available balance
        binding.tvAvailableBalanceTitle.text =
            "${getString(R.string.crypto_wallet_asset_detail_available_balance)}（${walletAsset.symbol}）"

        val balanceDecimal = BigDecimal(walletAsset.balance)
        // Zero and negative balances skip the "<" form and fall through to balanceFormatted.
        val hasValue = balanceDecimal > BigDecimal.ZERO
        if (hasValue && PriceUtils.isSmallerThanDisplayPrecision(balanceDecimal, walletAsset.balanceDecimals)){
            // Shows the smallest displayable step instead of a misleading rounded value. With
            // balanceDecimals 4, movePointLeft gives 0.0001 and the text becomes "<0.0001".
            // toPlainString keeps it from printing as "1E-4".
            binding.tvAvailableBalance.text = "<" + BigDecimal("1").movePointLeft(walletAsset.balanceDecimals).toPlainString()
        } else {
            binding.tvAvailableBalance.text = walletAsset.balanceFormatted
        }

        // frozen balance
        binding.tvFrozenBalance.highlightText(
            "${getString(R.string.crypto_wallet_asset_detail_unavailable_balance)}  ${walletAsset.valueFormatted}",
            walletAsset.valueFormatted,
            ContextCompat.getColor(this, R.color.text_color_secondary)
        )

        // 交易历史列表
        binding.recycler.divider(R.drawable.bg_middle_divider)
        // Wraps the recycler; the collector below replaces the models of the adapter it exposes.
        adapter = TransactionListBinder(this, binding.recycler)

        // 监听 viewModel  状态
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and is cancelled when the
            // activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventChannel.collect { state ->
                    when (state) {
                        is UiState.Loading -> {
                        }

                        is UiState.Success -> {
                            // Assumes Success always carries a PageData; any other payload throws
                            // ClassCastException here.
                            if ((state.data as PageData<*>).items.isEmpty()) {
                                binding.emptyState.show()
                                binding.emptyState.setTip(R.string.crypto_wallet_txs_list_page_no_match_records)
                                // Only ends the handling of this one emission; the collect loop
                                // keeps receiving later states.
                                return@collect
                            } else {
                                // Replaces the whole list with this page's items rather than
                                // appending them.
                                adapter?.adapter?.models = (state.data as PageData<*>).items
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // 获取指定的网络 交易记录
        viewModel.fetchTransactions(walletType, walletAsset.symbol)
    }

    override fun createBinding(): ViewBinding {
        // Inflated with no parent and not attached.
        return ActivityCurrencyWalletBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Uses the bottom inset as recycler padding and returns insets with the bottom set to 0. For
     * example, insets (0,48,0,32) give bottom padding 32 and return (0,48,0,0).
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        // 设置 padding 边距，避免内容被遮挡
        binding.recycler.setPadding(0, 0, 0, insets.bottom)
        // 底部 inset 已用作 padding，返回时置 0
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
