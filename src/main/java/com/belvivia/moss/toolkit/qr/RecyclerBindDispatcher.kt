/*
 * Turns one integer selector into one fixed behaviour behind the `(Any?) -> Any?` function type.
 * Most selectors bind a BindingAdapter row: the branch reads the holder's model, checks its
 * runtime type, fetches the view binding for that type and writes text, drawables, colours and
 * visibility. The other selectors are type predicates on a bare model, toast or image-save
 * callbacks, or small conversions: a sequence iterator, a null test, dispatcher casts and a
 * serializer lookup. The only state is the selector, so every call on one instance takes the same
 * branch. Callers must pass the argument type that branch casts to, or the call fails with
 * ClassCastException.
 */
package com.belvivia.moss.toolkit.qr

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import orzs.faawt.ckj_20260322175801.R
import app.ui.binding2.EmptyViewBinding
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.ImageSaveUtils
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.setEndDrawable
import com.belvivia.moss.base.util.setStartDrawable
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.CurrencyData
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import com.belvivia.moss.wallet.model.RedPacketDetailReceiveAmount
import com.belvivia.moss.wallet.model.RedPacketDetailSender
import com.belvivia.moss.wallet.model.RedPacketDetailSenderTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryType
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import com.belvivia.moss.wallet.model.TransactionDate
import com.belvivia.moss.wallet.model.TransactionFilter
import com.belvivia.moss.wallet.model.TransactionItemData
import com.belvivia.moss.wallet.model.TransactionStatus
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletAssetHeader
import com.belvivia.moss.wallet.model.WalletHomeHeader
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.RouterDegradeCenter
import contactbinding.RecyclerItemContactDividerBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactStickyBinding
import contactbinding.RecyclerItemContactUserBinding
import com.belvivia.moss.contact.databinding.RecyclerItemMultiSelectContactBinding
import app.binding2.AccountViewBinding
import app.binding2.AlertContentBinding
import app.binding2.AlertTitleBinding
import app.binding2.EmptyStateBinding
import app.binding2.ItemCurrencyBinding
import app.binding2.ItemRedPacketDetailReceiveAmountBinding
import app.binding2.ItemRedPacketDetailReceiveCountBinding
import app.binding2.ItemRedPacketDetailReceiverBinding
import app.binding2.ItemRedPacketDetailSenderBinding
import app.binding2.ItemRedPacketHistorySummaryBinding
import app.binding2.ItemRedPacketHistoryYearBinding
import app.binding2.RecyclerItemPinCodeBinding
import app.binding2.ServiceItemBinding
import app.binding2.TextViewAltBinding
import app.binding2.ItemTransactionFilterBinding
import app.binding2.TransactionsItemDateBinding
import app.binding2.WalletHistoryItemBinding
import app.wallet.ui.ErrorSpanFormatter
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull
import java.math.BigDecimal
import java.math.MathContext

/**
 * The selector is set once and never changes, so an instance always performs one behaviour. It can
 * be passed anywhere a `(Any?) -> Any?` function is accepted.
 */
class RecyclerBindDispatcher(val selector: Int) : Function1<Any?, Any?> {

    /**
     * Sets the selector to 14, so an instance built this way binds red-packet rows.
     */
    constructor(formatter: ErrorSpanFormatter) : this(14)

    /**
     * Binds a join-request row into the multi-select contact layout. Models of any other type are
     * skipped and the row keeps what it showed before. Returns Unit, so branch 21 can return the
     * result directly.
     */
    private fun bindJoinRequestItem(holder: Any?): Any {
        // Throws ClassCastException if the argument is not a BindingViewHolder. No null check
        // comes first.
        val vh = holder as BindingAdapter.BindingViewHolder
        vh.getModel<Any>().let { m ->
            if (m is JoinRequestData) {
                val b: RecyclerItemMultiSelectContactBinding = vh.getBinding<RecyclerItemMultiSelectContactBinding>()
                b.also {
                    // Clears the alias start drawable before hiding the alias, so a recycled row
                    // that once showed an alias icon keeps none.
                    it.tvAlias.setStartDrawable(0)
                    it.ivAvatar.loadAvatar(m.applicantPubkey, model = m.picture)
                    // The fallback applies only when name is null. An empty name is shown as empty
                    // text, not as the shortened pubkey.
                    it.tvName.text = m.name ?: EncodingUtils.pubkeyShortKey(m.applicantPubkey)
                    it.tvAlias.hide()
                    // Selection is reapplied on every bind, so a recycled row does not keep the
                    // checked state of the row it showed before.
                    it.tvChecked.isSelected = m.isSelected
                    it.tvProfile.setEndDrawable(R.drawable.ic_select_user_profile)
                    it.tvProfile.show()
                }
            }
        }
        return Unit
    }

    /**
     * The default branch calls serializerOrNull on a KClass, which is marked internal
     * serialization API, so the opt-in is required.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Binding branches return Unit. Selectors 16 to 19 and 25 return Boolean. Selectors 24,
        // 27, 28 and the default return objects or null. Selectors 9 and 10 return whatever
        // RouterDegradeCenter returns.
        return when (selector) {
            0 -> {
                // Ignores the argument and shows the image-save-failed toast, the same as selector
                // 23.
                com.hjq.toast.Toaster.show(R.string.image_preview_image_save_failed)
                Unit
            }

            // Selectors 1, 3, 4, 7 and 8 ignore the argument and only return Unit.
            1 -> Unit

            // Currency picker row. No type check guards the model here, so any model that is not a
            // SelectWrapper of CurrencyData fails when it is read.
            2 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    val m: SelectWrapper<CurrencyData> = getModel<SelectWrapper<CurrencyData>>()
                    val b = getBinding<ItemCurrencyBinding>()
                    b.itemCurrencyName.apply {
                        this.text = m.data.displayName
                        // The four arguments are start, top, end and bottom. Only selected rows
                        // get the end check mark, and passing 0 clears the mark on a recycled row.
                        this.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            if (m.isSelected) R.drawable.ic_selected_brand else 0,
                            0
                        )
                    }
                }
                Unit
            }

            3 -> Unit

            4 -> Unit

            // Service-agreement row. Models of other types are ignored, and the row keeps its
            // previous content.
            5 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    val m = getModel<Any>()
                    if (m is WalletServiceAgreementData) {

                        val b = getBinding<ServiceItemBinding>()
                        // res is the string resource id for the badge, or 0 when no badge applies.
                        // The badge tint is set inside the same when, as a side effect of choosing
                        // the id.
                        val res = m.let { d ->
                            b.itemService.text = d.title
                            // The badge background is reset on every bind before the tint for this
                            // flag is applied on top of it.
                            b.itemServiceBadge.setBackgroundResource(R.drawable.bg_wallet_agreement_new)
                            // The match is exact and case-sensitive. For example "New" or null
                            // falls to else, res becomes 0 and the badge is hidden.
                            when (d.bannerFlag) {
                                "new" -> {
                                    b.itemServiceBadge.backgroundTintList = ColorStateList.valueOf(
                                        b.root.resources.getColor(R.color.brand_7)
                                    )
                                    R.string.crypto_wallet_tokark_agreement_new_badge
                                }

                                "update" -> {
                                    b.itemServiceBadge.backgroundTintList = ColorStateList.valueOf(
                                        b.root.resources.getColor(R.color.purple)
                                    )
                                    R.string.crypto_wallet_tokark_agreement_updated_badge
                                }

                                else -> 0
                            }
                        }
                        // Resource ids are positive, so `res > 0` means a badge label was chosen.
                        // A 0 hides the badge.
                        b.itemServiceBadge.setVisible(res > 0)
                        b.itemServiceBadge.text = res.getStr()
                    }
                }
                Unit
            }

            // One adapter holds two row types: plain String rows use the TextViewAlt binding and
            // TransactionFilter rows use the filter binding. Any other model type is left
            // untouched.
            6 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    getModel<Any>().let {
                        if (it is String) {
                            val b = getBinding<TextViewAltBinding>()
                            b.rootText.apply {
                                text = it
                            }
                        } else if (it is TransactionFilter) {
                            val b = getBinding<ItemTransactionFilterBinding>()
                            b.rootText.apply {
                                this.text = it.title
                                // isSelect is written on every bind, so recycling never carries
                                // one filter's selected state over to another.
                                this.isSelected = it.isSelect
                            }
                        }
                    }
                }
                Unit
            }

            7 -> Unit

            8 -> Unit

            // Throws ClassCastException unless the argument is a Map.Entry. It returns the result
            // of RouterDegradeCenter.b unchanged.
            9 -> RouterDegradeCenter.b(p1 as Map.Entry<*, *>)

            // Throws ClassCastException unless the argument is a RouterDegradeBean. It returns the
            // result of RouterDegradeCenter.a unchanged.
            10 -> RouterDegradeCenter.a(p1 as RouterDegradeBean)
            // Account row. All drawing is delegated to the root view's bindAccount, called with
            // false and the WalletAccount model.
            11 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    val model = getModel<WalletAccount>()
                    val b: AccountViewBinding = getBinding<AccountViewBinding>()
                    b.root.bindAccount(false, model)
                }
                Unit
            }

            // Alert dialog list. A String model fills the title-only layout. A
            // DeleteWalletAccountAlertInfo fills the title-and-content layout.
            12 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    getModel<Any>().let {
                        if (it is String) {
                            val b = getBinding<AlertTitleBinding>()
                            b.tvAlertTitle.text = it

                        } else if (it is DeleteWalletAccountAlertInfo) {
                            val b = getBinding<AlertContentBinding>()

                            val titleView = b.tvAlertTitle
                            val subTitleView = b.tvAlertContent

                            // Each field shows only when non-null and non-empty. show() is called
                            // explicitly because a recycled view may have been hidden by an
                            // earlier item. For example, title "" and content "x" hides the title
                            // and shows the content.
                            if (it.title.isNullOrEmpty()) {
                                titleView.hide()
                            } else {
                                titleView.show()
                                titleView.text = it.title
                            }
                            if (it.content.isNullOrEmpty()) {
                                subTitleView.hide()
                            } else {
                                subTitleView.show()
                                subTitleView.text = it.content
                            }
                        }

                    }
                }
                Unit
            }

            // PIN keypad key. The model is always read as a String.
            13 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    getModel<String>().let {
                        val b = getBinding<RecyclerItemPinCodeBinding>()
                        b.contentLayout.let { rootView ->
                            val code = b.pinCodeText
                            // The match is case-sensitive. "Back" shows that word at 18sp with no
                            // background. "delete" shows only the delete icon with empty text. Any
                            // other string, such as "7", is drawn as a number key at 28sp on the
                            // key background.
                            when (it) {
                                "Back" -> {
                                    code.text = it
                                    code.textSize = 18f
                                    code.setStartDrawable(0)
                                    rootView.setBackgroundResource(0)
                                }

                                "delete" -> {
                                    code.text = ""
                                    code.setStartDrawable(R.drawable.ic_wallet_pin_code_delete)
                                    rootView.setBackgroundResource(0)
                                }

                                else -> {
                                    // Every branch resets background, text and start drawable,
                                    // because a recycled key view may last have shown a different
                                    // key.
                                    rootView.setBackgroundResource(R.drawable.pin_code_number_bg)
                                    code.text = it
                                    code.textSize = 28f
                                    code.setStartDrawable(0)
                                }
                            }
                        }

                    }
                }
                Unit
            }

            // Red-packet screens put seven model types in one adapter: year header, sender header,
            // received amount, count line, receiver row, history summary and error state. Each
            // type has its own binding, and unmatched models are left untouched.
            14 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    getModel<Any>().let {
                        if (it is RedPacketHistoryYear) {
                            val b = getBinding<ItemRedPacketHistoryYearBinding>()
                            b.itemRedPacketHistoryYear.apply {
                                text = TimeUtils.getYYYY(it.year)
                            }
                        } else if (it is RedPacketDetailSender) {
                            val b = getBinding<ItemRedPacketDetailSenderBinding>()
                            // The first argument is null, so the avatar comes only from the
                            // model's avatar value.
                            b.itemRedPacketDetailSenderAvatar.loadAvatar(null, model = it.avatar)

                            b.itemRedPacketDetailSenderName.apply {
                                val nameText = it
                                // RECEIVED and SENT use their summary amount labels and hide the
                                // remark. Any other history type uses the sender label and fills
                                // the remark text from the model.
                                if (nameText.historyType == RedPacketHistoryType.RECEIVED) {
                                    setText(
                                        R.string.crypto_wallet_grp_history_received_summary_amt_label.getStr(
                                            nameText.name
                                        )
                                    )
                                    b.itemRedPacketDetailSenderRemark.hide()
                                } else if (nameText.historyType == RedPacketHistoryType.SENT) {
                                    setText(
                                        R.string.crypto_wallet_grp_history_sent_summary_amt_label.getStr(
                                            nameText.name
                                        )
                                    )
                                    b.itemRedPacketDetailSenderRemark.hide()
                                } else {
                                    setText(
                                        R.string.crypto_wallet_grp_open_packet_sender_label.getStr(
                                            nameText.name
                                        )
                                    )
                                    b.itemRedPacketDetailSenderRemark.setText(nameText.remark)
                                }

                                // Random-type packets get the random icon at the end of the name.
                                // Every other type passes 0, which clears an icon left on a
                                // recycled view.
                                val typeRes =
                                    if (it.type != null && it.type == RedPacketType.RANDOM) {
                                        R.drawable.ic_wallet_red_packet_random
                                    } else 0
                                setEndDrawable(typeRes)

                            }
                        } else if (it is RedPacketDetailReceiveAmount) {
                            val b = getBinding<ItemRedPacketDetailReceiveAmountBinding>()
                            // Builds the amount followed by the symbol, with no separator. For
                            // example, amount "12.5" and symbol "USDT" gives "12.5USDT", with
                            // "USDT" bold and at 60% size.
                            val amount = SpannableStringBuilder()
                            amount.append(it.amount)

                            // Both spans run from 0 to the symbol's length, so they cover exactly
                            // the symbol. An empty symbol gives an empty range.
                            val symbol = SpannableString(it.symbol)
                            symbol.setSpan(
                                RelativeSizeSpan(0.6f),
                                0,
                                it.symbol.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            symbol.setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                it.symbol.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            // Appending the SpannableString to the builder carries its size and
                            // bold spans into the final text.
                            amount.append(symbol)
                            b.itemRedPacketDetailReceiveAmount.setText(amount)

                        } else if (it is RedPacketDetailSenderTotal) {
                            val b = getBinding<ItemRedPacketDetailReceiveCountBinding>()
                            b.itemRedPacketDetailReceiveCount.text = it.content

                        } else if (it is RedPacketUser) {
                            val b = getBinding<ItemRedPacketDetailReceiverBinding>()
                            val user = it
                            b.itemRedPacketDetailReceiverAvatar.also { avatar ->
                                if (user.isHistory) {
                                    // 历史记录隐藏头像
                                    avatar.updateLayoutParams<ViewGroup.LayoutParams> {
                                        // History rows shrink the avatar to 1px wide and clear its
                                        // image. Live rows restore 42dp and load the avatar. Both
                                        // paths are needed because a recycled view may come from
                                        // the other kind of row.
                                        width = 1
                                    }
                                    avatar.setImageResource(0)
                                } else {
                                    // 重置宽
                                    avatar.updateLayoutParams<ViewGroup.LayoutParams> {
                                        width = DisplayUnits.dpToPx(42)
                                    }
                                    avatar.loadAvatar(null, model = user.avatar)
                                }
                            }
                            b.itemRedPacketDetailReceiverAmount.setText(it.amount)
                            b.itemRedPacketDetailReceiverName.setText(it.name)
                            b.itemRedPacketDetailReceiverTime.setText(TimeUtils.formatTimeOrDate(it.time))
                            // A non-empty claim status text takes priority. It restyles tvStatus
                            // as plain placeholder text and clears its icon. Otherwise tvStatus
                            // shows the luckiest tag, visible only for the largest amount.
                            if (it.claimStatusContent?.isNotEmpty() == true) {
                                // show() is needed because the else branch below may have hidden
                                // this view for an earlier item on the same recycled row.
                                b.itemRedPacketDetailReceiverBest.show()
                                b.itemRedPacketDetailReceiverBest.setStartDrawable(0)
                                b.itemRedPacketDetailReceiverBest.setTextColor(b.root.resources.getColor(R.color.text_color_placeholder))
                                b.itemRedPacketDetailReceiverBest.setText(it.claimStatusContent)
                            } else {
                                // The luckiest tag is visible only when isLargestAmount is true.
                                // Otherwise the view is hidden but still gets the tag text.
                                b.itemRedPacketDetailReceiverBest.setVisible(it.isLargestAmount)
                                b.itemRedPacketDetailReceiverBest.setText(R.string.crypto_wallet_grp_recv_detail_luckiest_tag)
                            }
                            // Unlike the sender header, this branch converts the raw type through
                            // RedPacketType.typeOf before comparing it with RANDOM. A null type
                            // skips the conversion and clears the icon.
                            val typeRes: Int =
                                if (it.type != null && RedPacketType.typeOf(it.type) == RedPacketType.RANDOM) {
                                    R.drawable.ic_wallet_red_packet_random
                                } else 0
                            b.itemRedPacketDetailReceiverName.setEndDrawable(typeRes)
                        } else if (it is RedPacketHistoryTotal) {
                            val b = getBinding<ItemRedPacketHistorySummaryBinding>()

                            b.itemRedPacketHistoryTotal.apply {
                                // Builds "≈" followed by symbol and total. Each span covers index
                                // 0 to 1, only the single "≈" character, which is drawn at 60%
                                // size, bold, in the placeholder colour. For example, symbol "$"
                                // and total "8.00" gives "≈$8.00".
                                val asset = SpannableStringBuilder()

                                val icon = SpannableString("≈")
                                icon.setSpan(
                                    RelativeSizeSpan(0.6f),
                                    0,
                                    1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                icon.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                icon.setSpan(
                                    ForegroundColorSpan(b.root.resources.getColor(R.color.text_color_placeholder)),
                                    0,
                                    1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                asset.append(icon)
                                // Symbol and total are joined with no separator. The plain string
                                // carries no spans, so only the "≈" is styled.
                                asset.append(it.symbol + it.total)
                                text = asset
                            }
                            // SENT shows the sent count and hides the best count. Every other
                            // type, including RECEIVED, shows the received count and the best
                            // count.
                            when (it.type) {
                                RedPacketHistoryType.SENT -> {
                                    // The count value and its label resource are both passed to
                                    // ErrorSpanFormatter.buildErrorText, and its result becomes
                                    // the line's text.
                                    b.itemRedPacketHistoryTotalCount.setText(
                                        ErrorSpanFormatter.buildErrorText(
                                            it.sent,
                                            R.string.crypto_wallet_grp_history_sent_count_title_and_stat
                                        )
                                    )
                                    b.itemRedPacketHistoryBestCount.hide()
                                }

                                else -> {
                                    b.itemRedPacketHistoryTotalCount.setText(
                                        ErrorSpanFormatter.buildErrorText(
                                            it.received,
                                            R.string.crypto_wallet_grp_history_received_count_title
                                        )
                                    )

                                    b.itemRedPacketHistoryBestCount.setText(
                                        ErrorSpanFormatter.buildErrorText(
                                            it.bestReceived,
                                            R.string.crypto_wallet_grp_recv_detail_luckiest_tag
                                        )
                                    )
                                }

                            }

                        } else if (it is StatusErrorItem) {
                            // Error state: the image comes from the model, the title is empty and
                            // the model's content is the description. Branch 15 repeats this
                            // binding.
                            val b = getBinding<EmptyStateBinding>()
                            val m = it
                            b.emptyStatePage.apply {
                                setContent(
                                    m.errorImageRes,
                                    "",
                                    m.content
                                )
                                setDescColor(R.color.text_color_placeholder)
                            }
                        }
                    }
                }
                Unit
            }

            // Transaction history list. It holds date headers, transaction rows, an empty state
            // and an error state, each with its own binding.
            15 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    // These resource ids are read once per bind and reused by several type
                    // branches below.
                    val typeStringTransferred = R.string.crypto_wallet_txs_transfer_status_completed // 交易成功
                    val typeStringRefunded =
                        R.string.universal_transfer_refund_text
                    val typeAsset = R.string.universal_transfer_asset_text
                    // The holder's context is used for every colour lookup in this branch.
                    val ctx: Context = context
                    getModel<Any>().let {
                        if (it is TransactionDate) {
                            val b = getBinding<TransactionsItemDateBinding>()
                            b.transactionsItemDate.apply {
                                text = TimeUtils.getYYYYMM(it.date)
                            }
                        } else if (it is TransactionItemData) {
                            val b = getBinding<WalletHistoryItemBinding>()
                            val amount = b.walletHistoryAmount
                            val symbol = b.walletHistoryCurrencyName
                            val status = b.walletHistoryStatus
                            symbol.text = it.symbol
                            // The raw status and type strings are mapped to enums, and either may
                            // be null when nothing matches. Both are null-safe in the default
                            // status text, and a null type reaches the else branch that blanks the
                            // amount.
                            val statusType = TransactionStatus.valueOfStatus(it.status)
                            val opType = TransactionType.valueOfType(it.type)
                            // Default status text is "type-status". Most type branches below
                            // overwrite it. TRANSFER and TRANSFER_CLAIM keep it.
                            status.text =
                                "${getStr(opType?.desc)}-${getStr(statusType?.desc)}"
                            // Status colour is reset to placeholder on every bind. Error states
                            // override it below.
                            status.setTextColor(ctx.getColor(R.color.text_color_placeholder))

                            // Sets the amount's status icon from the status alone. Processing gets
                            // the pending icon. Error and Cancelled get the error icon and
                            // error-coloured status text. Every other status clears the icon.
                            when (statusType) {
                                TransactionStatus.TransactionStatusProcessing -> {
                                    amount.setEndDrawable(R.drawable.ic_wallet_status_pending)
                                }
                                TransactionStatus.TransactionStatusError -> {
                                    amount.setEndDrawable(R.drawable.ic_wallet_status_error)
                                    status.setTextColor(ctx.getColor(R.color.error_5))
                                }
                                TransactionStatus.TransactionStatusCancelled -> {
                                    amount.setEndDrawable(R.drawable.ic_wallet_status_error)
                                    status.setTextColor(ctx.getColor(R.color.error_5))
                                }
                                else -> amount.setEndDrawable(0)
                            }
                            // Amount colour is reset to secondary first. Incoming types switch it
                            // to brand_7 below.
                            amount.setTextColor(ctx.getColor(R.color.text_color_secondary))
                            val amountType = TransactionType.TRANSFER_CLAIM
                            // TRANSFER_CLAIM shows the raw amount. Every other type shows
                            // PriceUtils.calcTotalPrice of amount and fee, with a missing fee sent
                            // as "0". For example, amount "10" with a null fee passes "10" and
                            // "0".
                            val amountTotal = if (opType == amountType) it.amount else {
                                PriceUtils.calcTotalPrice(
                                    it.amount,
                                    it.fee ?: "0"
                                )
                            }
                            // The sign comes only from the type. TRANSFER, WITHDRAW and
                            // RED_ENVELOPE are prefixed "-". Claims, deposits, timeouts and
                            // refunds are prefixed "+".
                            when (opType) {
                                TransactionType.TRANSFER -> {
                                    amount.text = "-${amountTotal}"
                                }
                                TransactionType.TRANSFER_CLAIM -> {
                                    amount.text = "+${amountTotal}"
                                    amount.setTextColor(ctx.getColor(R.color.brand_7))
                                }
                                TransactionType.TRANSFER_CLAIM -> {
                                    amount.text = "+${amountTotal}"
                                    amount.setTextColor(ctx.getColor(R.color.brand_7))
                                }
                                // Withdrawals replace the status text with an asset label plus a
                                // per-status word. Cancelled and Timeout also set the error icon
                                // and error colour. Statuses not listed keep the default text.
                                TransactionType.WITHDRAW -> {
                                    amount.text = "-${amountTotal}"
                                    when (statusType) {
                                        TransactionStatus.TransactionStatusProcessing -> {
                                            status.text = "${typeAsset.getStr()}-${
                                                R.string.crypto_wallet_txs_transfer_status_pending.getStr()
                                            }"
                                            status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                        }

                                        TransactionStatus.TransactionStatusTransferWaiting -> {
                                            status.text = "${typeAsset.getStr()}-${
                                                R.string.crypto_wallet_txs_transfer_status_awaiting.getStr()
                                            }"
                                            status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                        }

                                        TransactionStatus.TransactionStatusCompleted -> {
                                            status.text =
                                                "${typeAsset.getStr()}-${typeStringTransferred.getStr()}"
                                            status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                        }

                                        TransactionStatus.TransactionStatusCancelled -> {
                                            amount.setEndDrawable(R.drawable.ic_wallet_status_error)
                                            status.text =
                                                "${typeAsset.getStr()}-${R.string.crypto_wallet_txs_transfer_status_rejected.getStr()}"
                                            status.setTextColor(ctx.getColor(R.color.error_5))
                                        }

                                        TransactionStatus.TransactionStatusTimeout -> {
                                            amount.setEndDrawable(R.drawable.ic_wallet_status_error)
                                            status.text =
                                                "${typeAsset.getStr()}-${R.string.crypto_wallet_txs_transfer_status_refunded.getStr()}"
                                            status.setTextColor(ctx.getColor(R.color.error_5))
                                        }
                                        else -> {}
                                    }
                                }
                                // Deposits always read as completed, whatever statusType is, and
                                // keep the icon chosen above.
                                TransactionType.DEPOSIT -> {
                                    amount.text = "+${amountTotal}"
                                    amount.setTextColor(ctx.getColor(R.color.brand_7))
                                    status.text = "${typeAsset.getStr()}-${typeStringTransferred.getStr()}"
                                    status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                }
                                // Transfer timeouts and transfer refunds share the same display: a
                                // positive amount in brand colour with the refunded label.
                                TransactionType.TRANSFER_TIMEOUT -> {
                                    amount.text = "+${amountTotal}"
                                    amount.setTextColor(ctx.getColor(R.color.brand_7))
                                    status.text = "${typeAsset.getStr()}-${typeStringRefunded.getStr()}"
                                    status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                }
                                TransactionType.TRANSFER_REFUND -> {
                                    amount.text = "+${amountTotal}"
                                    amount.setTextColor(ctx.getColor(R.color.brand_7))
                                    status.text = "${typeAsset.getStr()}-${typeStringRefunded.getStr()}"
                                    status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                }
                                // Outgoing red packets are always shown negative. The status text
                                // depends on statusType, and statuses not listed leave amount and
                                // status text as set earlier in this bind or by an earlier bind.
                                TransactionType.RED_ENVELOPE -> {
                                    val pack = it.redEnvelopeInfo
                                    when (statusType) {
                                        TransactionStatus.TransactionStatusProcessing -> {

                                            amount.text = "-${amountTotal}"
                                            status.text =
                                                "${opType.desc.getStr()}-${R.string.crypto_wallet_txs_grp_sent_group_packet_label.getStr()}"
                                            status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                        }

                                        TransactionStatus.TransactionStatusTransferWaiting, TransactionStatus.TransactionStatusCompleted -> {
                                            amount.text = "-${amountTotal}"
                                            status.text =
                                                "${opType.desc.getStr()}-${R.string.crypto_wallet_txs_grp_sent_group_packet_label.getStr()}"
                                            status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                        }

                                        TransactionStatus.TransactionStatusTimeout -> {
                                            amount.text = "-${amountTotal}"
                                            amount.setEndDrawable(R.drawable.ic_wallet_status_error)
                                            // BigDecimal.compareTo ignores scale, so "10" and
                                            // "10.00" count as equal. A null or empty remaining
                                            // amount is treated as 0. For example, amount "10"
                                            // with remaining "3" gives the partial label plus
                                            // "(3)", and remaining "10.00" gives the full-refund
                                            // label.
                                            val remaining = pack?.remainingAmount
                                            if (BigDecimal(
                                                    if (remaining.isNullOrEmpty()) "0" else remaining,
                                                    MathContext.UNLIMITED
                                                ).compareTo(BigDecimal(it.amount)) != 0
                                            ) {
                                                status.text =
                                                    "${opType.desc.getStr()}-${
                                                        R.string.crypto_wallet_txs_grp_refunded_partial_status_banner.getStr()
                                                    }(${pack?.remainingAmount ?: "0"})"
                                            } else {
                                                status.text =
                                                    "${opType.desc.getStr()}-${R.string.crypto_wallet_txs_grp_refunded_full_label.getStr()}"

                                            }
                                            status.setTextColor(ctx.getColor(R.color.error_5))
                                        }

                                        // Cancelled packets use the same partial-versus-full
                                        // comparison as Timeout.
                                        TransactionStatus.TransactionStatusCancelled -> {
                                            amount.text = "-${amountTotal}"
                                            amount.setEndDrawable(R.drawable.ic_wallet_status_error)
                                            val remaining = pack?.remainingAmount
                                            if (BigDecimal(
                                                    if (remaining.isNullOrEmpty()) "0" else remaining,
                                                    MathContext.UNLIMITED
                                                ).compareTo(BigDecimal(it.amount)) != 0
                                            ) {
                                                status.text =
                                                    "${opType.desc.getStr()}-${
                                                        R.string.crypto_wallet_txs_grp_refunded_partial_status_banner.getStr()
                                                    }(${pack?.remainingAmount ?: "0"})"
                                            } else {
                                                status.text =
                                                    "${opType.desc.getStr()}-${R.string.crypto_wallet_txs_grp_refunded_full_label.getStr()}"

                                            }
                                            status.setTextColor(ctx.getColor(R.color.error_5))
                                        }

                                        else -> {}
                                    }


                                }
                                // Claimed red packets show a positive amount in brand colour with
                                // the received label.
                                TransactionType.RED_ENVELOPE_CLAIM -> {
                                    amount.text = "+${amountTotal}"
                                    amount.setTextColor(ctx.getColor(R.color.brand_7))
                                    status.text =
                                        "${opType.desc.getStr()}-${R.string.crypto_wallet_txs_grp_red_packet_received_label.getStr()}"
                                    status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                }
                                // Red-packet refunds show a positive amount with the
                                // partial-refund label.
                                TransactionType.RED_ENVELOPE_REFUND -> {
                                    amount.text = "+${amountTotal}"
                                    amount.setTextColor(ctx.getColor(R.color.brand_7))
                                    status.text =
                                        "${opType.desc.getStr()}-${R.string.crypto_wallet_txs_grp_refunded_partial_label.getStr()}"
                                    status.setTextColor(ctx.getColor(R.color.text_color_placeholder))
                                }

                                else -> {
                                    // Unknown or null types blank the amount. Status keeps the
                                    // default "type-status" text.
                                    amount.text = ""
                                }
                            }

                            // createdAt is read as milliseconds and formatted as date and minute.
                            b.walletHistoryTime.text = TimeUtils.getYYYYMMDDHHmmByMs(it.createdAt)
                        } else if (it is EmptyItem) {
                            val b = getBinding<EmptyStateBinding>()

                            val statePageView = b.emptyStatePage
                            statePageView.setContent(
                                R.drawable.ic_wallet_account_empty,
                                "",
                                it.content.let { a -> if (a == 0) "" else a.getStr() }
                            )
                            statePageView.setDescColor(R.color.text_color_placeholder)
                        } else if (it is StatusErrorItem) {
                            val b = getBinding<EmptyStateBinding>()
                            val m = it
                            b.emptyStatePage.apply {
                                setContent(
                                    m.errorImageRes,
                                    "",
                                    m.content
                                )
                                setDescColor(R.color.text_color_placeholder)
                            }
                        }
                    }
                }
                Unit
            }
            // Selectors 16 to 19 test the argument itself, not a holder, and return true only for
            // the listed model types. Null returns false.
            16 -> {
                p1 is WalletAsset
                        || p1 is WalletAssetHeader
                        || p1 is EmptyItem
                        || p1 is ApiError.NetworkError
            }

            // Selectors 17 and 18 run the same test.
            17 -> p1 is WalletHomeSecurityTip
            18 -> p1 is WalletHomeSecurityTip
            19 -> {
                p1 is WalletHomeHeader
            }
            // Contact list. It holds sticky index headers, contact rows, dividers and an empty
            // view, each with its own binding.
            20 -> {
                (p1 as BindingAdapter.BindingViewHolder).apply {
                    getModel<Any>().let {
                        if (it is IndexHover) {
                            getBinding<RecyclerItemContactStickyBinding>().apply {
                                tvIndex.text = it.index
                            }
                        } else if (it is ContactRelationshipItemDto) {

                            val b = getBinding<RecyclerItemContactUserBinding>()
                            // All contact-row drawing is delegated to the item view's
                            // setContactApplyItem.
                            b.contactItem.setContactApplyItem(it)
                        } else if (it is Divider) {

                            getBinding<RecyclerItemContactDividerBinding>().apply {
                                // start equal to 1 uses the contact divider background. Any other
                                // value uses the middle divider.
                                when (it.start) {
                                    1 -> {
                                        root.setBackgroundResource(R.drawable.bg_contact_divider)
                                    }

                                    else -> {
                                        root.setBackgroundResource(R.drawable.bg_middle_divider)
                                    }
                                }
                            }
                        } else if (it is EmptyItem) {
                            getBinding<EmptyViewBinding>().apply {
                                emptyView.setTip(it.content)
                            }
                        }
                    }

                }
                Unit
            }

            21 -> {
                // Join-request rows go to bindJoinRequestItem, whose Unit result is returned
                // directly.
                bindJoinRequestItem(p1)
            }

            22 -> {
                // Ignores the argument and calls ImageSaveUtils.onImageSaved.
                ImageSaveUtils.onImageSaved()
                Unit
            }

            23 -> {
                // Same toast as selector 0.
                com.hjq.toast.Toaster.show(R.string.image_preview_image_save_failed)
                Unit
            }

            // Returns a fresh iterator over the Sequence. Any non-Sequence argument, including
            // null, throws ClassCastException.
            24 -> (p1 as Sequence<*>).iterator()
            // Returns true only for a null argument.
            25 -> p1 == null
            26 -> {
                // Always throws, whatever the argument.
                throw NullPointerException()
            }
            // Safe casts: an argument of another type, or null, returns null instead of throwing.
            27 -> (p1 as? CoroutineDispatcher)
            28 -> (p1 as? ExecutorCoroutineDispatcher)

            else -> {
                // Every selector not matched above, including negative values, reaches this path.
                // The argument must be a KClass. A generated serializer wins. With none, an
                // interface gets a PolymorphicSerializer and any other class yields null.
                val kClass = p1 as KClass<Any>
                kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            }
        }
    }
}
