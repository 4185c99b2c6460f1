/*
 * Drives a crypto withdrawal form: the user picks a network in a bottom sheet, types a destination
 * address and an amount, and the screen shows the platform fee, the counterpart amount and any
 * errors before it hands a WithdrawInformation to TransactionDetailActivity. The amount field has
 * two modes, told apart only by the text of tvWithdrawAmountTitle. In the withdrawal mode the
 * input is the gross amount and the received amount is derived; in the receiving mode the input is
 * what should arrive and the total cost is derived. Picking a chain in onChainResult loads
 * userInfo, which validateAmount and showFee need for the fee rules; until then both do little and
 * submit stays disabled. Text watchers and the chain result feed validateAmount, validateAddress
 * and updateSubmitEnabled, and updateSubmitEnabled reads the visible error views to set the button
 * state.
 */
package com.belvivia.moss.wallet.payout

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.content.Intent
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.usercache.WalletConfigCache
import app.usercache.WalletUserInfoCache
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.highlightText
import com.belvivia.moss.base.util.makeInvisible
import com.belvivia.moss.base.util.setBigTextSpan
import com.belvivia.moss.base.util.setStartDrawable
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.util.stripTrailingZerosIfZero
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.wallet.detail.ChainBottomSheetFragment
import com.belvivia.moss.wallet.model.SelectChain
import com.belvivia.moss.wallet.model.VerifyWithdrawAddressReq
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletUserInfo
import com.belvivia.moss.wallet.model.WithdrawInformation
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.binding2.PayOutBinding
import inputfilter.AmountInputFilter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.viewmodel.viewModelForN

/**
 * Screen state lives partly in the fields below and partly in the views: the mode, the errors and
 * the chosen network are read back from view text rather than kept as separate values.
 */
class PayOutActivity : BaseActivity2<PayOutViewModel, PayOutBinding>() {
    /**
     * Marked for attribute autowiring. Every use goes through ?., so the screen still builds
     * without an asset, with 0 balance decimals and a 0.0 balance in the checks.
     */
    @AttrValueAutowiredAnno
    var walletAsset: WalletAsset? = null

    /**
     * Fee rules for the picked chain's token, found in WalletUserInfoCache by onChainResult. It is
     * null until a chain is chosen; while it is null, validateAmount does nothing and
     * updateSubmitEnabled keeps the button off.
     */
    var userInfo: WalletUserInfo? = null
    /**
     * Chain from the network sheet. Its symbol carries the min and max withdraw limits and the
     * token id, and its data carries the address regex, chain id and network name.
     */
    var selectedChain: SelectChain? = null
    /**
     * Derived counterpart of the typed amount, written only by setAmountText: the received amount
     * in withdrawal mode and the total cost in receiving mode. onWithdrawClick sends it as the
     * other half of the amount pair.
     */
    var amountText: String = ""
    /**
     * Last fee string handed to showFee, stored even when userInfo is null; onWithdrawAllClick
     * subtracts it from the balance and onWithdrawClick submits it.
     */
    var feeAmount: String = ""
    /**
     * Spinner animation for the address check. It is created on first use, then reused, and
     * cancelled in hideAddressChecking and onDestroy.
     */
    var rotationAnimator: ObjectAnimator? = null
    /**
     * When true, validateAmount uses the withdrawal formulas even while the receiving title is
     * shown; onWithdrawAllClick raises it around a single call.
     */
    var amountEdited: Boolean = false

    /**
     * Registered as a property so that it exists before the activity starts, as the Activity
     * Result API requires. onWithdrawClick uses it to open TransactionDetailActivity, and the
     * result goes to ActivityResultHandler.
     */
    val chainPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        com.belvivia.moss.call.ActivityResultHandler(this, 5).onActivityResult(it)
    }

    override fun createViewModel(): PayOutViewModel {
        return viewModelForN(this, PayOutViewModel::class).value
    }

    /**
     * Fills the static texts, wires the listeners, then opens the network sheet and starts
     * loading. userInfo is still null at this point, so the showFee call below only records "0.00"
     * and leaves the fee label as laid out.
     */
    override fun setupViews() {
        binding.tvWithdrawCurrency.text = walletAsset?.displayName

        // Daily amount and count limits come from the cached wallet config; with no config, the
        // format argument is null.
        binding.withdrawWarnLimitAmount.text=getString(R.string.crypto_wallet_withdraw_detail_page_amt_limit_tip_android,WalletConfigCache.getWallet()?.withdrawValueDayLimit)
        binding.withdrawWarnLimitTimes.text=getString(R.string.crypto_wallet_withdraw_detail_page_amt_times_tip_android,WalletConfigCache.getWallet()?.withdrawCountDayLimit)

        // Sets the amount field's input filter from the asset's balanceDecimals, or 0 when the
        // asset is absent.
        AmountInputFilter.applyDecimals(binding.etWithdraw,walletAsset?.balanceDecimals?:0)

        binding.tvAvailableAmount.highlightText("${getString(R.string.crypto_wallet_withdraw_select_token_sheet_available_balance)}：${walletAsset?.balanceFormatted}",walletAsset?.balanceFormatted.toString(),ContextCompat.getColor(this, R.color.brand_7))
        binding.tvWithdrawAmount.setBigTextSpan("0.00 ${walletAsset?.displayName}","0.00 ",20,14)
        showFee("0.00")

        binding.payOutToolbar.setTitleAndAction("${getString(R.string.crypto_wallet_withdraw_detail_page_withdraw_btn)} ${walletAsset?.displayName}", {

        }, false)

        binding.ivClearAddress.setOnClick(PayOutClickHandler(this, 5))

        // Toggles between the two modes. The title changes first because setText below fires the
        // amount watcher, which calls validateAmount and reads the title to choose the formula.
        // The old derived amount becomes the new input, so the pair swaps: a withdrawal input of
        // 10 with a fixed fee of 1 leaves amountText at 9; after the switch, 9 is the receiving
        // input and 10 is derived again.
        binding.ivSwitchWithMode.setOnClick {
            if (binding.tvWithdrawAmountTitle.text.toString()
                    .equals(getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title))
            ) {
                binding.tvWithdrawAmountTitle.text = getString(R.string.crypto_wallet_withdraw_detail_page_receiving_amt_title)

                // Shows the carried value at once; validateAmount replaces it with the recomputed
                // amount once userInfo is loaded.
                binding.tvWithdrawAmount.setBigTextSpan("$amountText ${walletAsset?.displayName}", "$amountText ", 20, 14)
                binding.tvWithdrawCurrency.text = walletAsset?.displayName
                binding.etWithdraw.setText(amountText)

                val calcMethod = userInfo?.withdrawFee?.calcMethod
                if (calcMethod == "fixed") {
                    // Empty or non-numeric text is skipped here, so an empty amountText is not
                    // validated. amountText is the derived amount, not the text the
                    // user typed.
                    binding.etWithdraw.text.toString().toBigDecimalOrNull()?.let { value ->
                        validateAmount(value!!)
                    }
                } else {
                    // In the percentage mode the carried-over amount is checked as a
                    // receiving amount, and the flag stays reset for later edits.
                    binding.etWithdraw.text.toString().toBigDecimalOrNull()?.let { value ->
                        amountEdited = false
                        validateAmount(value!!)
                        amountEdited = false
                    }
                }
            } else {
                binding.tvWithdrawAmountTitle.text = getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title)

                binding.tvWithdrawAmount.setBigTextSpan("$amountText ${walletAsset?.displayName}", "$amountText ", 20, 14)
                // In withdrawal mode the currency label shows the chain's symbolDisplay instead of
                // the asset's displayName used in the other branch.
                binding.tvWithdrawCurrency.text = selectedChain?.symbolDisplay
                binding.etWithdraw.setText(amountText)

                val calcMethod = userInfo?.withdrawFee?.calcMethod
                if (calcMethod == "fixed") {
                    binding.etWithdraw.text.toString().toBigDecimalOrNull()?.let { value ->
                        validateAmount(value!!)
                    }
                } else {
                    binding.etWithdraw.text.toString().toBigDecimalOrNull()?.let { value ->
                        amountEdited = false
                        validateAmount(value!!)
                    }
                }

            }
        }

        binding.addAccountScan.setOnClick(PayOutClickHandler(this, 3))
        binding.addAccountContact.setOnClick(PayOutClickHandler(this, 4))

        binding.clWithdrawNetwork.setOnClick { showChainPicker() }
        binding.tvWithdrawAll.setOnClick { onWithdrawAllClick(this, it) }
        binding.tvWithdraw.setOnClick { onWithdrawClick(this, it) }

        // Every edit first disables submit and hides the amount error; validateAmount re-enables
        // submit through updateSubmitEnabled only when all checks pass. An empty field resets the
        // fee to "0.00" and leaves submit disabled.
        binding.etWithdraw.doAfterTextChanged { text ->
            binding.tvWithdraw.isEnabled = false
            binding.tvWithdrawAmountError.makeInvisible()
            val v = text?.toString()?.trim().orEmpty()
            if (v.isEmpty()){
                showFee("0.00")
                return@doAfterTextChanged
            }
            validateAmount(BigDecimal(v))
        }
        // Any address edit stops a running check and hides the divider under a chosen network,
        // meaning any label text other than the select-network prompt. Submit is disabled, and an
        // empty address stops here; otherwise validateAddress checks it against the chain.
        binding.etAddress.doAfterTextChanged { text ->
            hideAddressChecking()
            if (binding.tvWithdrawNetwork.text.length>0 && binding.tvWithdrawNetwork.text.toString() != getString(R.string.crypto_wallet_withdraw_detail_page_select_network)) {
                binding.networkDivider.hide()
            }
            binding.tvWithdraw.isEnabled=false
            binding.tvWithdrawAddressError.makeInvisible()
            val v = text?.toString()?.trim().orEmpty()
            if (v.isEmpty()) return@doAfterTextChanged
            validateAddress(v)
        }

        // Opens the network sheet as soon as setup ends, since no amount or address can be
        // validated before a chain and its userInfo exist.
        showChainPicker()

        // Both coroutines run in lifecycleScope, so they are cancelled with the activity;
        // fetchWalletUserInfo is requested after both are launched.
        lifecycleScope.launch {  LoadDataLifecycleCoroutine(this@PayOutActivity)() }
        lifecycleScope.launch { AlertLifecycleCoroutine(this@PayOutActivity)() }
        viewModel.fetchWalletUserInfo()
    }

    /**
     * The listener is set again with the same key on every call, and that key is the one
     * onChainResult handles. The current chain is passed so the sheet can show the existing
     * choice.
     */
    fun showChainPicker() {
        supportFragmentManager.setFragmentResultListener("chain_request_key", this, PayOutResultListener(this, 0))
        val symbol = walletAsset?.symbol.orEmpty()
        val bottomSheet = ChainBottomSheetFragment.createInstance(
            "PayOutActivity",
            symbol,
            selectedChain
        )
        bottomSheet.show(supportFragmentManager, "ChainBottomSheetFragment")
    }

    override fun createBinding(): ViewBinding {
        return PayOutBinding.inflate(layoutInflater)
    }

    // 底部 inset 清零
    override fun applyWindowInsets(insets: Insets): Insets = Insets.of(
        insets.left,
        insets.top,
        insets.right,
        0
    )


    /**
     * 检验金额输入是否出错
     * @param amount 输入的金额
     */
    fun validateAmount(amount: BigDecimal) {
        // Nothing is checked until a chain's userInfo is loaded. Each branch first computes the
        // fee and the counterpart amount and shows them through showFee and setAmountText, so the
        // display updates even when a later check fails. Checks run in this order: balance, chain
        // maximum, chain minimum. The first failure shows its error, calls updateSubmitEnabled,
        // which then disables submit, and returns. In both modes the chain limits are compared
        // with the amount that arrives.
        userInfo?.let {
            val selectedSymbol = selectedChain?.symbol
            // 输入的是到账金额：提现总额 = 输入金额 + 手续费
            if (!amountEdited && binding.tvWithdrawAmountTitle.text.toString() != getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title)) {
                when (it.withdrawFee.calcMethod) {
                    "fixed" -> {
                        val fee = it.withdrawFee.value.toBigDecimal()
                        showFee(fee.toPlainString())
                        val total = amount.add(fee)
                        setAmountText(total)

                        // Compared as doubles; a missing balance counts as 0.0, so any positive
                        // total fails here.
                        if (total.toDouble()>walletAsset?.balanceFormatted?.toDouble()?:0.0) {
                            showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_received_exceed_tip))
                            updateSubmitEnabled()
                            return
                        }

                        // A limit of zero or less turns that bound off. Here the typed value is
                        // itself the received amount, so it is compared directly.
                        var maxWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.maxWithdraw?.let { max ->
                            maxWithdrawVal=max.toBigDecimal().stripTrailingZerosIfZero()
                            if (maxWithdrawVal>BigDecimal.ZERO && amount > maxWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_exceed_received_tip_android,maxWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                        var minWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.minWithdraw?.let { min ->
                            minWithdrawVal=min.toBigDecimal().stripTrailingZerosIfZero()
                            if (minWithdrawVal>BigDecimal.ZERO && amount < minWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_mini_received_tip_android,minWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                    }

                    else -> {
                        // Percentage fee on the received amount, rounded up to the asset's
                        // decimals and then clamped. For example, rate 0.01 on an input of 100
                        // with 2 decimals gives 1.00; with minLimit 2 and maxLimit 5 the fee
                        // becomes 2 and the total 102.
                        val rawFee = amount.multiply(it.withdrawFee.value.toBigDecimal())
                        val basicFee = rawFee.setScale(walletAsset?.balanceDecimals?:0, RoundingMode.UP)

                        val maxLimit = it.withdrawFee.maxLimit.toBigDecimal()
                        val minLimit = it.withdrawFee.minLimit.toBigDecimal()

                        // A limit at or below zero is ignored. With maxLimit set, a fee above it
                        // is capped first and is only otherwise raised to minLimit; with only
                        // minLimit set, the second outer case applies the floor.
                        val finalFee = when {
                            maxLimit > BigDecimal.ZERO -> when {
                                basicFee > maxLimit -> maxLimit
                                minLimit > BigDecimal.ZERO && basicFee < minLimit -> minLimit
                                else -> basicFee
                            }
                            minLimit > BigDecimal.ZERO && basicFee < minLimit -> minLimit
                            else -> basicFee
                        }

                        val total = amount.add(finalFee)

                        setAmountText(total)
                        showFee(finalFee.stripTrailingZerosIfZero().toPlainString())

                        if (total.toDouble()>walletAsset?.balanceFormatted?.toDouble()?:0.0) {
                            showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_received_exceed_tip))
                            updateSubmitEnabled()
                            return
                        }
                        var maxWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.maxWithdraw?.let { max ->
                            maxWithdrawVal=max.toBigDecimal().stripTrailingZerosIfZero()
                            if (maxWithdrawVal>BigDecimal.ZERO && amount > maxWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_exceed_received_tip_android,maxWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                        var minWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.minWithdraw?.let { min ->
                            minWithdrawVal=min.toBigDecimal().stripTrailingZerosIfZero()
                            if (minWithdrawVal>BigDecimal.ZERO && amount < minWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_mini_received_tip_android,minWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                    }
                }
            }else {
                // Withdrawal mode: the input is the gross amount, and the fee comes out of it.
                when (it.withdrawFee.calcMethod) {
                    "fixed" -> {
                        val fee = it.withdrawFee.value.toBigDecimal()

                        showFee(fee.toPlainString())
                        // For an input of 0.5 with a fee of 1 the received value is -0.5.
                        // setAmountText shows "0.00", while the minimum check below still sees
                        // -0.5.
                        val received = amount.subtract(fee)
                        setAmountText(received)

                        // Here the typed gross amount is what must fit within the balance.
                        if (amount.toDouble()>walletAsset?.balanceFormatted?.toDouble()?:0.0){
                            showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_withdraw_exceed_tip))
                            updateSubmitEnabled()
                            return
                        }
                        var maxWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.maxWithdraw?.let { max ->
                            maxWithdrawVal=max.toBigDecimal().stripTrailingZerosIfZero()
                            // The chain limits apply to the received amount, not to the typed
                            // gross amount.
                            if (maxWithdrawVal>BigDecimal.ZERO && received > maxWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_exceed_withdraw_tip_android,maxWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                        var minWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.minWithdraw?.let { min ->
                            minWithdrawVal=min.toBigDecimal().stripTrailingZerosIfZero()
                            if (minWithdrawVal>BigDecimal.ZERO && received < minWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_mini_withdraw_tip_android,minWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                    }

                    else -> {
                        val rawFee = amount.multiply(it.withdrawFee.value.toBigDecimal())
                        // The fee is solved so that received plus fee equals the input: fee =
                        // amount × rate / (1 + rate), rounded up. An input of 101 at rate 0.01
                        // with 2 decimals gives 1.01 / 1.01 = 1.00, so 100 arrives, the same pair
                        // the receiving formula gives for an input of 100.
                        val basicFee = rawFee.divide(BigDecimal.ONE.add( it.withdrawFee.value.toBigDecimal()),walletAsset?.balanceDecimals?:0, RoundingMode.UP)

                        val maxLimit = it.withdrawFee.maxLimit.toBigDecimal()
                        val minLimit = it.withdrawFee.minLimit.toBigDecimal()

                        val finalFee = when {
                            maxLimit > BigDecimal.ZERO -> when {
                                basicFee > maxLimit -> maxLimit
                                minLimit > BigDecimal.ZERO && basicFee < minLimit -> minLimit
                                else -> basicFee
                            }
                            minLimit > BigDecimal.ZERO && basicFee < minLimit -> minLimit
                            else -> basicFee
                        }

                        // Clamping can move the fee away from amount × rate / (1 + rate), so
                        // received is computed from the clamped fee.
                        val received = amount.subtract(finalFee)

                        setAmountText(received)
                        showFee(finalFee.stripTrailingZerosIfZero().toPlainString())

                        if (amount.toDouble()>walletAsset?.balanceFormatted?.toDouble()?:0.0){
                            showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_withdraw_exceed_tip))
                            updateSubmitEnabled()
                            return
                        }
                        var maxWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.maxWithdraw?.let { max ->
                            maxWithdrawVal=max.toBigDecimal().stripTrailingZerosIfZero()
                            if (maxWithdrawVal>BigDecimal.ZERO && received > maxWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_exceed_withdraw_tip_android,maxWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                        var minWithdrawVal=BigDecimal.ZERO
                        selectedSymbol?.minWithdraw?.let { min ->
                            minWithdrawVal=min.toBigDecimal().stripTrailingZerosIfZero()
                            if (minWithdrawVal>BigDecimal.ZERO && received < minWithdrawVal) {
                                showAmountError(getString(R.string.crypto_wallet_withdraw_detail_page_amt_mini_withdraw_tip_android,minWithdrawVal.toPlainString()+walletAsset?.displayName))
                                updateSubmitEnabled()
                                return
                            }
                        }
                    }
                }
            }
            // Reached only when no check failed.
            binding.tvWithdrawAmountError.makeInvisible()
            updateSubmitEnabled()
        }
    }
    /**
     * Does nothing without a chain. The chain's addressRegex must match the whole address before
     * the server check is sent, with the chain id as a string; otherwise the field is made
     * focusable again and the invalid-address tip is shown.
     */
    fun validateAddress(address: String){
        val chain = selectedChain ?: return
        if (chain.data.addressRegex.toRegex().matches(address)){
            // While the server check is pending, the field cannot be focused or clicked. The
            // server's answer turns it back on unless the address is verified; the clear icon does.
            setFocusEnabled(binding.etAddress,false)
            binding.tvWithdrawAddressError.hide()
            // One animator is kept and restarted, so repeated checks do not stack animations; it
            // turns once per second until cancelled.
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(binding.addressStatusLoading, "rotation", 0f, 360f).apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
            }
            rotationAnimator?.start()
            binding.addressStatusLoading.show()
            binding.addressStatus.show()
            binding.addressStatus.text=getString(R.string.crypto_wallet_withdraw_detail_page_address_field_checking_tip)
            binding.addressStatus.setTextColor(getColor(R.color.brand_7))
            viewModel.verifyWithdrawAddress(VerifyWithdrawAddressReq(address=address, chainId = chain.data.chainId.toString()))
        }else{
            setFocusEnabled(binding.etAddress,true)
            showAddressError(R.string.crypto_wallet_withdraw_detail_page_address_field_invalid_tip)
        }
    }

    /**
     * Rechecks every condition from the views each time, in this order: chain and userInfo loaded,
     * address not empty, no blocking address error, amount not empty, no amount error. The address
     * error showing the not-act tip is the only visible address error that still lets submit
     * through.
     */
    fun updateSubmitEnabled() {
       if (selectedChain == null|| userInfo == null)  {
           binding.tvWithdraw.isEnabled=false
           return
       }
        val addressValue = binding.etAddress.text
        if (addressValue.isNullOrEmpty())  {
            binding.tvWithdraw.isEnabled=false
            return
        }
        if (binding.tvWithdrawAddressError.isVisible && binding.tvWithdrawAddressError.text.toString() != getString(R.string.crypto_wallet_withdraw_detail_page_address_field_not_act_tip)){
            binding.tvWithdraw.isEnabled=false
            return
        }
        val amountValue = binding.etWithdraw.text
        if (amountValue.isNullOrEmpty())  {
            binding.tvWithdraw.isEnabled=false
            return
        }
        if (binding.tvWithdrawAmountError.isVisible){
            binding.tvWithdraw.isEnabled=false
            return
        }
        binding.tvWithdraw.isEnabled=true
    }

    /**
     * Both error helpers only set the text and show the view; updateSubmitEnabled later reads that
     * visibility.
     */
    fun showAddressError(addressTipError:Int) {
        binding.tvWithdrawAddressError.text = getString(addressTipError)
        binding.tvWithdrawAddressError.show()
    }
    fun showAmountError(amountTipError:String){
        binding.tvWithdrawAmountError.text = amountTipError
        binding.tvWithdrawAmountError.show()
    }

    /**
     * Records the fee even when there is no userInfo, then rebuilds the fee label. The fixed rule
     * shows the label, fee and currency with no icon. The percentage rule adds the rate as a
     * percent and an icon; for example, a value of 0.015 becomes 1.500 before the strip helper
     * runs.
     */
    fun showFee(feeValueFormat: String){
        feeAmount=feeValueFormat
        if (userInfo == null) return
        when(userInfo!!.withdrawFee.calcMethod){
            "fixed"->{
                binding.tvPlatformGas.setStartDrawable(0)
                binding.tvPlatformGas.highlightText("${getString(R.string.crypto_wallet_withdraw_select_network_sheet_platform_fee)} $feeValueFormat ${walletAsset?.displayName}",getString(R.string.crypto_wallet_withdraw_select_network_sheet_platform_fee),ContextCompat.getColor(this, R.color.text_color_placeholder))
            }
            else ->{
                val p=userInfo!!.withdrawFee.value.toBigDecimal().multiply(BigDecimal(100)).stripTrailingZerosIfZero().toPlainString()
                binding.tvPlatformGas.setStartDrawable(R.drawable.ic_wallet_security_hint)
                binding.tvPlatformGas.highlightText("${getString(R.string.crypto_wallet_withdraw_select_network_sheet_platform_fee)}($p%) $feeValueFormat ${walletAsset?.displayName}",getString(R.string.crypto_wallet_withdraw_select_network_sheet_platform_fee)+"("+p+"%)",ContextCompat.getColor(this, R.color.text_color_placeholder))
            }
        }
    }

    /**
     * The animator repeats without end, so it is cancelled when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotationAnimator?.cancel()
    }


    /**
     * Stops the spinner and hides both status views; runs on each address edit.
     */
    private fun hideAddressChecking(){
        rotationAnimator?.cancel()
        binding.addressStatusLoading.hide()
        binding.addressStatus.hide()
    }

    companion object {
        /**
         * Result of the network sheet: applies the picked chain's fee rules and re-checks the
         * amount and address against it.
         */
        @JvmStatic
        fun onChainResult(activity: PayOutActivity, requestKey: String, bundle: Bundle) {
            with(activity) {
                when (requestKey) {
                    "chain_request_key" -> {
                        // selectedChain is replaced even when the bundle has no chain; in that
                        // case nothing else on screen changes.
                        val chain = bundle.getParcelable<SelectChain>("chain_result_key")
                        selectedChain = chain
                        if (chain != null) {
                            // Fee rules are looked up by the chain's token id, or by an empty id
                            // when the chain has no symbol. The amount is then re-validated under
                            // the new rules, or the fee is reset when the field is empty.
                            userInfo = WalletUserInfoCache.findUserInfo(chain.symbol?.tokenId ?: "")
                            binding.etWithdraw.getText().let { input ->
                                if (input?.isNotEmpty() == true) {
                                    validateAmount(BigDecimal(binding.etWithdraw.text.toString()))
                                } else {
                                    showFee("0.00")
                                }
                            }

                            // Fixed fees have no detail text, so the label's click becomes a
                            // no-op. Percentage fees get a min/max notice, or a min-only notice
                            // when maxLimit is empty or zero, and tapping the fee label toggles
                            // it.
                            if (userInfo?.withdrawFee?.calcMethod =="fixed"){
                                binding.tvPlatformGasDetail.hide()
                                binding.tvPlatformGas.setOnClick { }
                            }else{
                                val maxLimit =
                                    userInfo?.withdrawFee?.maxLimit
                                if (!maxLimit.isNullOrEmpty() && BigDecimal(maxLimit).compareTo(BigDecimal.ZERO) != 0) {
                                    binding.tvPlatformGasDetail.text =
                                        getStr(R.string.crypto_wallet_withdraw_fee_notice_info, "${userInfo?.withdrawFee?.minLimit ?: "0"} ${walletAsset?.displayName}","${maxLimit} ${walletAsset?.displayName}")
                                } else {
                                    binding.tvPlatformGasDetail.text = getStr(R.string.crypto_wallet_withdraw_fee_min_only_notice_info, "${userInfo?.withdrawFee?.minLimit ?: "0"} ${walletAsset?.displayName}")
                                }
                                binding.tvPlatformGas.setOnClick { binding.tvPlatformGasDetail.isVisible = !binding.tvPlatformGasDetail.isVisible }
                            }

                            // The divider test reads the network label before it is overwritten
                            // below. It therefore shows the divider only when an address exists
                            // and a network had already been picked; the address watcher hides it
                            // again on the next edit.
                            val currentAddress = binding.etAddress.text.toString()
                            if (currentAddress.isNotEmpty() && binding.tvWithdrawNetwork.text.isNotEmpty() && binding.tvWithdrawNetwork.text.toString() != getString(R.string.crypto_wallet_withdraw_detail_page_select_network))
                                binding.networkDivider.show()
                            binding.tvWithdrawNetwork.text = chain.data.network
                            // An existing address is checked again against the new chain's regex
                            // and id.
                            if (currentAddress.isNotEmpty()) {
                                binding.tvWithdrawAddressError.hide()
                                validateAddress(currentAddress)
                            }

                            updateSubmitEnabled()
                        }
                    }
                }
        
            }
        }

        /**
         * Withdrawal mode just fills in the balance and lets the amount watcher validate it; a
         * missing balance becomes "0.00".
         */
        @JvmStatic
        fun onWithdrawAllClick(activity: PayOutActivity, view: View) {
            with(activity) {
                if (binding.tvWithdrawAmountTitle.text.toString()
                        .equals(getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title))
                ) {
                    binding.etWithdraw.setText(walletAsset?.balanceFormatted?:"0.00")
                }else{
                    amountEdited=true
                    validateAmount(BigDecimal(walletAsset?.balanceFormatted?:"0.00"))
                    amountEdited=false
                    // This fills in balance minus fee as the receiving amount. validateAmount ran
                    // first with amountEdited set, so feeAmount now holds the fee for withdrawing the
                    // whole balance. amountEdited is reset first, so the filled-in value and later
                    // edits in this mode are read as receiving amounts.
                    binding.etWithdraw.setText((BigDecimal(walletAsset?.balanceFormatted?:"0.00")-BigDecimal(feeAmount)).max(BigDecimal.ZERO).toPlainString())
                    // Re-evaluates submit after the fill, which also fired the amount watcher.
                    updateSubmitEnabled()
                }
            }
        }

        /**
         * isUnderline is true in withdrawal mode, where the input is the withdrawal amount and
         * amountText the receiving amount; in receiving mode the roles swap. The network is read
         * from its label text, and the result of TransactionDetailActivity comes back through
         * chainPickerLauncher.
         */
        @JvmStatic
        fun onWithdrawClick(activity: PayOutActivity, view: View) {
            with(activity) {
                val isUnderline=binding.tvWithdrawAmountTitle.text.toString().equals(getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title))
                val withdrawalAmount = if (isUnderline) binding.etWithdraw.text.toString() else amountText
                val receivingAmount = if (isUnderline) amountText else binding.etWithdraw.text.toString()
                val information = WithdrawInformation(feeAmount,receivingAmount,withdrawalAmount,binding.tvWithdrawNetwork.text.toString(),binding.etAddress.text.toString(),walletAsset?.displayName.orEmpty(),
                    selectedChain?.symbol?.tokenId.orEmpty())
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, TransactionDetailActivity::class.java)
                val intent = builder.intent
                intent.putExtra("withdrawInformation", information)
                chainPickerLauncher.launch(intent)
            }
        }

        @JvmStatic
        fun hideAddressChecking(activity: PayOutActivity) {
            activity.hideAddressChecking()
        }

        /**
         * All three flags change together, so the field can neither gain focus by touch nor take
         * clicks.
         */
        @JvmStatic
        fun setFocusEnabled(view: EditText, bool: Boolean){
            view.isFocusable=bool
            view.isFocusableInTouchMode=bool
            view.isClickable=bool
        }
    }
    /**
     * A non-positive result is stored as "0.00" in amountText, so a negative derived received
     * amount is displayed and submitted as "0.00".
     */
    fun setAmountText(amount: BigDecimal) {
        amountText = if (amount <= BigDecimal.ZERO) "0.00" else amount.toPlainString()
        binding.tvWithdrawAmount.setBigTextSpan("$amountText ${walletAsset?.displayName}", "$amountText ", 20, 14)
    }
}
