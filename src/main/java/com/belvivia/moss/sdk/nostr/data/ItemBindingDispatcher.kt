/*
 * Runs one of many unrelated callbacks behind a single Function1, chosen by the integer selector
 * given at construction and fixed for the object's lifetime. Each branch casts first, second and
 * the invocation argument to the types it expects, then navigates, updates list rows, posts a
 * fragment result or writes database rows. The list-binding branches read the row model from a
 * view holder and set every view they care about from that model, often through the ContextCompat,
 * getStr and view-visibility helpers. Most branches return Unit, the two database branches return
 * true, and selector 0 passes its delegate's result through.
 */
package com.belvivia.moss.sdk.nostr.data

import accountswitch.SwitchAccountViewModel
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import coil.load

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.databinding.RecyclerItemResultNoBinding
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.hide as gone
import com.belvivia.moss.base.util.makeInvisible as invisible
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.setStartDrawable as setDrawableLeft
import com.belvivia.moss.base.util.setEndDrawable as setDrawableRight
import com.belvivia.moss.base.util.show as visible
import com.belvivia.moss.my.databinding.RecyclerItemAddAccountBinding
import com.belvivia.moss.my.databinding.RecyclerItemSwitchAccountBinding
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.BurnDataRes
import com.belvivia.moss.sdk.model.res.BurnResStatus
import com.belvivia.moss.sdk.model.res.WalletConfig
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.DBConversation
import com.belvivia.moss.sdk.model.schema.DBServerMetadata
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.search.databinding.RecyclerItemResultContactBinding
import com.belvivia.moss.search.databinding.RecyclerItemResultDividerBinding
import com.belvivia.moss.search.databinding.RecyclerItemResultRoomBinding
import com.belvivia.moss.search.databinding.RecyclerItemResultSearchContactBinding
import com.belvivia.moss.search.databinding.RecyclerItemResultTitleBinding
import com.belvivia.moss.search.model.MoreItem
import com.belvivia.moss.search.model.RoomItem
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.search.model.TitleItem
import com.belvivia.moss.wallet.databinding.RecyclerErrorWalletHomeBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransactionItemDetailButtonBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransactionItemDetailCurrencyHeaderBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransactionItemDetailNormalBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransactionItemWithConfirmBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransactionItemWithdrawingBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransferInfoItemBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransferSuccessItemBinding
import app.binding2.TransferNoteSheetBinding
import com.belvivia.moss.wallet.detail.CurrencyWalletActivity
import com.belvivia.moss.wallet.model.RedPacketTransactionDetailData
import com.belvivia.moss.wallet.model.TransactionButton
import com.belvivia.moss.wallet.model.TransactionCurrencyHeader
import com.belvivia.moss.wallet.model.TransactionNormal
import com.belvivia.moss.wallet.model.TransactionStatus
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.model.TransferSuccessInformation
import com.belvivia.moss.wallet.model.TransferTransactionDetailData
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletData
import com.belvivia.moss.wallet.model.WithdrawInformation
import com.belvivia.moss.wallet.model.WithdrawingInformation
import com.belvivia.moss.wallet.red_packet.PacketDetailActivity
import com.belvivia.moss.wallet.settings.account.AccountActivity
import com.belvivia.moss.wallet.settings.auth.UserAgreementActivity
import com.belvivia.moss.wallet.settings.auth.UserAgreementFragment
import com.belvivia.moss.wallet.settings.auth.vm.UserAgreementVM
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.belvivia.moss.wallet.transaction.TransactionsActivity
import com.belvivia.moss.wallet.transfer.TransferNoteBottomSheetFragment
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.tencent.wcdb.core.Handle
import com.xiaojinzi.component.impl.Router

import app.home.ui.ConversationTopView

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.jvm.internal.Ref


import app.repo.ConversationRepository
import app.repo.DatabaseExecutor
import app.repo.ServerMetadataRepo

import app.search.result.SearchResultAdapter

import app.wallet.ui.RedPacketDetailBinder

import app.usercache.WalletConfigCache
import app.usercache.WalletDataCache

import walletmore.MoreActionSheet

/**
 * Shared callback whose behaviour is picked by [selector]; [first] and [second] are the captured values.
 */
class ItemBindingDispatcher(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Narrower entry point for callers that hold a String as the first value; it only widens the
     * type to Any? and delegates, so it builds the same object as the primary constructor.
     */
    constructor(selector: Int, first: String, second: Any?) : this(selector, first as Any?, second)

    /**
     * Every cast uses unchecked `as`, so a first, second or p1 of the wrong type, or a null where
     * a non-null type is expected, throws at the first cast of that branch before any side effect.
     * Selectors 0 to 12 have their own arms, and any other value, negatives included, falls to the
     * final else arm.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Unlike the other arms, this one returns whatever Client.handleSubscription returns, so
        // callers of this selector may depend on that value.
        0 -> Client.handleSubscription(first as String, second as Client, p1 as SubInfo)
        // Selector 1, a click on a wallet asset: it opens the transactions screen for that asset's
        // symbol. The clicked View is cast but not read, so only the captured activity and asset
        // decide the outcome.
        1 -> {
            val activity = first as CurrencyWalletActivity
            val walletAsset = second as WalletAsset
            val view = p1 as View

            val symbol = walletAsset.symbol
            // The builder takes the activity as its context and TransactionsActivity as the
            // target, and the intent it yields receives the extra before it is started.
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(activity, TransactionsActivity::class.java)
            val intent = builder.intent
            // The receiving screen has to read the symbol under this exact "currencyType" key; if
            // either side renames it, the extra is not found.
            intent.putExtra("currencyType", symbol)
            activity.startActivity(intent)
            Unit
        }
        // Selector 2, a load-more request: the Ref.IntRef is a mutable box shared with whoever
        // built this callback, so any change loadMore makes to its element is visible to that code
        // and to every later call.
        2 -> {
            PacketDetailActivity.loadMore(first as PacketDetailActivity, second as Ref.IntRef, p1 as PageRefreshLayout)
            Unit
        }
        // Kind 3 (an agreement click on UserAgreementActivity, (type, activity)) is built nowhere, and
        // the launcher it called (agreement.AgreementLauncher.open(activity, type)) is not in the tree.
        3 -> throw UnsupportedOperationException()
        // Selector 4, a click: the agreement types are read from the ObjectRef when the click
        // happens, not when the callback is built, so any list assigned to the ref in between is
        // the one accepted.
        4 -> {
            val fragment = first as UserAgreementFragment
            val types = second as Ref.ObjectRef<List<String>>
            val view = p1 as View

            (fragment.viewModel as UserAgreementVM).acceptAgreements(types.element)
            Unit
        }
        // Selector 5, the confirm click of the transfer-note sheet. The sheet either rejects an
        // overlong note with a toast and stays open, or it hands the note to its parent and
        // closes.
        5 -> {
            val fragment = first as TransferNoteBottomSheetFragment
            val walletConfig = second as WalletConfig
            val view = p1 as View

            // A null text counts as length 0. Only a length strictly above the field's
            // counterMaxLength is rejected: with a limit of 50, a 50-character note passes and a
            // 51-character note shows the toast.
            if (((fragment.binding as TransferNoteSheetBinding).etNote.text?.length ?: 0) > (fragment.binding as TransferNoteSheetBinding).tilNote.counterMaxLength) {
                val params = ToastParams()
                // The number in the toast comes from walletConfig.maxTransferNoteLength, while the
                // limit tested above is the field's counterMaxLength. The two are read
                // independently.
                params.text = fragment.getString(R.string.crypto_wallet_cct_transfer_note_sheet_exceed_limit_toast_android, walletConfig.maxTransferNoteLength.toString())
                params.duration = 0
                Toaster.show(params)
            } else {
                // The parent fragment manager delivers this bundle to whatever listener is
                // registered under "transfer_note_dialog_request_key". The entry
                // "transfer_note_dialog_is_positive_key" carries the note itself as a String,
                // possibly empty, and not a flag.
                fragment.parentFragmentManager.setFragmentResult(
                    "transfer_note_dialog_request_key",
                    bundleOf(
                        "transfer_note_dialog_is_positive_key" to (fragment.binding as TransferNoteSheetBinding).etNote.text.toString()
                    )
                )
                // Dismissing happens only after the result is set, so the parent sees the note
                // even though the sheet is gone. On the toast path nothing is dismissed and the
                // user can still shorten the text.
                fragment.dismiss()
            }
            Unit
        }
        // Selector 6, the onBind for rows of the transaction detail list. It picks the row layout
        // by the model's runtime type, and a model matching no arm leaves the row exactly as it
        // was.
        6 -> {
            // These resource ids are read once per bind and shared by several arms below, which
            // keeps the status and title wording the same across those arms.
            val transferShowTextWaiting = R.string.crypto_wallet_cct_payer_transfer_info_status_awaiting
            val transferShowTextPending = R.string.crypto_wallet_txs_transfer_status_pending
            val withdrawOriginalTx = R.string.crypto_wallet_txs_refund_detail_view_original
            val transferFrom = R.string.crypto_wallet_cct_from_payer_title
            val transferTo = R.string.crypto_wallet_cct_to_recipient_title

            // showData supplies the exchange rate, wallet config and source type used by several
            // arms. The activity is the source of colours and the host for the red-packet binder.
            val showData = first as RedPacketDetailBinder
            val activity = second as TransactionDetailActivity
            val holder = p1 as BindingAdapter.BindingViewHolder

            val refundTimeTitle = R.string.crypto_wallet_cct_refund_time_title
            val transferAssetText = R.string.universal_transfer_asset_text
            val context = holder.context
            // The model is read as Any so that the `when` below can smart-cast it to each row type
            // in turn.
            val item = holder.getModel<Any>()
            L.d("TransactionAdapter onBind() item data: $item")
            when (item) {

                is TransactionCurrencyHeader -> {
                    // Header row: logo, signed total, status pill and an optional link line, all
                    // derived from item.type and item.status.
                    val binding = holder.getBinding<RecyclerTransactionItemDetailCurrencyHeaderBinding>()

                    val errorImage = binding.tvLink
                    val statusCursor = binding.viewStatusBg
                    val statusText = binding.tvStatus
                    val ivLogo = binding.ivLogo
                    ivLogo.loadAvatar(null, item.detail.iconURL)
                    val asset = binding.tvAmount
                    // Only the sign depends on the type. TRANSFER is shown as outgoing, DEPOSIT
                    // and TRANSFER_CLAIM as incoming, and every other type, withdrawals included,
                    // gets no sign.
                    val sign = when (item.type) {
                        TransactionType.TRANSFER -> "-"
                        TransactionType.DEPOSIT, TransactionType.TRANSFER_CLAIM -> "+"
                        else -> ""
                    }
                    // The amount is whatever calcTotalPrice returns for amount and fee, with a
                    // null fee passed as "0". For example, a DEPOSIT in ETH reads "+<total> ETH",
                    // with a space before the symbol.
                    asset.text =
                        sign + PriceUtils.calcTotalPrice(item.detail.amount, item.detail.fee ?: "0") + " ${item.detail.symbol}"
                    // The status text is set from the status description first, so the
                    // completed-refund case below can overwrite it with a more specific label.
                    statusText.text = getStr(item.status?.desc)
                    // Each known status sets the pill background, the text colour and the start
                    // icon together, and passing 0 to setDrawableLeft removes the icon.
                    when (item.status) {
                        TransactionStatus.TransactionStatusError -> {
                            statusCursor.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                            statusText.setTextColor(context.getColor(R.color.error_5))
                            statusText.setDrawableLeft(0)
                        }

                        TransactionStatus.TransactionStatusCompleted -> {
                            statusCursor.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                            statusText.setTextColor(context.getColor(R.color.brand_7))
                            statusText.setDrawableLeft(R.drawable.ic_wallet_tx_detail_complete)
                            // A completed WITHDRAW_REFUND gets its own completed label, and tvLink
                            // is shown carrying the "view original" text.
                            if (item.type == TransactionType.WITHDRAW_REFUND) {
                                statusText.text = getStr(R.string.crypto_wallet_txs_withdraw_refund_status_completed)
                                errorImage.text = getStr(withdrawOriginalTx)
                                errorImage.visible()
                            }
                        }

                        TransactionStatus.TransactionStatusProcessing -> {
                            statusCursor.setBackgroundResource(R.drawable.bg_wallet_tx_status_process)
                            statusText.setTextColor(context.getColor(R.color.warning_5))
                            statusText.setDrawableLeft(R.drawable.ic_wallet_tx_detail_process)
                        }

                        TransactionStatus.TransactionStatusCancelled -> {
                            statusCursor.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                            statusText.setTextColor(context.getColor(R.color.error_5))
                            statusText.setDrawableLeft(0)
                            // Only a cancelled WITHDRAW shows the refund-info link. Cancelled rows
                            // of other types get the error styling without it.
                            if (item.type == TransactionType.WITHDRAW) {
                                errorImage.text = getStr(R.string.crypto_wallet_txs_detail_view_refund_info)
                                errorImage.visible()
                            }
                        }

                        else -> statusText.setDrawableLeft(0)
                    }
                }

                is TransactionNormal -> {
                    // A normal key/value row. The title is a resource looked up through getStr,
                    // while the content is shown as given.
                    val binding = holder.getBinding<RecyclerTransactionItemDetailNormalBinding>()
                    val tvDescribe = binding.tvContent
                    val tvLeft = binding.tvTitle
                    tvLeft.text = getStr(item.title)
                    tvDescribe.text = item.content
                    // The copy icon appears only when isCopy is set, and 0 clears it, so a
                    // non-copyable row never keeps an icon.
                    tvDescribe.setDrawableLeft(if (item.isCopy) R.drawable.ic_wallet_copy else 0)
                }

                is TransactionButton -> {
                    // Only the label is bound here; this arm attaches no click behaviour.
                    val binding = holder.getBinding<RecyclerTransactionItemDetailButtonBinding>()

                    binding.btnAction.text = getStr(item.title)
                }

                is WithdrawInformation -> {
                    // Withdrawal confirmation row. Each amount is joined to the currency code with
                    // one space, and network and address are shown as received.
                    val binding = holder.getBinding<RecyclerTransactionItemWithConfirmBinding>()

                    binding.tvReceivedAmount.text = item.receivedAmount + " " + item.currency
                    binding.tvWithdrawAmount.text = item.withdrawAmount + " " + item.currency
                    binding.tvGas.text = item.gas + " " + item.currency
                    binding.tvNetwork.text = item.withdrawNetwork
                    binding.tvAddress.text = item.withdrawAddress

                    // The fiat estimate is written only when an exchange rate is present. With a
                    // null or empty rate, tvFiatValue is not assigned in this bind.
                    val rate = showData.exchangeRate
                    if (!rate.isNullOrEmpty()) {
                        val currency = item.currency
                        // The rounding scale comes from the cached wallet asset whose symbol
                        // matches the row's currency. It falls back to 2 when the cache is empty
                        // or no asset matches.
                        val asset = WalletDataCache.get()
                            ?.assets
                            ?.find { it.symbol == currency }
                        // For example, receivedAmount "1.2345", rate "2" and 2 decimals give
                        // 2.4690, cut down to 2.46 by RoundingMode.DOWN, so the text reads "≈2.46
                        // " plus the wallet symbol. Either string failing to parse makes the
                        // BigDecimal constructor throw NumberFormatException.
                        binding.tvFiatValue.text = "≈" + BigDecimal(item.receivedAmount)
                            .multiply(BigDecimal(rate))
                            .setScale(asset?.valueDecimals ?: 2, RoundingMode.DOWN)
                            .toPlainString() + " " + WalletConfigCache.currentWalletSymbol()
                    }
                }

                is WithdrawingInformation -> {
                    // In-progress withdrawal row: the amount with its currency, and an
                    // estimated-time line built from the title resource plus the content resource
                    // formatted with withdrawEstimatedTime converted by toString().
                    val binding = holder.getBinding<RecyclerTransactionItemWithdrawingBinding>()

                    binding.tvAmount.text = item.withdrawAmount + " " + item.currency
                    binding.tvEstimatedTime.text = getStr(R.string.crypto_wallet_withdraw_progress_page_est_time_title) + " " + getStr(R.string.crypto_wallet_withdraw_progress_page_est_time_content_android, (showData.walletConfig?.withdrawEstimatedTime ?: null).toString())
                }

                is TransferSuccessInformation -> {
                    // Transfer-success row. The status pill is always styled as processing,
                    // whatever fromSdk says; only the header, the tip and the status wording vary.
                    val binding = holder.getBinding<RecyclerTransferSuccessItemBinding>()

                    val cardsCursor = binding.tvUnclearTip
                    val pageStatus = binding.tvStatus
                    val header = binding.tvHeader
                    val logo = binding.ivIcon
                    // The icon is loaded straight from iconUrl with the image loader's load
                    // extension, not through the avatar helper used elsewhere.
                    logo.load(item.iconUrl)
                    binding.tvAmount.text = "-" + item.amount + " " + item.symbol
                    binding.tvOrderTime.text = TimeUtils.getYYYYMMDDHHmmByMs(item.finishedAt)
                    // The numeric orderType is mapped back through TransactionType.valueOfType,
                    // and the matched type's desc resource becomes the label.
                    binding.tvType.text = getStr(TransactionType.valueOfType(item.orderType)?.desc)
                    binding.tvRecipient.text = item.orderHash
                    binding.tvGas.text = item.fee + " ${item.symbol}"
                    // Unlike the header row, the amount here is always prefixed "-" and the total
                    // is computed from amount and fee with no "0" fallback.
                    binding.tvTotal.text = PriceUtils.calcTotalPrice(item.amount, item.fee) + " ${item.symbol}"
                    binding.viewStatusBg.setBackgroundResource(R.drawable.bg_wallet_tx_status_process)
                    pageStatus.setTextColor(context.getColor(R.color.warning_5))
                    pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_process)

                    // When fromSdk is set the header warns of an unclear status, shows the tip and
                    // reads pending. Otherwise it shows success, hides the tip and reads awaiting.
                    if (item.fromSdk) {
                        header.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wallet_transfer_processing, 0, 0, 0)
                        header.setTextColor(ContextCompat.getColor(activity, R.color.warning_5))
                        header.text = getStr(R.string.crypto_wallet_cct_pcp_header_text_unclear_status)
                        cardsCursor.visible()
                        pageStatus.text = getStr(transferShowTextPending)
                    } else {
                        header.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_transaction_success, 0, 0, 0)
                        header.setTextColor(ContextCompat.getColor(activity, R.color.text_color_brand))
                        header.text = getStr(R.string.crypto_wallet_cct_pcp_header_text_success)
                        cardsCursor.gone()
                        pageStatus.text = getStr(transferShowTextWaiting)
                    }
                }

                is TransferTransactionDetailData -> {
                    // Transfer detail row. The viewer's role is found by pubkey comparison and
                    // then decides which rows show, which status text applies and the sign of the
                    // amount.
                    val binding = holder.getBinding<RecyclerTransferInfoItemBinding>()
                    val clProcessingTime = binding.tvFinishTimeTitle
                    val clProcessedTime = binding.tvFinishTime
                    val clFee = binding.tvFeeTitle
                    val layoutFee = binding.tvFee
                    val TextCheckingPrivacyTopToBottom = binding.tvTotalTitle
                    val k = binding.tvTotal
                    val clInitiatedTime = binding.tvAmount
                    val TextCheckingPrivacyTinyBottomToBottom = binding.tvCreateTime
                    val clOrderId = binding.tvNote
                    val avatar = binding.ivAvatar
                    val tvIdSpare = binding.tvOrderId
                    val dividerLeft = binding.tvOrderIdTitle
                    val title = binding.tvTitle
                    // true while the current user is the receiving side
                    var isPayer = true
                    // true for a group transfer between two other members
                    var isThirdParty = false
                    // The prefix for the displayed amount. It starts as "+" and changes only in
                    // the two-party branch, depending on transfer type, status and role.
                    var signal = "+"

                    // The sender check runs first, so a user matching both sender and receiver is
                    // treated as the sender. When no user is logged in, the two arms match only if
                    // the party's pubkey is null.
                    val user = UserManager.getCurrentUser()
                    val pubkey = user?.pubkey
                    when {
                        pubkey == item.senderUser.pubkey -> {
                            title.text = getStr(transferAssetText) + "-" + getStr(transferTo) + item.receiverUser.showName
                            isPayer = false
                        }
                        user?.pubkey == item.receiverUser.pubkey -> {
                            title.text = getStr(transferAssetText) + "-" + getStr(transferFrom) + item.senderUser.showName
                        }
                        else -> {
                            // Outside a group transaction the third arm sets no title, so tvTitle
                            // keeps its existing text. The group title uses name with "" as
                            // fallback rather than showName.
                            if (item.transfer.isGroupTransaction()) {
                                title.text = getStr(R.string.crypto_wallet_gt_detail_payer_to_payee, item.senderUser.name ?: "", item.receiverUser.name ?: "")
                                isThirdParty = true
                            }
                            isPayer = false
                        }
                    }
                    binding.tvType.text = getStr(TransactionType.valueOfType(item.transfer.type)?.desc)
                    // An empty note is shown as "--". A null note stays null, and setText(null)
                    // shows an empty field.
                    clOrderId.text = item.transfer.note?.ifEmpty { "--" }

                    // Creation and finish times are both formatted here, before the branches below
                    // decide whether the finish-time rows stay visible.
                    TextCheckingPrivacyTinyBottomToBottom.text = TimeUtils.getYYYYMMDDHHmmByMs(item.transfer.createdAt)
                    clProcessedTime.text = TimeUtils.getYYYYMMDDHHmmByMs(item.transfer.finishedAt)

                    // Third-party view of a group transfer: the order-id rows, receiver rows and
                    // tip are hidden, a fixed golden icon is shown, and the amount is printed
                    // without any sign.
                    if (isThirdParty) {
                        dividerLeft.gone()
                        tvIdSpare.gone()
                        avatar.load(R.drawable.ic_wallet_transaction_golden)
                        clInitiatedTime.text = item.transfer.amount + " " + item.transfer.symbol
                        val transfer = item.transfer
                        val st = R.string.crypto_wallet_gt_thirdparty_payee_rejected
                        val layoutSetAutoReceipt = binding.tvReceiverTitle
                        val btnConfirm = binding.viewStatusBg
                        val layoutAutoDeposit = binding.tvAutoDeposit
                        val btnPositive = binding.btnAccept
                        val clProcessing = binding.tvExpiryTip
                        val pageStatus = binding.tvStatus
                        layoutSetAutoReceipt.gone()
                        binding.tvReceiver.gone()
                        val layoutWarnings = binding.tvTip
                        layoutWarnings.gone()
                        // transfer.status holds the raw status code, so each arm compares against
                        // the enum's status value rather than the enum constant.
                        when (transfer.status) {
                            // Cancelled: a rejected pill plus the "thirdparty payee rejected"
                            // text. The accept button, the times, the expiry and auto-deposit
                            // lines, and the fee and total rows are all removed from the layout.
                            TransactionStatus.TransactionStatusCancelled.status -> {
                                btnConfirm.setBackgroundResource(R.drawable.bg_wallet_transaction_status_rejected)
                                pageStatus.setTextColor(activity.getColor(R.color.warning_5))
                                pageStatus.setDrawableLeft(R.drawable.ic_wallet_transfer_refund)
                                pageStatus.text = getStr(st)
                                btnPositive.gone()
                                clProcessingTime.gone()
                                clProcessedTime.gone()
                                clProcessing.gone()
                                clProcessing.gone()
                                layoutAutoDeposit.gone()
                                layoutWarnings.gone()
                                clFee.gone()
                                layoutFee.gone()
                                TextCheckingPrivacyTopToBottom.gone()
                                k.gone()
                            }

                            // Timeout: the button, expiry and auto-deposit views become invisible
                            // and keep their space, while the fee, total and finish-time rows are
                            // gone and collapse.
                            TransactionStatus.TransactionStatusTimeout.status -> {
                                btnPositive.invisible()
                                clProcessing.invisible()
                                layoutAutoDeposit.invisible()
                                clFee.gone()
                                layoutFee.gone()
                                TextCheckingPrivacyTopToBottom.gone()
                                k.gone()
                                clProcessingTime.gone()
                                clProcessedTime.gone()
                                btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                                pageStatus.setTextColor(activity.getColor(R.color.error_5))
                                pageStatus.setDrawableLeft(R.drawable.ic_wallet_transaction_timeout)
                                pageStatus.text = getStr(R.string.crypto_wallet_cct_receiver_transfer_info_status_expired)
                            }

                            // Completed: the type decides the wording. Refund and timeout types
                            // reuse the rejected wording of the cancelled case, TRANSFER and
                            // TRANSFER_CLAIM show accepted, and other types only lose the icon.
                            TransactionStatus.TransactionStatusCompleted.status -> {
                                btnPositive.invisible()
                                clProcessing.invisible()
                                layoutAutoDeposit.invisible()
                                when (transfer.type) {
                                    TransactionType.TRANSFER_REFUND.type, TransactionType.TRANSFER_TIMEOUT.type -> {
                                        btnConfirm.setBackgroundResource(R.drawable.bg_wallet_transaction_status_rejected)
                                        pageStatus.setTextColor(activity.getColor(R.color.warning_5))
                                        pageStatus.setDrawableLeft(R.drawable.ic_wallet_transfer_refund)
                                        pageStatus.text = getStr(st)
                                        btnPositive.gone()
                                        clProcessingTime.gone()
                                        clProcessedTime.gone()
                                        clProcessing.gone()
                                        layoutAutoDeposit.gone()
                                        layoutWarnings.gone()
                                        clFee.gone()
                                        layoutFee.gone()
                                        TextCheckingPrivacyTopToBottom.gone()
                                        k.gone()
                                    }

                                    TransactionType.TRANSFER.type, TransactionType.TRANSFER_CLAIM.type -> {
                                        btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                                        pageStatus.setTextColor(activity.getColor(R.color.brand_7))
                                        pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_complete)
                                        pageStatus.text = getStr(R.string.crypto_wallet_gt_thirdparty_payee_accepted)
                                        btnPositive.gone()
                                        clProcessing.gone()
                                        layoutAutoDeposit.gone()
                                        layoutWarnings.gone()
                                        clFee.gone()
                                        layoutFee.gone()
                                        TextCheckingPrivacyTopToBottom.gone()
                                        k.gone()
                                    }

                                    else -> {
                                        pageStatus.setDrawableLeft(0)
                                    }
                                }
                            }

                            // Waiting for the payee: the accept label is assigned, but the button
                            // is set gone straight after, so no accept action is offered in this
                            // row.
                            TransactionStatus.TransactionStatusTransferWaiting.status -> {

                                btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_process)
                                pageStatus.setTextColor(activity.getColor(R.color.warning_5))
                                pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_process)
                                pageStatus.text = getStr(R.string.crypto_wallet_gt_thirdparty_awaiting_payee_acceptance)

                                btnPositive.text = getStr(R.string.crypto_wallet_cct_receiver_transfer_info_accept_btn)
                                btnPositive.gone()
                                clProcessing.gone()
                                clProcessing.gone()
                                layoutAutoDeposit.gone()
                                layoutWarnings.gone()
                                clFee.gone()
                                layoutFee.gone()
                                TextCheckingPrivacyTopToBottom.gone()
                                k.gone()
                                clProcessingTime.gone()
                                clProcessedTime.gone()
                            }

                            else -> {
                                pageStatus.setDrawableLeft(0)
                            }
                        }
                    } else {
                        // Two-party view, used when the current user sent or received the transfer
                        // or is a non-group bystander.
                        val transfer = item.transfer
                        val st = R.string.crypto_wallet_cct_receiver_transfer_info_status_received

                        val layoutWarnings = binding.tvTip
                        val layoutAutoDeposit = binding.tvAutoDeposit
                        val btnConfirm = binding.viewStatusBg
                        val clProcessing = binding.tvExpiryTip
                        val pageStatus = binding.tvStatus
                        val btnPositive = binding.btnAccept
                        // The total and fee rows are hidden only for the receiving side. For the
                        // sender this bind does not hide them.
                        if (isPayer) {
                            TextCheckingPrivacyTopToBottom.gone()
                            k.gone()
                            clFee.gone()
                            layoutFee.gone()
                        }
                        // Each status arm styles the pill and then chooses wording by role:
                        // isPayer marks the receiving side, as the flag's own comment says.
                        when (transfer.status) {
                            // Cancelled: the receiving side sees "returned" with the refund icon
                            // on a process-coloured pill, while the sender sees the
                            // declined-refund text on an error pill with the tip shown.
                            TransactionStatus.TransactionStatusCancelled.status -> {
                                btnPositive.invisible()
                                clProcessing.invisible()
                                layoutAutoDeposit.invisible()
                                if (isPayer) {
                                    btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_process)
                                    pageStatus.setTextColor(activity.getColor(R.color.warning_5))
                                    pageStatus.setDrawableLeft(R.drawable.ic_wallet_transfer_refund)
                                    pageStatus.text = getStr(R.string.crypto_wallet_cct_receiver_transfer_info_status_returned)
                                } else {
                                    btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                                    pageStatus.setTextColor(activity.getColor(R.color.error_5))
                                    pageStatus.setDrawableLeft(0)
                                    layoutWarnings.visible()
                                    pageStatus.text = getStr(R.string.crypto_wallet_cct_payer_transfer_info_status_refunded_declined)
                                }
                            }

                            // Timeout: both roles get the error pill and timeout icon. Only the
                            // sender additionally sees the tip, with the refunded-expired wording.
                            TransactionStatus.TransactionStatusTimeout.status -> {
                                btnPositive.invisible()
                                clProcessing.invisible()
                                layoutAutoDeposit.invisible()
                                btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                                pageStatus.setTextColor(activity.getColor(R.color.error_5))
                                pageStatus.setDrawableLeft(R.drawable.ic_wallet_transaction_timeout)
                                if (isPayer) {
                                    pageStatus.text = getStr(R.string.crypto_wallet_cct_receiver_transfer_info_status_expired)
                                } else {
                                    layoutWarnings.visible()
                                    pageStatus.text = getStr(R.string.crypto_wallet_cct_payer_transfer_info_status_refunded_expired)
                                }
                            }

                            // Completed: the button, expiry and auto-deposit views are made
                            // invisible first, then the type picks the label.
                            TransactionStatus.TransactionStatusCompleted.status -> {
                                btnPositive.invisible()
                                clProcessing.invisible()
                                layoutAutoDeposit.invisible()
                                when (transfer.type) {
                                    TransactionType.TRANSFER_REFUND.type, TransactionType.TRANSFER_TIMEOUT.type -> {
                                        btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                                        pageStatus.setTextColor(activity.getColor(R.color.brand_7))
                                        pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_complete)
                                        pageStatus.text = getStr(R.string.crypto_wallet_txs_transfer_refund_status_completed)

                                        // The "view original" tip is shown only when relationId is
                                        // non-empty and is hidden otherwise, so a refund without a
                                        // linked transfer offers no such link.
                                        if (transfer.relationId.isNullOrEmpty().not()) {
                                            layoutWarnings.text = getStr(withdrawOriginalTx)
                                            layoutWarnings.visible()
                                        } else {
                                            layoutWarnings.gone()
                                        }

                                    }

                                    TransactionType.TRANSFER.type -> {
                                        btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                                        pageStatus.setTextColor(activity.getColor(R.color.brand_7))
                                        pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_complete)
                                        // A completed plain TRANSFER reads the receiver-side
                                        // "received" text for the receiving user and the
                                        // payer-side "received" text for the sender.
                                        pageStatus.text = if (isPayer) {
                                            getStr(st)
                                        } else {
                                            getStr(R.string.crypto_wallet_cct_payer_transfer_info_status_received)
                                        }
                                    }

                                    TransactionType.TRANSFER_CLAIM.type -> {
                                        btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                                        pageStatus.setTextColor(activity.getColor(R.color.brand_7))
                                        pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_complete)
                                        pageStatus.text = getStr(st)
                                    }

                                    else -> {
                                        pageStatus.setDrawableLeft(0)

                                    }
                                }
                            }

                            // Waiting: the receiving user gets the accept button, an expiry tip
                            // formatted with transferTimeoutTime, and the auto-deposit line. The
                            // sender gets the awaiting text and a timeout tip with its end icon
                            // removed.
                            TransactionStatus.TransactionStatusTransferWaiting.status -> {
                                btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_process)
                                pageStatus.setTextColor(activity.getColor(R.color.warning_5))
                                pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_process)
                                if (isPayer) {
                                    pageStatus.text = getStr(R.string.crypto_wallet_cct_receiver_transfer_info_status_awaiting)
                                    btnPositive.text = getStr(R.string.crypto_wallet_cct_receiver_transfer_info_accept_btn)
                                    btnPositive.visible()
                                    clProcessing.text = getStr(R.string.crypto_wallet_cct_transfer_info_expiry_tip_android, (showData.walletConfig?.transferTimeoutTime ?: null).toString())
                                    clProcessing.visible()
                                    layoutAutoDeposit.visible()
                                } else {
                                    pageStatus.text = getStr(transferShowTextWaiting)
                                    layoutWarnings.text = getStr(R.string.crypto_wallet_cct_payer_transfer_info_timeout_tip_android, (showData.walletConfig?.transferTimeoutTime ?: null).toString())
                                    layoutWarnings.setDrawableRight(0)
                                    layoutWarnings.visible()
                                }
                            }

                            // Processing: both roles see the pending status and the pending tip
                            // with its end icon removed, while the accept-related views stay
                            // invisible.
                            TransactionStatus.TransactionStatusProcessing.status -> {
                                btnPositive.invisible()
                                clProcessing.invisible()
                                layoutAutoDeposit.invisible()

                                btnConfirm.setBackgroundResource(R.drawable.bg_wallet_tx_status_process)
                                pageStatus.setTextColor(activity.getColor(R.color.warning_5))
                                pageStatus.setDrawableLeft(R.drawable.ic_wallet_tx_detail_process)
                                layoutWarnings.text = getStr(R.string.crypto_wallet_txs_transfer_pending_tip)
                                layoutWarnings.setDrawableRight(0)
                                layoutWarnings.visible()
                                pageStatus.text = getStr(transferShowTextPending)
                            }

                            else -> {
                                pageStatus.setDrawableLeft(0)
                            }
                        }


                        // The avatar shows the other party: the sender's picture for the receiving
                        // user and the receiver's picture otherwise. Refund types overwrite this
                        // further down.
                        if (isPayer) {
                            avatar.loadAvatar(null, item.senderUser.picture)
                        } else {
                            avatar.loadAvatar(null, item.receiverUser.picture)
                        }

                        // The total and fee are printed with no space before the symbol, unlike
                        // the header row, e.g. "5.1USDT".
                        k.text = PriceUtils.calcTotalPrice(item.transfer.amount, item.transfer.fee ?: "0") + "${item.transfer.symbol}"
                        // The receiver is shown as the value returned by EncodingUtils.hexToNpub
                        // for the stored hex pubkey, not as the raw hex.
                        binding.tvReceiver.text = EncodingUtils.hexToNpub(item.receiverUser.pubkey)
                        layoutFee.text = "${item.transfer.fee}${item.transfer.symbol}"
                        // The order id rows appear only when the screen was opened with sourceType
                        // "type_transaction_list". Any other value, null included, hides both.
                        when (showData.sourceType) {
                            "type_transaction_list" -> {
                                tvIdSpare.text = item.transfer.orderId
                                dividerLeft.visible()
                                tvIdSpare.visible()
                            }
                            else -> {
                                dividerLeft.gone()
                                tvIdSpare.gone()
                            }
                        }

                        // Sign and finish-time rules. For TRANSFER, the sender gets "-" and the
                        // receiver "", except cancelled, which is "-" for both, and unknown
                        // statuses, which get "". For example, the sender of a completed 5 USDT
                        // transfer sees "-5 USDT" and the receiver sees "5 USDT".
                        when (item.transfer.type) {
                            TransactionType.TRANSFER.type -> {
                                if (item.transfer.status == TransactionStatus.TransactionStatusProcessing.status) {
                                    signal = if (isPayer) "" else "-"
                                    clProcessingTime.gone()
                                    clProcessedTime.gone()
                                } else if (item.transfer.status == TransactionStatus.TransactionStatusTransferWaiting.status) {
                                    signal = if (isPayer) "" else "-"
                                    clProcessingTime.gone()
                                    clProcessedTime.gone()
                                } else if (item.transfer.status == TransactionStatus.TransactionStatusCompleted.status) {
                                    signal = if (isPayer) "" else "-"
                                    clProcessingTime.visible()
                                    clProcessedTime.visible()

                                } else if (item.transfer.status == TransactionStatus.TransactionStatusTimeout.status) {
                                    signal = if (isPayer) "" else "-"
                                    clProcessingTime.visible()
                                    clProcessedTime.visible()
                                    clProcessingTime.text = getStr(refundTimeTitle)
                                } else if (item.transfer.status == TransactionStatus.TransactionStatusCancelled.status) {
                                    clProcessingTime.visible()
                                    clProcessedTime.visible()
                                    clProcessingTime.text = getStr(refundTimeTitle)
                                    signal = "-"
                                } else {
                                    signal = ""
                                }
                            }
                            // TRANSFER_CLAIM keeps the initial "+", so a claim of 5 USDT reads "+5
                            // USDT", and its time rows are left as earlier code set them.
                            TransactionType.TRANSFER_CLAIM.type -> {

                            }
                            // Refund and timeout transfers also keep "+". Their rows are
                            // relabelled to refund wording, the note and creation time are hidden,
                            // and the sender's avatar replaces the one chosen above.
                            TransactionType.TRANSFER_REFUND.type, TransactionType.TRANSFER_TIMEOUT.type -> {
                                binding.tvNoteTitle.gone()
                                clOrderId.gone()
                                avatar.loadAvatar(null, item.senderUser.picture)
                                title.text = getStr(transferAssetText) + "-" + getStr(R.string.universal_transfer_refund_text)
                                clFee.text = getStr(R.string.crypto_wallet_cct_refunded_fee)
                                TextCheckingPrivacyTopToBottom.text = getStr(R.string.crypto_wallet_cct_total_refund)
                                dividerLeft.text = getStr(R.string.crypto_wallet_txs_detail_page_refund_id_title)
                                clProcessingTime.text = getStr(refundTimeTitle)
                                binding.tvCreateTimeTitle.gone()
                                TextCheckingPrivacyTinyBottomToBottom.gone()
                                clProcessingTime.visible()
                                clProcessedTime.visible()
                            }
                            else -> {
                                signal = ""
                            }
                        }

                        // The only place the amount is written for the two-party view: the prefix,
                        // the amount, one space, then the symbol.
                        clInitiatedTime.text = "$signal${item.transfer.amount} " + item.transfer.symbol
                    }
                }

                is RedPacketTransactionDetailData -> {
                    // Red-packet detail reuses the transfer layout, but the title only
                    // distinguishes sender from everyone else, with no third-party case. The rest
                    // is left to RedPacketDetailBinder.bindRedPacketDetail.
                    val binding = holder.getBinding<RecyclerTransferInfoItemBinding>()

                    val title = binding.tvTitle
                    if (UserManager.getCurrentUser()?.pubkey == item.senderUser.pubkey) {
                        title.text = getStr(transferAssetText) + "-" + getStr(transferTo) + item.receiverUser.showName
                    } else {
                        title.text = getStr(transferAssetText) + "-" + getStr(transferFrom) + item.senderUser.showName
                    }
                    RedPacketDetailBinder.bindRedPacketDetail(item, binding, activity)
                }

                is EmptyItem -> {
                    // EmptyItem in this list is the load-failure placeholder: an error icon, the
                    // generic load-failed message and an empty third argument.
                    val binding = holder.getBinding<RecyclerErrorWalletHomeBinding>()

                    val errorState = binding.statePage

                    errorState.setContent(
                        R.drawable.ic_wallet_error,
                        getStr(R.string.service_general_load_failed_message),
                        ""
                    )
                }
            }
            Unit
        }

        // Selector 7, the onBind for search results. str is the scene string compared further
        // down, and the adapter supplies paddings, divider heights and its source tag.
        7 -> {
            val str = first as String
            val searchResultAdapter = second as SearchResultAdapter
            // dp holds the adapter's vertical padding and dpV its horizontal one. setPadding takes
            // left, top, right, bottom, so dpV goes to the sides and dp to top and bottom.
            val dp = searchResultAdapter.paddingVertical
            val dpV = searchResultAdapter.paddingHorizontal
            val holder = p1 as BindingAdapter.BindingViewHolder
            val im = R.string.universal_alias
            val member = R.string.universal_group_member
            val message = R.string.search_chat_history_message_count
            val context = holder.context
            val you = holder.getModel<Any>()

            when (you) {
                is TitleItem -> {
                    val binding = holder.getBinding<RecyclerItemResultTitleBinding>()
                    val titleView = binding.tvTitle
                    // Section title row in the placeholder colour, padded with the adapter's
                    // paddings.
                    titleView.text = getStr(you.title)

                    titleView.setTextColor(context.getColor(R.color.text_color_placeholder))
                    titleView.setPadding(dpV, dp, dpV, dp)
                }

                is SearchConversionResultDto -> {
                    val binding = holder.getBinding<RecyclerItemResultContactBinding>()
                    val img = binding.ivAvatar
                    val timeView = binding.tvTime
                    val type = binding.tvDesc

                    val data = you as SearchConversionResultDto

                    // Private groups go through the group-avatar loader. Every other room type
                    // uses the loader that also receives the pubkey.
                    if (data.roomType == ConversationRoomType.PRIVATE_GROUP.value) {
                        img.loadGroupAvatar(data.picture)
                    } else {
                        img.loadAvatar(data.pubkey, data.picture)
                    }

                    binding.tvName.text = data.showName

                    when {
                        // More than one hit shows a message count and hides the time: 12 hits read
                        // "12 <label>" and 1500 read "999+ <label>". Zero or one hit shows the
                        // time and a preview instead.
                        data.count > 1 -> {
                            // This local str shadows the captured scene string only inside this
                            // block.
                            val str = if (data.count > 999) {
                                "999+ ${getStr(message)}"
                            } else {
                                "${data.count} ${getStr(message)}"
                            }
                            type.text = str
                            timeView.gone()
                        }

                        else -> {
                            timeView.visible()
                            timeView.text = TimeUtils.conversationRoomTime(data.createdAt)
                            // Contact-card messages show the bracketed contact tag instead of
                            // their plaintext.
                            val msg = if (data.msgType == MessageType.CONTACT_CARD.value) {
                                "[${getStr(R.string.message_tag_contact)}]"
                            } else {
                                data.plaintext
                            }

                            // The preview is parsed as HTML with flag 0, so any markup in the text
                            // is rendered. When the preview is null or empty, type.text is not
                            // assigned.
                            if (!msg.isNullOrEmpty())
                                type.text = Html.fromHtml(msg, 0)
                        }
                    }

                    // Both arms end with the description visible and in the placeholder colour.
                    type.visible()
                    type.setTextColor(context.getColor(R.color.text_color_placeholder))
                }

                is GroupContactItemDto -> {
                    val binding = holder.getBinding<RecyclerItemResultContactBinding>()

                    val title = binding.tvName
                    val type = binding.tvDesc
                    val img = binding.ivAvatar

                    val data = you as GroupContactItemDto

                    img.loadGroupAvatar(data.picture)

                    // Names are parsed as HTML, and a null name is written as "" so the row never
                    // shows text from an earlier bind.
                    if (data.name != null) {
                        title.text = Html.fromHtml(data.name, 0)
                    } else {
                        title.text = ""
                    }

                    // The first non-empty value wins: groupAlias, then alias, then displayName.
                    // For example, groupAlias "" and alias "Bo" give "Bo", and all three empty
                    // hides the line.
                    val alias = when {
                        !data.groupAlias.isNullOrEmpty() -> data.groupAlias
                        !data.alias.isNullOrEmpty() -> data.alias
                        !data.displayName.isNullOrEmpty() -> data.displayName
                        else -> ""
                    }

                    if (!alias.isNullOrEmpty()) {
                        type.text = Html.fromHtml(getStr(member) + ": $alias", 0)
                        type.visible()
                    } else {
                        type.gone()
                    }

                    binding.tvTime.gone()
                    type.setTextColor(context.getColor(R.color.text_color_primary))
                }

                is ContactItemDto -> {
                    val binding = holder.getBinding<RecyclerItemResultContactBinding>()
                    val nameView = binding.tvName
                    val type = binding.tvDesc
                    val img = binding.ivAvatar
                    val data = you as ContactItemDto
                    img.loadAvatar(data.pubkey, data.picture)
                    if (data.name != null) {
                        nameView.text = Html.fromHtml(data.name, 0)
                    } else {
                        nameView.text = ""
                    }

                    // An empty alias hides the description. Otherwise the alias is prefixed with
                    // the group-member label for FriendType.GROUP contacts and with the
                    // universal_alias label for all others.
                    if (data.alias.isNullOrEmpty()) {
                        type.gone()
                    } else {
                        type.visible()

                        if (data.type == FriendType.GROUP.value) {
                            type.text = Html.fromHtml(getStr(member) + ": ${data.alias}", 0)
                        } else {
                            type.text = Html.fromHtml(getStr(im) + ": ${data.alias}", 0)
                        }
                    }

                    binding.tvTime.gone()
                    type.setTextColor(context.getColor(R.color.text_color_primary))
                }

                is GroupMetadataDto -> {
                    val binding = holder.getBinding<RecyclerItemResultContactBinding>()

                    val data = you as GroupMetadataDto
                    val title = binding.tvName
                    val img = binding.ivAvatar
                    // Group metadata rows use loadAvatar with no pubkey rather than the group
                    // loader. The description view is not touched in this arm.
                    img.loadAvatar(null, data.picture)

                    if (data.name != null) {
                        title.text = Html.fromHtml(data.name, 0)
                    } else {
                        title.text = ""
                    }
                    binding.tvTime.gone()
                }

                is GroupMemberDto -> {
                    val binding = holder.getBinding<RecyclerItemResultContactBinding>()
                    val frameView = binding.layoutRoot
                    val nameView = binding.tvName
                    val type = binding.tvDesc
                    val img = binding.ivAvatar

                    val data = you as GroupMemberDto
                    img.loadAvatar(null, data.picture)
                    if (data.name != null) {
                        nameView.text = Html.fromHtml(data.name, 0)
                    } else {
                        nameView.text = ""
                    }

                    // A member's nameLatin is shown after the universal_alias label with a
                    // full-width colon. When it is empty, the text is cleared and the view hidden.
                    if (data.nameLatin.isNullOrEmpty()) {
                        type.text = ""
                        type.gone()
                    } else {
                        type.text = Html.fromHtml("${getStr(im)}：${data.nameLatin ?: ""}", 0)
                        type.visible()
                    }

                    binding.tvTime.gone()
                    // The current user's own row is dimmed to 0.6 only in the
                    // "group_member_mention" scene or when the adapter's source is
                    // "wallet_group_transfer". Every other path sets alpha back to 1, so a
                    // recycled row never keeps the dimming.
                    if (str == "group_member_mention" || searchResultAdapter.source == "wallet_group_transfer") {
                        if (data.pubkey == UserManager.getCurrentUser()?.pubkey) {
                            frameView.alpha = 0.6f
                        } else {
                            frameView.alpha = 1f
                        }
                    } else {
                        frameView.alpha = 1f
                    }
                }

                is Divider -> {
                    val binding = holder.getBinding<RecyclerItemResultDividerBinding>()
                    val line = binding.divider
                    val data = you as Divider

                    // start == 2 selects the middle-divider drawable and height, and any other
                    // value gets the regular height and page colour. Reassigning layoutParams
                    // makes the view pick up the new height.
                    if (data.start == 2) {
                        line.setBackgroundResource(R.drawable.bg_middle_divider)

                        val layoutParams = line.layoutParams
                        layoutParams.height = searchResultAdapter.middleDividerHeight
                        line.layoutParams = layoutParams
                    } else {
                        val layoutParams = line.layoutParams
                        layoutParams.height = searchResultAdapter.dividerHeight
                        line.layoutParams = layoutParams
                        line.setBackgroundResource(R.color.bg_color_page)
                    }
                }

                is MoreItem -> {
                    // A "more" row reuses the title layout, differing only in its friend_color3
                    // text colour.
                    val binding = holder.getBinding<RecyclerItemResultTitleBinding>()

                    val tvTitle = binding.tvTitle

                    val item = you as MoreItem
                    tvTitle.text = getStr(item.title)
                    tvTitle.setPadding(dpV, dp, dpV, dp)
                    tvTitle.setTextColor(context.getColor(R.color.friend_color3))
                }

                is SearchItem -> {
                    // SearchItem offers a pubkey search, quoting the typed pubkey after the
                    // no-result prompt.
                    val binding = holder.getBinding<RecyclerItemResultSearchContactBinding>()
                    val item = you as SearchItem

                    binding.searchView.setContent(
                        R.drawable.ic_search_contact,
                        "${getStr(R.string.search_no_result_search_pubkey)} \"${item.pubkey}\"",
                        ""
                    )
                }

                is EmptyItem -> {
                    // EmptyItem here uses the search no-result layout, which differs from the
                    // EmptyItem layouts in selectors 6 and 8.
                    val binding = holder.getBinding<RecyclerItemResultNoBinding>()
                    binding.emptyView.setTip(R.string.search_no_result)
                }

                is RoomItem -> {
                    val binding = holder.getBinding<RecyclerItemResultRoomBinding>()

                    val item = you as RoomItem
                    binding.tvName.text = item.name
                    binding.ivAvatar.loadGroupAvatar(item.avatar)
                }
            }
            Unit
        }

        // Selector 8, the onBind for the account-switch list. Every branch reads vm.isEditMode at
        // bind time, so the list has to be rebound for a mode change to show.
        8 -> {
            val activity = first as SwitchAccountActivity
            val vm = second as SwitchAccountViewModel
            val holder = p1 as BindingAdapter.BindingViewHolder
            val item = holder.getModel<Any>()

            when (item) {
                is User -> {
                    val binding = holder.getBinding<RecyclerItemSwitchAccountBinding>()

                    binding.tvName.text = item.showName
                    binding.tvNpub.text = item.npub

                    val tvStatus = binding.tvStatus

                    // The current account always shows the logged-in label, even in edit mode.
                    // Other accounts show a bold clear button in edit mode and an invisible label
                    // otherwise, which keeps the row height unchanged.
                    if (item.isCurrent) {
                        tvStatus.text = getStr(R.string.multi_account_logged_in)
                        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.brand_7))
                        // Typeface and background are reset here because the same view may have
                        // been styled as the bold clear button in an earlier bind.
                        tvStatus.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tvStatus.setBackgroundResource(0)
                        tvStatus.visibility = View.VISIBLE
                    } else if (vm.isEditMode) {
                        tvStatus.text = getStr(R.string.multi_account_edit_accounts_clear_popup_button)
                        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_1))
                        tvStatus.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tvStatus.setBackgroundResource(R.drawable.btn_clear_account_bg)
                        tvStatus.visibility = View.VISIBLE
                    } else {
                        tvStatus.visibility = View.INVISIBLE
                    }

                    // A null picture falls back to the default avatar drawable resource.
                    binding.ivAvatar.loadAvatar(null, item.picture ?: R.drawable.ic_avatar_default)
                }

                is EmptyItem -> {
                    // EmptyItem is the add-account row, hidden while editing and shown otherwise.
                    val binding = holder.getBinding<RecyclerItemAddAccountBinding>()
                    if (vm.isEditMode) {
                        binding.layoutAdd.visibility = View.GONE
                    } else {
                        binding.layoutAdd.visibility = View.VISIBLE
                    }
                }
            }
            Unit
        }
        // Selector 9, a failure callback: any Throwable, whatever its type, removes the pending
        // runnable from the handler, so that scheduled task no longer runs.
        9 -> {
            val handler = first as Handler
            val runnable = second as Runnable
            val exception = p1 as Throwable

            handler.removeCallbacks(runnable)
            Unit
        }
        // Selector 10, a click on a more-actions item: the sheet is dismissed first, then the
        // matching account screen is launched through the result launcher.
        10 -> {
            val launcher = second as ActivityResultLauncher<Intent>
            val bottomSheet = first as MoreActionSheet

            val moreItem = p1 as com.belvivia.moss.wallet.model.MoreItem
            bottomSheet.dismiss()
            // The intent context is taken from the sheet's hostContext after dismissal.
            val dialogContext: Context = bottomSheet.hostContext
            // The two account items differ only in the first argument to
            // AccountActivity.createIntent. Every other item just closes the sheet.
            when (moreItem) {
                com.belvivia.moss.wallet.model.MoreItem.ACCOUNT_NOSTR_PUBKEY -> launcher.launch(
                    AccountActivity.createIntent(1, dialogContext)
                )
                com.belvivia.moss.wallet.model.MoreItem.ACCOUNT_ADDRESS -> launcher.launch(
                    AccountActivity.createIntent(2, dialogContext)
                )
                else -> {}
            }
            Unit
        }
        // Selector 11 applies server burn states to local conversations through the given database
        // handle. An empty list writes nothing, and the branch returns true in every case.
        11 -> {
            val burnList = first as List<BurnDataRes>

            val repo = second as ConversationRepository
            val transMgr = p1 as Handle

            for (burn in burnList) {
                // A fresh Conversation carries only the id and, when read, burnAt. Because the
                // field list passed to updateObject names only burnAt, no other column is written.
                val conversation = Conversation()
                conversation.id = burn.id
                // READ writes burnAt on the row of table "message" whose id matches. continue then
                // skips the expired check for that entry.
                if (burn.state == BurnResStatus.READ.value) {
                    conversation.burnAt = burn.burnAt
                    transMgr.updateObject(
                        conversation,
                        DBConversation.burnAt,
                        "message",
                        DBConversation.id.E(conversation.id)
                    )
                    continue
                }
                // EXPIRED deletion is handed to DatabaseExecutor.execute instead of going through
                // transMgr, so it is not part of the writes done on this handle. Entries in any
                // other state are skipped.
                if (burn.state == BurnResStatus.EXPIRED.value) {
                    val id = burn.id
                    DatabaseExecutor.execute { repo.deleteConversation(id) }
                }
            }
            true
        }
        // Selector 12 copies each metadata entry's nameLatin into table "server_metadata" for the
        // row with the same id, writing only that column. An empty list writes nothing, and the
        // branch returns true.
        12 -> {
            val data = first as ArrayList<ServerMetadata>

            val repo = second as ServerMetadataRepo
            val transMgr = p1 as Handle

            for (metadata in data) {
                transMgr.updateObject(metadata, DBServerMetadata.nameLatin, "server_metadata", DBServerMetadata.id.E(metadata.id))
            }
            true
        }
        else -> {
            // Fallback for every selector without its own arm: a click that routes to the contact
            // transfer page.
            val activity = first as FragmentActivity
            val topView = second as ConversationTopView
            val view = p1 as View

            // groupId and transferApplyId are read from the top view at click time, so the route
            // carries the values the view holds when tapped.
            Router.with(activity)
                .host("contact")
                .path("/transfer")
                .putString("groupId", topView.groupId)
                .putLong("applyId", topView.transferApplyId)
                .forward()
            Unit
        }
    }
}
