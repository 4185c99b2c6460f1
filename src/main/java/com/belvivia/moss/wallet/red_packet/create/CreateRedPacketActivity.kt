/*
 * Runs the screen for composing a red packet for a group chat room. The user picks an asset,
 * enters a packet count and an amount, and chooses the random or identical type; text watchers and
 * click listeners call back into this activity. validateAmounts checks the input against the
 * asset's balance and the limits in symbolData, then shows an error and refreshes the submit
 * button. selectAsset must run before validation has any effect, because both validateAmounts and
 * updateSubmitButton stop early while selectedAsset is null. sendRedPacket sends displayedAmount
 * as the total and hands the request to the "create_red_packet" PinRequester before authentication
 * starts.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.text.InputFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.util.highlightText
import com.belvivia.moss.base.util.makeInvisible
import com.belvivia.moss.base.util.setBigTextSpan
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.wallet.detail.CurrencyBottomSheetFragment
import com.belvivia.moss.wallet.model.RedPacketCreateReq
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletSymbolData
import com.belvivia.moss.wallet.red_packet.vm.CreateRedPacketVM
import com.belvivia.moss.wallet.spi.CreateRedPacketService
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.service
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.UUID
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupKeyRepo
import redpacket.AuthMethod
import redpacket.PinRequester
import app.binding2.CreateRedPacketActivityBinding
import app.viewmodel.viewModelForN
import app.usercache.WalletConfigCache
import base.BaseActivity2
import inputfilter.AmountInputFilter
import pin.PinLauncher

/**
 * Opens at "/red_packet", and the router runs the interceptor named "wallet_service_interceptor"
 * before the activity starts.
 */
@RouterAnno(
    path = "/red_packet",
    interceptorNames = ["wallet_service_interceptor"]
)
class CreateRedPacketActivity : BaseActivity2<CreateRedPacketVM, CreateRedPacketActivityBinding>() {

    // ── State ──────────────────────────────────────────────────────────────────
    var selectedAsset: WalletAsset? = null
    /**
     * Comes from WalletConfigCache for the selected symbol and may be null; any limit that is
     * missing or empty then counts as zero, which skips that check.
     */
    var symbolData: WalletSymbolData? = null
    /**
     * Holds the total last shown in the big amount label, and sendRedPacket sends this string as
     * the request amount.
     */
    var displayedAmount: String? = null
    var selectedCount: Int? = null


    // ── Routing Params ─────────────────────────────────────────────────────────

    @AttrValueAutowiredAnno
    var roomId: String? = null


    override fun setupViews() {
        binding.redPacketToolbar.setTitleAndAction(
            R.string.crypto_wallet_grp_send_red_packet_title.getStr(),
            { finish() },
            false,
        )


        // The same listener class is used on the type row and on the create button, told apart
        // only by the integer passed with the activity.
        binding.llRedPacketType.setOnClick(CreateRedPacketClickListener(this@CreateRedPacketActivity, 0))

        // Limits the note length to the remote wallet config value.
        val redPacketNoteLimit = RemoteConfigUtils.getWalletConfig().redPacketNoteLimit
        binding.etRedPacketRemark.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(redPacketNoteLimit))


        binding.etRedPacketCount.addTextChangedListener(PacketCountWatcher(this@CreateRedPacketActivity))

        binding.etRedPacketAmount.addTextChangedListener(AmountChangeWatcher(this@CreateRedPacketActivity))
        //Create Red Packet
        binding.redPacketCreate.setOnClick(CreateRedPacketClickListener(this@CreateRedPacketActivity, 1))
        //Load Group Management
        lifecycleScope.launch {
            // This work and the amount check run in separate coroutines, so neither waits on the
            // other; lifecycleScope cancels both when the activity is destroyed.
            loadGroupMemberCount()
        }
        //Check Amount
        lifecycleScope.launch {
            launchCheckAmountJob()
        }
        // Shows a zero total before any asset has been chosen.
        updateAmountDisplay("0.00")

        viewModel.fetchWallet()
    }

    override fun createViewModel(): CreateRedPacketVM {
        val ownerProducer = { this }
        // Scopes the ViewModel to this activity's own viewModelStore, so it survives configuration
        // changes.
        return viewModelForN(this, CreateRedPacketVM::class) { ownerProducer().viewModelStore }.value
    }

    override fun createBinding() = CreateRedPacketActivityBinding.inflate(layoutInflater)

    // ── Red Packet Button Logic ──────────────────────────────────────────────────────────
    fun updateSubmitButton() {
        // Without an asset no limits or balance are known, so creation is blocked whatever the
        // fields hold.
        if (selectedAsset == null) {
            binding.redPacketCreate.isEnabled = false
            return
        }
        val hasCount = !binding.etRedPacketCount.text.isNullOrEmpty()
        // Any visibility other than VISIBLE counts as no error, including the INVISIBLE state set
        // by makeInvisible.
        val countOk = binding.tvRedPacketCountError.visibility != View.VISIBLE
        val hasAmount = !binding.etRedPacketAmount.text.isNullOrEmpty()
        val amountOk = binding.tvRedPacketAmountError.visibility != View.VISIBLE
        binding.redPacketCreate.isEnabled = hasCount && countOk && hasAmount && amountOk
    }

    fun validateAmounts() {

        // Reads both fields on every edit. The count is kept as a BigDecimal so it can multiply
        // amounts, and the first matching rule in each when block sets the error text.
        val asset = selectedAsset ?: return
        val symbol = asset.displayName ?: ""
        val countText = binding.etRedPacketCount.text
        if (countText.isNullOrEmpty())
            return updateAmountDisplay("0.00")
        val count = BigDecimal(countText.toString())
        val amountText = binding.etRedPacketAmount.text
        if (amountText.isNullOrEmpty()) {
            binding.tvRedPacketAmountError.makeInvisible()
            return updateAmountDisplay("0.00")
        }
        val amount = BigDecimal(amountText.toString())
        // A zero amount returns here, so later code in the random branch never sees zero.
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_amt_empty_error.getStr()
            binding.tvRedPacketAmountError.show()
            return updateAmountDisplay("0.00")
        }
        // The type is chosen by comparing the label text with the random-amount string; any other
        // label is treated as identical.
        val typeText = binding.tvRedPacketType.text.toString()
        val minLimit = if (!symbolData?.minRedEnvelope.isNullOrEmpty()) BigDecimal(
            symbolData?.minRedEnvelope ?: "0"
        ) else BigDecimal(0)
        val maxLimit = if (!symbolData?.maxRedEnvelope.isNullOrEmpty()) BigDecimal(
            symbolData?.maxRedEnvelope ?: "0"
        ) else BigDecimal(0)
        val maxTotal = if (!symbolData?.maxTotalRedEnvelope.isNullOrEmpty()) BigDecimal(
            symbolData?.maxTotalRedEnvelope ?: "0"
        ) else BigDecimal(0)
        // The smallest valid total: for example, a minimum of 0.5 with a count of 3 needs at least
        // 1.5.
        val amountMultiplyPerMin = minLimit.multiply(count)
        val isRandom = typeText == R.string.crypto_wallet_grp_random_amount_label.getStr()
        // The balance is parsed from the formatted balance string.
        val balance = BigDecimal(asset.balanceFormatted)
        if (isRandom) {
            // In random mode the amount is the total, and the average share is rounded up at the
            // asset's decimals: 10 split 3 ways with 2 decimals gives 3.34, which is then checked
            // against maxLimit.
            val singleAmount = amount.divide(count, asset.balanceDecimals, RoundingMode.UP)
            updateAmountDisplay(
                (if (amount.signum() == 0) {
                    BigDecimal(BigInteger.ZERO, 0)
                } else amount.stripTrailingZeros()).toPlainString()
            )
            when {
                // Kotlin's > on BigDecimal also uses compareTo, so 1.0 and 1.00 count as equal in
                // every check below.
                amount.compareTo(balance) > 0 -> {
                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_token_balance_insufficient_error.getStr(symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                minLimit > BigDecimal.ZERO && amountMultiplyPerMin > amount -> {
                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_single_amt_below_limit_error.getStr(minLimit.toPlainString() + symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                maxLimit > BigDecimal.ZERO && singleAmount > maxLimit -> {
                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_single_amt_exceed_limit_error.getStr(maxLimit.toPlainString() + symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                maxTotal > BigDecimal.ZERO && amount > maxTotal -> {
                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_total_amt_exceed_limit_error.getStr(maxTotal.toPlainString() + symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                else -> {
                    binding.tvRedPacketAmountError.makeInvisible()
                    updateSubmitButton()
                }
            }
        } else {
            // In identical mode the amount is per packet, so the total is amount times count. For
            // example, 2.00 × 3 gives 6.00, which is shown as "6".
            val amountMultiply = amount.multiply(count)
            updateAmountDisplay(
                (if (amountMultiply.signum() == 0) {
                    BigDecimal(BigInteger.ZERO, 0)
                } else amountMultiply.stripTrailingZeros()).toPlainString()
            )
            when {
                amountMultiply > balance -> {
                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_token_balance_insufficient_error.getStr(symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                minLimit > BigDecimal.ZERO && amountMultiplyPerMin > amountMultiply -> {

                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_single_amt_below_limit_error.getStr(minLimit.toPlainString() + symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                // The per-packet maximum applies directly to the entered amount, because every
                // packet gets that amount.
                maxLimit > BigDecimal.ZERO && amount > maxLimit -> {

                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_single_amt_exceed_limit_error.getStr(maxLimit.toPlainString() + symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                maxTotal > BigDecimal.ZERO && amountMultiply > maxTotal -> {
                    binding.tvRedPacketAmountError.text = R.string.crypto_wallet_grp_send_packet_total_amt_exceed_limit_error.getStr(maxTotal.toPlainString() + symbol)
                    binding.tvRedPacketAmountError.show()
                    updateSubmitButton()
                }

                else -> {
                    binding.tvRedPacketAmountError.makeInvisible()
                    updateSubmitButton()
                }
            }
        }
    }

    fun selectAsset(asset: WalletAsset) {
        // Picking the same symbol again returns early, so the entered amount is not cleared.
        if (selectedAsset?.symbol == asset.symbol) return
        selectedAsset = asset
        symbolData = WalletConfigCache.findSymbol(asset.symbol)
        // The decimals and limits of the old asset no longer apply, so the amount is cleared and
        // the total reset before the new decimal filter goes on.
        binding.etRedPacketAmount.setText("")
        updateAmountDisplay(DefaultAmount)
        updateSubmitButton()

        // Caps the digits after the decimal point at the asset's balanceDecimals, matching the
        // precision used in the random-mode division.
        AmountInputFilter.applyDecimals(binding.etRedPacketAmount, asset.balanceDecimals)
        binding.tvTransferCurrency.text = asset.displayName
        val prefix = "${getString(R.string.crypto_wallet_cct_select_token_sheet_available_amt_title)}："
        val fullText = "$prefix${asset.balanceFormatted}"
        // Only the balance part of the "available" text is shown in the money color.
        binding.tvAvailableAmount.highlightText(
            fullText,
            asset.balanceFormatted,
            ContextCompat.getColor(this@CreateRedPacketActivity, R.color.money_color)
        )
    }

    //Red Packet Amount Text Display
    fun updateAmountDisplay(amount: String) {
        // The amount is shown at size 36 and the symbol at size 24; the symbol is taken from
        // selectedAsset, so selectAsset sets the asset before calling this.
        displayedAmount = amount
        binding.tvRedPacketTotalAmount.setBigTextSpan(
            fullText = "$amount ${selectedAsset?.displayName ?: ""}",
            bigText = "$amount ",
            textSizeBig = 36,
            textSizeNormal = 24
        )
    }

    companion object {
        private const val DefaultAmount = "0.00"

        @JvmStatic
        fun sendRedPacket(context: CreateRedPacketActivity, isOnlyTwoFA: Boolean) {
            val blessingDefault = R.string.crypto_wallet_grp_blessing_default_text.getStr()
            val nonce = UUID.randomUUID().toString()
            val pubKey = GroupKeyRepo.queryGroupKey(context.roomId ?: "")?.pubkey.orEmpty()
            val blessingText = if (context.binding.etRedPacketRemark.text.isNullOrBlank()) {
                blessingDefault
            } else context.binding.etRedPacketRemark.text.toString()
            val redPacketCreateReq = RedPacketCreateReq(
                groupId = context.roomId.orEmpty(),
                genPubkey = pubKey,
                amount = context.displayedAmount.orEmpty(),
                count = context.binding.etRedPacketCount.text.toString(),
                note = blessingText,
                requestId = nonce,
                symbol = context.selectedAsset?.symbol.orEmpty(),
                type = TransactionType.RED_ENVELOPE.type,
                pinCode = null,
                mfaCode = null,
                coverOpen = null,
                coverMsg = null,
                redEnvelopeType = if (context.binding.tvRedPacketType.text.toString() == R.string.crypto_wallet_grp_random_amount_label.getStr()) RedPacketType.RANDOM.type else RedPacketType.IDENTICAL.type,
            )

            // The request and result callback are registered with the named service before any
            // authentication starts; if no service is found, nothing is registered.
            service(PinRequester::class, "create_red_packet")?.let { requester ->
                requester as CreateRedPacketService
                requester.register(
                    context,
                    redPacketCreateReq,
                    CreateRedPacketCallback(context)
                )
            }
            // The 2FA-only path asks the requester directly with TWO_FA and an empty string;
            // otherwise the PIN screen opens under the same "create_red_packet" key.
            if (isOnlyTwoFA) {
                service(PinRequester::class, "create_red_packet")?.request(
                    context.lifecycleScope,
                    Pair(AuthMethod.TWO_FA, ""), CreateResultCallback(context)
                )
            } else {
                PinLauncher.launch(context, "create_red_packet")
            }
        }

        @JvmStatic
        fun showCurrencyPicker(context: CreateRedPacketActivity) {
            val listener = CreateRedPacketResultListener(context, 1)
            // The listener is registered before the sheet is shown, and it is bound to the
            // activity's lifecycle. Results arrive only while the activity is at least STARTED,
            // and registering again under the same key replaces the earlier listener.
            context.supportFragmentManager.setFragmentResultListener(
                "asset_request_key",
                context,
                listener,
            )
            val sheet = CurrencyBottomSheetFragment.createInstance("CreateRedPacketActivity")
            sheet.show(context.supportFragmentManager, "CurrencyBottomSheetFragment")
        }

    }
}
