/*
 * Hosts the daily limit editor: the input field gets an AmountTextWatcher, the toolbar back action
 * asks to discard changes, and view model events supply the exchange rate used for conversion.
 * Loading runs in separate coroutines, while the event collector stays active for the whole
 * created lifecycle. A rate that arrives later still applies to the next edit.
 */
package com.belvivia.moss.wallet.settings.security.limit

import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.ExchangeRate
import com.belvivia.moss.wallet.model.ExchangeRatesData
import com.belvivia.moss.wallet.vm.DailyLimitVM
import databinding.ActivityDailyLimitBinding
import kotlinx.coroutines.launch
import app.viewmodel.viewModelForN
import app.usercache.WalletConfigCache

class DailyLimitActivity : BaseActivity2<DailyLimitVM, ActivityDailyLimitBinding>() {
    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Set only by a successful view model event and null until then; AmountTextWatcher reads it on
     * each edit.
     */
    var exchangeRate: ExchangeRate? = null
    var dailyLimit: String = ""

    /** Upper bound for the daily limit input, from the verify config; empty until it loads. */
    var currencyCode: String = ""
    override fun createBinding(): ActivityDailyLimitBinding {
        return ActivityDailyLimitBinding.inflate(layoutInflater)
    }

    override fun loadData() {
        // This local hides the property of the same name, which keeps its empty value; the watcher
        // and the rate filter both use this wallet symbol.
        val currencyCode = WalletConfigCache.currentWalletSymbol()
        binding.tvConvertAmount.text = "≈0.00${currencyCode}"
        binding.limitToolbar.setTitleResAndAction(R.string.crypto_wallet_security_vf_edit_page_title, false) {
            val fragmentManager = supportFragmentManager
            AlertDialogFragment.newInstance(
                R.string.service_general_discard_changes_notice_title,
                R.string.service_general_discard_changes_notice_content,
                R.string.universal_cancel_button,
                R.string.universal_ok_button
            ).show(fragmentManager, "AlertDialogFragment")
            // The result bundle is ignored, so any result posted on this key finishes the
            // activity.
            fragmentManager.setFragmentResultListener("alert_dialog_request_key", this) { _, _ ->
                finish()
            }
        }
        binding.etDailyLimit.addTextChangedListener(AmountTextWatcher(this, currencyCode))
        ViewUtils.setOnClick(binding.verifySubmit) {
            coil.disk.ReceiverLambdas(this, 28)(it)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventChannel.collect {
                    when (it) {
                        is UiState.Loading -> Unit

                        is UiState.Success<*> -> {
                            // Every Success event is cast to ExchangeRatesData; only a USD to
                            // wallet-symbol rate is kept, and if none matches, the watcher keeps
                            // its factor of 1.
                            val rates = (it.data as ExchangeRatesData).exchangeRates
                            exchangeRate = rates.firstOrNull { rate ->
                                rate.source == "USD" && rate.target == currencyCode
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.loadDailyLimit()
        }
        lifecycleScope.launch {
            LoadDataCoroutine(this@DailyLimitActivity)
        }
        viewModel.verifyConfig()
    }

    override fun createViewModel(): DailyLimitVM {
        val owner = { this }
        // The store is fetched through the lambda, tying the view model to this activity.
        return viewModelForN(this, DailyLimitVM::class) { owner().viewModelStore }.value
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // Zeroes only the bottom inset and keeps the left, top and right ones.
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }


}
