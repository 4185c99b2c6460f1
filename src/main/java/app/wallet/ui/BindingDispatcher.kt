/*
 * Acts as one function object that stands in for many small callbacks. The constructor fixes a
 * kind number and an owner, and invoke switches on the kind, casts the owner to the type that kind
 * expects and casts the argument the same way. Kinds 0, 1 and 3 bind BRV rows: each reads the
 * model from a BindingViewHolder, tests it against a chain of types, and fills the matching view
 * binding. Kind 5 renders one collection element as text, kinds 14 and 16 act on a popup menu
 * choice, and kind 17 closes a capture screen. An owner or argument of the wrong type fails with a
 * ClassCastException at the cast, and a kind with no branch does nothing and returns Unit.
 */
package app.wallet.ui

import android.graphics.Typeface
import android.text.Html
import android.view.View
import androidx.core.view.updateLayoutParams
import app.contact.ContactShareListConfig
import app.home.ui.HomeAddPopupWindow
import app.ids.appendSpannable
import app.ids.setSpanAll
import orzs.faawt.ckj_20260322175801.R
import app.more.WalletMorePopup
import app.usercache.WalletDataCache
import app.usercache.WalletUserInfoCache
import coil.load
import com.drake.brv.BindingAdapter
import com.drake.spannable.span.ColorSpan
import com.belvivia.moss.base.databinding.RecyclerItemResultNoBinding
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.TextLayoutListener
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.setBadgeCount
import com.belvivia.moss.base.util.setEndDrawable
import com.belvivia.moss.base.util.setStartDrawable
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.contact.databinding.RecyclerItemContactDividerBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactFooterBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactHeaderNormalBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactHeaderSearchBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactStickyBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactUserBinding
import com.belvivia.moss.contact.databinding.RecyclerItemMultiSelectContactBinding
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.home.model.HomeAddItem
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.search.databinding.RecyclerItemResultSearchContactBinding
import com.belvivia.moss.search.databinding.RecyclerItemResultTitleBinding
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.search.model.TitleItem
import com.belvivia.moss.toolkit.camera.CaptureActivity
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.belvivia.moss.wallet.databinding.RecyclerErrorWalletHomeBinding
import com.belvivia.moss.wallet.widget.StatePageView
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletAssetBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletAssetHeaderBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletChainBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletHeaderBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletSecurityTipsBinding
import com.belvivia.moss.wallet.databinding.RecyclerWalletAuthItemActionBinding
import com.belvivia.moss.wallet.databinding.RecyclerWalletAuthItemStatusBinding
import com.belvivia.moss.wallet.databinding.RecyclerWalletAuthItemTipsBinding
import com.belvivia.moss.wallet.databinding.WalletItemBinding
import com.belvivia.moss.wallet.model.MoreItem
import com.belvivia.moss.wallet.model.SelectChain
import com.belvivia.moss.wallet.model.SelectWalletAsset
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletAssetHeader
import com.belvivia.moss.wallet.model.WalletAuthItemActionBtn
import com.belvivia.moss.wallet.model.WalletAuthItemActionDisagree
import com.belvivia.moss.wallet.model.WalletAuthItemIcon
import com.belvivia.moss.wallet.model.WalletAuthItemTips
import com.belvivia.moss.wallet.model.WalletAuthStatus
import com.belvivia.moss.wallet.model.WalletData
import com.belvivia.moss.wallet.model.WalletHomeHeader
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip
import com.belvivia.moss.wallet.settings.PreferencesActivity
import com.belvivia.moss.wallet.settings.account.BeneficiaryAccountActivity
import com.belvivia.moss.wallet.settings.security.SecurityActivity
import com.xiaojinzi.component.impl.Router
import java.math.BigDecimal

// Single-argument callback whose behaviour is selected by [kind]; [target] is the captured owner.
// Kinds 4 (wallet label dialog) and 15 (group member sheet) had no caller and were removed.
class BindingDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit for every kind except 5, which returns the element's text. All other work is
     * done on the views, popup or activity held by target. In kinds 0, 1 and 3, getBinding is
     * asked for the class that suits each model, so the row's layout must be the one that produces
     * that binding.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Kind 0 binds wallet home rows and the token and network picker rows. The owner
                // is read only for its walletConfig, in the deposit network branch.
                val binding = target as SecurityTipController
                val holder = p1 as BindingAdapter.BindingViewHolder
                // These string ids are shared by several branches below. Each is turned into text
                // with getStr only where a branch actually shows it.
                val chainFeeRes = R.string.crypto_wallet_withdraw_select_network_sheet_platform_fee
                val depositSuspendedRes = R.string.crypto_wallet_deposit_select_network_sheet_suspended
                val withdrawSuspendedRes = R.string.crypto_wallet_withdraw_select_network_sheet_suspended
                val availableBalanceRes = R.string.crypto_wallet_deposit_select_token_sheet_available_balance
                // The model is tested against each type in turn and the first match decides the
                // binding. A model that matches none leaves the row untouched.
                val data = holder.getModel<Any?>()
                if (data is WalletHomeSecurityTip) {
                    val bind = holder.getBinding<RecyclerItemWalletSecurityTipsBinding>()
                    bind.tvTips.text = data.tip
                } else if (data is WalletHomeHeader) {
                    val bind = holder.getBinding<RecyclerItemWalletHeaderBinding>()
                    val text = bind.tvTotalBalance
                    val color = MossSdk.getContext().getColor(R.color.text_color_disabled)
                    // The approximate sign is tinted with the disabled text color, and symbol plus
                    // balance follow it untinted; for example, symbol "$" and balance "12.50" read
                    // ≈$12.50.
                    val spannableBuilder = "≈".setSpanAll(ColorSpan(color))
                    text.text =
                        spannableBuilder.appendSpannable(data.symbol + data.balance)
                    // The show-amount and details buttons are hidden on the detail header and
                    // shown otherwise. Because setVisible sets both states, a reused header is
                    // reset either way.
                    bind.btnShowAmount.setVisible(!data.isDetail)
                    bind.btnDetails.setVisible(!data.isDetail)
                } else if (data is WalletAsset) {
                    val bind = holder.getBinding<RecyclerItemWalletAssetBinding>()
                    val tvPrice = bind.tvAssetValue
                    val tvBalance = bind.tvBalance
                    val ivTokenAvatar = bind.ivTokenAvatar

                    // Only the icon URL identifies the image here; the first slot, which contact
                    // rows fill with a pubkey, is null.
                    ivTokenAvatar.loadAvatar(null, data.iconUrl)

                    bind.tvTokenName.text = data.displayName
                    // A positive balance too small for balanceDecimals places is shown as an upper
                    // bound instead of its formatted text. For example, balanceDecimals 4 moves 1
                    // four places left to 0.0001, so the cell reads <0.0001. Zero or negative
                    // balances use balanceFormatted.
                    val b = data.balance.toBigDecimal()

                    val zero = BigDecimal.ZERO
                    if (b > zero) {
                        if (PriceUtils.isSmallerThanDisplayPrecision(b, data.balanceDecimals)) {
                            tvBalance.text = "<${BigDecimal("1")
                                .movePointLeft(data.balanceDecimals).toPlainString()}"
                        } else {
                            tvBalance.text = data.balanceFormatted
                        }
                    } else {
                        tvBalance.text = data.balanceFormatted
                    }

                    // The fiat value follows the same rule, using valueDecimals and the currency
                    // prefix from WalletDataCache. The prefix falls back to "$" when the cache or
                    // its prefix is null, so valueDecimals 2 gives <$0.01 for a tiny positive
                    // value.
                    val b1 = data.value.toBigDecimal()
                    if (b1 > zero) {
                        if (PriceUtils.isSmallerThanDisplayPrecision(b1, data.valueDecimals)) {
                            tvPrice.text =
                                "<${(WalletDataCache.get() as WalletData?)?.currencyPrefix ?: "$"}${
                                    BigDecimal("1").movePointLeft(data.valueDecimals).toPlainString()
                                }"
                        } else {
                            tvPrice.text =
                                "${(WalletDataCache.get() as WalletData?)?.currencyPrefix ?: "$"}${data.valueFormatted}"
                        }
                    } else {
                        tvPrice.text =
                            "${(WalletDataCache.get() as WalletData?)?.currencyPrefix ?: "$"}${data.valueFormatted}"
                    }
                } else if (data is WalletAssetHeader) {
                    val bind = holder.getBinding<RecyclerItemWalletAssetHeaderBinding>()
                    val header = bind.chainHeader
                    // Both branches set the same title with an empty description. When hasMore is
                    // false, the end drawable on the description is also removed.
                    if (data.hasMore) {
                        header.setContent(0, data.title.getStr(), "")
                    } else {
                        header.setContent(0, data.title.getStr(), "")
                        header.binding.desc.setEndDrawable(0)
                    }
                    val iconView = bind.iconView
                    val icon = data.icon
                    // The chain icon is loaded through Coil's load extension from whatever
                    // data.icon holds.
                    iconView.load(icon)
                } else if (data is ApiError.WalletMaintenanceError) {
                    // Maintenance errors show the maintenance picture and title with the server's
                    // message, or an empty description when the message is null.
                    val bind = holder.getBinding<RecyclerErrorWalletHomeBinding>()
                    bind.statePage.setContent(
                        R.drawable.ic_wallet_maintenance,
                        R.string.service_general_system_maintenance_title.getStr(),
                        data.message ?: ""
                    )
                } else if (data is ApiError.NetworkError) {
                    // Network errors always show the fixed load-failed message, never text taken
                    // from the error.
                    val bind = holder.getBinding<RecyclerErrorWalletHomeBinding>()
                    bind.statePage.setContent(
                        R.drawable.ic_wallet_error,
                        R.string.service_general_load_failed_message.getStr(),
                        ""
                    )
                } else if (data is SelectWalletAsset) {
                    // The picker reuses the home asset layout but overrides it: 68dp tall, 10dp
                    // side padding and a rectangle background. Its tvAssetValue serves as the note
                    // under the balance.
                    val bind = holder.getBinding<RecyclerItemWalletAssetBinding>()
                    val layoutSelect = bind.clSelect
                    val rootView = bind.root

                    val tvNote = bind.tvAssetValue
                    rootView.updateLayoutParams {
                        height = DisplayUnits.dpToPx(68)
                    }
                    val dpPx = DisplayUnits.dpToPx(10)
                    rootView.setPadding(dpPx, 0, dpPx, 0)
                    layoutSelect.setBackgroundResource(R.drawable.bg_wallet_currency_rectangle)

                    val ivTokenAvatar = bind.ivTokenAvatar
                    ivTokenAvatar.loadAvatar(null, data.data.iconUrl)

                    bind.tvTokenName.text = data.data.displayName
                    val tvBalance = bind.tvBalance

                    // Unlike the home asset row, the picker always shows balanceFormatted, without
                    // the small-amount bound.
                    tvBalance.text = data.data.balanceFormatted

                    tvNote.text = availableBalanceRes.getStr()

                    // Only an explicit true opens the row. A null isOpen counts as closed, so the
                    // row is disabled and gets a second note line.
                    layoutSelect.isEnabled = data.isOpen == true

                    if (data.isOpen == true) {
                        tvNote.text = availableBalanceRes.getStr()
                    } else {
                        // A closed token's second line depends on the screen type name: transfer
                        // pause, withdraw suspended, or red packet not supported. Any other type
                        // name gets the deposit-suspended text.
                        when (data.type) {
                            "TransferActivity" -> {
                                tvNote.text =
                                    "${availableBalanceRes.getStr()}\n${R.string.crypto_wallet_cct_currency_select_sheet_pause.getStr()}"
                            }

                            "PayOutActivity" -> {
                                tvNote.text =
                                    "${availableBalanceRes.getStr()}\n${withdrawSuspendedRes.getStr()}"
                            }

                            "CreateRedPacketActivity" -> {
                                tvNote.text =
                                    "${availableBalanceRes.getStr()}\n${R.string.crypto_wallet_grp_token_not_supported_for_red_packet_label.getStr()}"
                            }

                            else -> {
                                tvNote.text =
                                    "${availableBalanceRes.getStr()}\n${depositSuspendedRes.getStr()}"
                            }
                        }
                    }

                } else if (data is SelectChain) {
                    val bind = holder.getBinding<RecyclerItemWalletChainBinding>()
                    val tvMinDeposit = bind.tvMinDeposit
                    val tvNetwork = bind.tvNetwork
                    val tvChecked = bind.tvChecked

                    val tvTime = bind.tvTime
                    val tvFee = bind.tvFee
                    val tvSuspended = bind.tvSuspended

                    // The check mark is selected only when isSelect is true, and enabled only when
                    // the token is open. A null symbol leaves it disabled.
                    tvChecked.isSelected = data.isSelect == true
                    tvChecked.isEnabled =
                        data.symbol?.isOpen == true

                    // Only the deposit and withdraw type names fill the row. For any other type,
                    // this branch sets nothing beyond the check mark.
                    if (data.type == "PayInActivity") {
                        tvNetwork.text = data.data.network

                        // The confirmation count is converted to text and passed as the argument
                        // of a formatted string resource.
                        tvMinDeposit.text =
                            R.string.crypto_wallet_deposit_select_network_sheet_confirmations_android.getStr(
                                data.data.depositConfirmation.toString())

                        // On deposit rows, tvFee carries the minimum deposit, built as label, ">",
                        // the minimum, a space and the symbol display.
                        tvFee.text = "${R.string.crypto_wallet_deposit_select_network_sheet_min_deposit.getStr()}>${data.symbol?.minDeposit} ${data.symbolDisplay}"

                        // The deposit sheet shows the withdraw estimate taken from the owner's
                        // wallet config. The "min" unit is appended literally.
                        tvTime.text = "${R.string.crypto_wallet_deposit_select_network_sheet_est_time.getStr()} ≈ ${binding.walletConfig.withdrawEstimatedTime} min"

                        tvSuspended.text = depositSuspendedRes.getStr()

                        // The suspended label appears only when isOpen is exactly false. A null
                        // isOpen or symbol hides it, whereas the check mark treats null as closed.
                        tvSuspended
                            .setVisible(data.symbol?.isOpen == false)

                        // The time field is shown again because the withdraw branch hides it and
                        // holders are reused between rows.
                        tvTime.show()

                    } else if (data.type == "PayOutActivity") {
                        tvNetwork.text = data.data.network
                        // Fee settings are looked up in WalletUserInfoCache by tokenId, with an
                        // empty key when the symbol is missing. A missing entry falls to the
                        // percentage branch with a fee of "0", giving (0%).
                        val cacheObj =
                            WalletUserInfoCache.findUserInfo(
                                data.symbol?.tokenId ?: ""
                            )

                        tvMinDeposit.text =
                            "${R.string.crypto_wallet_withdraw_select_network_sheet_min_withdraw.getStr()}${data.symbol?.minWithdraw}${data.symbolDisplay}"

                        // A "fixed" fee prints its value and token symbol. Any other method treats
                        // the value as a fraction and prints it times 100: "0.005" becomes 0.500,
                        // because BigDecimal adds the scales of 3 and 0, and the text ends in
                        // (0.500%). A value that is not a number makes BigDecimal throw
                        // NumberFormatException.
                        if (cacheObj?.withdrawFee?.calcMethod == "fixed") {
                            tvFee.text =
                                "${chainFeeRes.getStr()}${cacheObj?.withdrawFee?.value}${data.symbolDisplay}"
                        } else {
                            val fee = cacheObj?.withdrawFee?.value ?: "0"
                            val userScaler =
                                BigDecimal(fee).multiply(BigDecimal(100))

                            tvFee.text = "${chainFeeRes.getStr()}${"($userScaler" + "%" + ")"}"
                        }

                        // Withdraw rows have no time estimate, so the field is hidden here and
                        // shown again by the deposit branch.
                        tvTime.hide()
                        tvSuspended.text = withdrawSuspendedRes.getStr()

                        tvSuspended
                            .setVisible(data.symbol?.isOpen == false)
                    }
                } else if (data is EmptyItem) {
                    // The empty row's state page (id statePage) shows the item's message.
                    val emptyPage = holder.itemView.findViewById<View>(R.id.statePage) as? StatePageView
                    // The ?. calls leave a row without a StatePageView under statePage untouched.
                    // The message goes into the error slot, in placeholder color.
                    emptyPage?.showError(data.content)
                    emptyPage?.setDescColor(R.color.text_color_placeholder)
                }
            }

            1 -> {
                // Kind 1 binds the authorization page, where each row's status drives the icon,
                // title and buttons.
                val owner = this.target as AuthListHolder
                val rotateAnimation = owner.rotateAnimation
                val holder = p1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<Any?>()
                if (data is WalletAuthItemIcon) {
                    val bind = holder.getBinding<RecyclerWalletAuthItemStatusBinding>()
                    val ivLogo = bind.ivLogo
                    // The bound logo is kept on the owner, and the resets below set that stored
                    // view's rotation back to 0.
                    owner.iconView = ivLogo
                    val tvTitle = bind.tvTitle
                    // The default page title holds unless the status is SUCCESS or FAILED.
                    var title = R.string.crypto_wallet_tokark_authorization_page_title
                    when (data.status) {
                        WalletAuthStatus.NORMAL -> {
                            // Leaving PROGRESS cancels the spin and zeroes the rotation, so the
                            // logo does not stay tilted at the angle where the animation stopped.
                            rotateAnimation.value.cancel()
                            owner.iconView?.rotation = 0.0f
                            ivLogo.setImageResource(R.drawable.ic_wallet_auth_normal)
                        }

                        WalletAuthStatus.PROGRESS -> {
                            ivLogo.setImageResource(R.drawable.ic_wallet_loading)
                            // Only PROGRESS starts the animation; NORMAL, SUCCESS and FAILED all
                            // cancel it.
                            rotateAnimation.value.start()
                        }

                        WalletAuthStatus.SUCCESS -> {
                            rotateAnimation.value.cancel()
                            owner.iconView?.rotation = 0.0f
                            ivLogo.setImageResource(R.drawable.ic_transaction_success)
                            title = R.string.crypto_wallet_tokark_authorization_success_title
                        }

                        WalletAuthStatus.FAILED -> {
                            rotateAnimation.value.cancel()
                            owner.iconView?.rotation = 0.0f
                            ivLogo.setImageResource(R.drawable.ic_wallet_auth_error)
                            title = R.string.crypto_wallet_tokark_authorization_failed_title
                        }
                    }
                    tvTitle.setText(title)
                } else if (data is WalletAuthItemActionBtn) {
                    val bind = holder.getBinding<RecyclerWalletAuthItemActionBinding>()
                    val tvBtn = bind.tvBtn
                    // The defaults are the confirm label in white. SUCCESS and FAILED switch to
                    // the secondary text color, the selected background and the OK or retry text,
                    // and only PROGRESS disables the button.
                    var text = R.string.crypto_wallet_tokark_authorization_confirm_btn
                    var color = R.color.white_1

                    when (data.status) {
                        WalletAuthStatus.NORMAL -> {
                            tvBtn.isEnabled = true
                            tvBtn.setBackgroundResource(R.drawable.bg_tokark_btn)
                        }

                        WalletAuthStatus.PROGRESS -> {
                            tvBtn.isEnabled = false
                            tvBtn.setBackgroundResource(R.drawable.bg_tokark_btn)
                        }

                        WalletAuthStatus.SUCCESS -> {
                            color = R.color.text_color_secondary
                            tvBtn.isEnabled = true
                            tvBtn.setBackgroundResource(R.drawable.bg_wallet_service_selected)
                            text = R.string.universal_ok_button
                        }

                        WalletAuthStatus.FAILED -> {
                            color = R.color.text_color_secondary
                            tvBtn.isEnabled = true
                            tvBtn.setBackgroundResource(R.drawable.bg_wallet_service_selected)
                            text = R.string.universal_retry_on_load_fail
                        }
                    }

                    tvBtn.setText(text)
                    // The color id chosen above is resolved through the button's own resources
                    // before it is applied.
                    tvBtn.setTextColor(tvBtn.resources.getColor(color))

                } else if (data is WalletAuthItemActionDisagree) {
                    val bind = holder.getBinding<RecyclerWalletAuthItemActionBinding>()
                    val tvBtn = bind.tvBtn
                    val text: Int
                    // After a failure, the disagree row becomes a plain-weight retry hint; in
                    // every other status it is a bold disagree label.
                    if (data.status == WalletAuthStatus.FAILED) {
                        tvBtn.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        text =
                            R.string.crypto_wallet_tokark_authorization_error_retry_hint
                    } else {
                        tvBtn.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        text = R.string.crypto_wallet_tokark_disagree_btn
                    }

                    // Both variants of the disagree row use the placeholder text color.
                    tvBtn.setTextColor(bind.root.resources.getColor(R.color.text_color_placeholder))
                    tvBtn.setText(text)
                } else if (data is WalletAuthItemTips) {
                    val bind = holder.getBinding<RecyclerWalletAuthItemTipsBinding>()
                    val tvTips = bind.tvTips
                    // The tips row always shows the same intro text, whatever the model holds.
                    tvTips.setText(R.string.crypto_wallet_tokark_authorization_intro)
                }
            }

            3 -> {
                // Kind 3 binds contact, search and share-list rows. The config supplies only the
                // padding used by title rows.
                val requestParams = this.target as ContactShareListConfig
                val holder = p1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<Any?>()
                if (data is HeaderItem) {
                    val headerItem = data
                    // A header of type "search" gets the search box layout. Every other type uses
                    // the normal header with a name, start icon and badge.
                    if (headerItem.headerType == "search") {
                        val binding2 = holder.getBinding<RecyclerItemContactHeaderSearchBinding>()
                        binding2.etSearch.setHint(R.string.contacts_search_bar_desc)
                    } else {
                        val binding2 = holder.getBinding<RecyclerItemContactHeaderNormalBinding>()
                        val title = binding2.tvHeader
                        title.setText(headerItem.name)
                        title.setStartDrawable(headerItem.icon)
                        // Friend headers show their count as a badge, and other headers get 0. A
                        // TextLayoutListener carrying the same number is added to the title's view
                        // tree on each bind.
                        if (headerItem.headerType == "friend") {
                            val value = headerItem.count
                            setBadgeCount(title, value)
                            title.getViewTreeObserver().addOnGlobalLayoutListener(
                                TextLayoutListener(
                                    title,
                                    value
                                )
                            )
                        } else {
                            setBadgeCount(title, 0)
                            title.getViewTreeObserver().addOnGlobalLayoutListener(
                                TextLayoutListener(
                                    title,
                                    0
                                )
                            )
                        }
                        // A non-empty nameStr replaces the resource name set above; otherwise the
                        // resource name is set again.
                        val strName = headerItem.nameStr
                        if (strName != null && strName.isNotEmpty()) {
                            title.text = headerItem.nameStr
                        } else {
                            title.setText(headerItem.name)
                        }
                        headerItem.iconStr
                    }
                } else if (data is IndexHover) {
                    val binding2 = holder.getBinding<RecyclerItemContactStickyBinding>()
                    val tvIndex = binding2.tvIndex
                    tvIndex.text = data.index
                } else if (data is SelectContactItem) {
                    val binding2 = holder.getBinding<RecyclerItemMultiSelectContactBinding>()
                    val rootView = binding2.root
                    val tvProfile = binding2.tvProfile
                    val tvAlias = binding2.tvAlias
                    // The alias start icon is cleared first because conversation rows, which use
                    // the same binding, may put a burn icon there.
                    tvAlias.setStartDrawable(0)
                    // Disabled contacts are drawn at half opacity and their root view is disabled.
                    rootView.isEnabled = data.isEnable
                    rootView.alpha =
                        if (data.isEnable) 1.0f else 0.5f
                    val tvChecked = binding2.tvChecked
                    val ivAvatar = binding2.ivAvatar
                    ivAvatar.loadAvatar(data.pubkey, data.picture)
                    val tvName = binding2.tvName

                    // Names go through Html.fromHtml, so markup in them renders as styling, and a
                    // null name gives empty text.
                    tvName.text =
                        Html.fromHtml(data.name ?: "", Html.FROM_HTML_MODE_LEGACY)
                    // The alias line shows only for a non-empty alias, as the localized alias
                    // label, a full-width colon and the alias, also parsed as HTML.
                    if (data.alias?.isNotEmpty() == true) {
                        tvAlias.show()

                        tvAlias.text =
                            Html.fromHtml(
                                "${R.string.universal_alias.getStr()}：${data.alias ?: ""}",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                    } else {
                        tvAlias.hide()
                    }

                    // Selection is copied onto the check view's selected state on every bind, so
                    // reused rows follow their model.
                    tvChecked.isSelected = data.isSelect

                    if (data.isShowProfile) {
                        tvProfile.setEndDrawable(R.drawable.ic_select_user_profile)

                        tvProfile.show()
                    } else {
                        tvProfile.hide()
                    }
                } else if (data is GroupMetadataDto) {
                    val binding2 = holder.getBinding<RecyclerItemContactUserBinding>()
                    val recyclerItemContactUserView =
                        binding2.view
                    // Group and contact rows share one layout and hand the whole model to its
                    // custom view.
                    recyclerItemContactUserView.setGroupMetadata(data)
                } else if (data is ContactItemDto) {
                    val binding2 = holder.getBinding<RecyclerItemContactUserBinding>()
                    val recyclerItemContactUserView =
                        binding2.view
                    recyclerItemContactUserView.setContactItemDto(data)
                } else if (data is Divider) {
                    val binding2 = holder.getBinding<RecyclerItemContactDividerBinding>()
                    val rootView = binding2.root
                    // start equal to 1 picks the contact divider background; any other value uses
                    // the middle divider.
                    if (data.start == 1) {
                        rootView.setBackgroundResource(R.drawable.bg_contact_divider)
                    } else {
                        rootView.setBackgroundResource(R.drawable.bg_middle_divider)
                    }
                } else if (data is TitleItem) {
                    val binding2 = holder.getBinding<RecyclerItemResultTitleBinding>()
                    val item = binding2.tvTitle
                    item.text = data.title.getStr()
                    // Title rows use the placeholder color and take both paddings from the
                    // share-list config.
                    item.setTextColor(holder.context.getColor(R.color.text_color_placeholder))

                    item.setPadding(
                        requestParams.horizontalPadding,
                        requestParams.verticalPadding,
                        requestParams.horizontalPadding,
                        requestParams.verticalPadding
                    )

                } else if (data is Footer) {
                    val binding2 = holder.getBinding<RecyclerItemContactFooterBinding>()
                    binding2.tvName.text = data.text
                } else if (data is EmptyItem) {
                    val binding2 = holder.getBinding<RecyclerItemResultNoBinding>()
                    binding2.emptyView.setTip(data.content)
                } else if (data is SearchItem) {
                    val binding2 = holder.getBinding<RecyclerItemResultSearchContactBinding>()
                    val llRoot = binding2.searchView
                    // The search row shows the no-result text, followed by the searched pubkey in
                    // double quotes.
                    llRoot.setContent(R.drawable.ic_search_contact, "${R.string.search_no_result_search_pubkey.getStr()} \"${data.pubkey}\"", "")
                } else if (data is SelectConversationRoomItem) {
                    val binding2 = holder.getBinding<RecyclerItemMultiSelectContactBinding>()
                    val rootView = binding2.clRoot
                    val tvAlias = binding2.tvAlias
                    val tvName = binding2.tvName

                    // The name prefers displayName, then userName, then empty text, and is parsed
                    // as HTML like contact names.
                    tvName.text = Html.fromHtml(data.displayName ?: data.userName ?: "", Html.FROM_HTML_MODE_LEGACY)
                    binding2.tvProfile.hide()
                    tvAlias.setStartDrawable(0)
                    val ivAvatar = binding2.ivAvatar
                    // Private chats load an avatar keyed by the room id; any other chat type loads
                    // a group avatar from the same URL field.
                    if (data.chatType == ConversationRoomType.PRIVATE.value) {
                        ivAvatar.loadAvatar(data.id, data.userAvatar)
                    } else {
                        ivAvatar.loadGroupAvatar(data.userAvatar)
                    }

                    // A positive burnAt takes priority over the member label. The alias line shows
                    // a burn icon and the third element of TimeUtils.parseTTL, and a null burnAt
                    // counts as 0.
                    if ((data.burnAt ?: 0).toLong() > 0) {
                        tvAlias.setStartDrawable(R.drawable.ic_burn_open_hint)
                        tvAlias.text =
                            TimeUtils.parseTTL((data.burnAt ?: 0).toLong()).third as CharSequence?
                        tvAlias.show()
                    } else if (data.displayName?.isNotEmpty() == true) {
                        // With no burn time, a non-empty displayName shows under the group member
                        // label. Otherwise the alias line is hidden.
                        tvAlias.text = Html.fromHtml(
                            "${R.string.universal_group_member.getStr()}: ${data.displayName}",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        tvAlias.show()
                    } else {
                        tvAlias.hide()
                    }

                    binding2.tvChecked.isSelected = data.isSelect

                    // Only an explicit true gives the sticky background; false or null use the
                    // plain container.
                    if (data.isSticky == true) {
                        rootView.setBackgroundResource(R.drawable.bg_conversation_sticky)
                    } else {
                        rootView.setBackgroundResource(R.drawable.bg_container)
                    }
                }
            }
            5 -> {
                // Kind 5 turns one element of the owner collection into text. It prints "(this
                // Collection)" when the element is the collection itself, so a collection that
                // contains itself does not recurse. A null element prints as "null".
                val collection = this.target as AbstractCollection<*>
                if (p1 === collection) {
                    return "(this Collection)"
                }
                return p1.toString()
            }
            14 -> {
                // Kind 14 handles a pick in the wallet more menu. The popup is dismissed first,
                // and then its context opens the chosen screen.
                val f = target as WalletMorePopup
                val value = p1 as MoreItem
                f.dismiss()
                val ctx = f.context
                when (value) {
                    MoreItem.SECURITY -> ctx.startActivity(SecurityActivity.IntentFactory.newIntent(ctx))
                    MoreItem.PREFERENCES -> {
                        // Only Preferences goes through the popup's launcher. Security and
                        // beneficiary use plain startActivity, and the agreement page goes through
                        // Router.
                        val launcher = f.launcher
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(ctx, PreferencesActivity::class.java)
                        launcher.launch(builder.intent)
                    }
                    MoreItem.BENEFICIARY_ACCOUNT -> {
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(ctx, BeneficiaryAccountActivity::class.java)
                        ctx.startActivity(builder.intent)
                    }
                    // The agreement route passes isShowSignedAgreements set to true. Any MoreItem
                    // without a branch does nothing beyond closing the popup.
                    MoreItem.SERVICE_AGREEMENT -> Router.with(ctx)
                        .host("wallet")
                        .path("/service_agreement")
                        .putBoolean("isShowSignedAgreements", true)
                        .forward()
                    else -> {}
                }
            }

            16 -> {
                // Kind 16 handles the home add menu. It dismisses the popup and starts every
                // target from the popup's activity.
                val popup = target as HomeAddPopupWindow
                val item = p1 as HomeAddItem

                popup.dismiss()
                val context = popup.activity
                when (item) {
                    HomeAddItem.NEW_CHAT -> {

                        // New chat opens the contact selector with type 3 and the group_create
                        // action.
                        Router
                            .with(context)
                            .host("contact")
                            .path("/select")
                            .putInt("type", 3)
                            .putString("selectAction", "group_create")
                            .forward()

                    }

                    HomeAddItem.ADD_CONTACT -> {
                        Router
                            .with(context)
                            .host("contact")
                            .path("/add")
                            .forward()

                    }

                    // While MossSdk reports an active session, the scanner is not opened and a
                    // toast is shown instead.
                    HomeAddItem.SCAN -> {
                        if (MossSdk.isSessionActive()) {
                            com.hjq.toast.Toaster.show(R.string.video_call_toast_feature_block)
                        } else {
                            // The scanner intent is built through QRScanActivity's factory with
                            // both boolean options false.
                            context.startActivity(
                                QRScanActivity.ScanIntentFactory.createIntent(
                                    context,
                                    false,
                                    false
                                )
                            )
                        }

                    }
                }
            }

            17 -> {
                // Kind 17 ignores its argument and finishes the capture activity held as the
                // owner.
                val activity = target as CaptureActivity
                activity.finish()
            }

        }
        // Every path except kind 5 reaches this line, including kinds with no branch, so those
        // calls return Unit.
        return Unit
    }


}
