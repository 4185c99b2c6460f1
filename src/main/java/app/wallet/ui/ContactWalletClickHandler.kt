/*
 * Acts as a BRV callback whose behaviour is picked by choice. Choices 0-2 handle wallet button
 * clicks, 3 is an adapter setup block, and any other value opens a contact's profile. Choice 3
 * registers a layout per contact model type, then installs a new instance of this class with
 * choice 4 as the row click handler, so setup and later clicks share one host. p1 is cast per
 * branch, to a view holder or to an adapter, so callers must pass what that branch expects.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import app.contact.PressAlphaListener
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.detail.CurrencyBottomSheetFragment
import com.belvivia.moss.wallet.detail.CurrencyWalletActivity
import com.belvivia.moss.wallet.payin.PayInActivity
import com.belvivia.moss.wallet.transaction.TransactionsActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import orzs.faawt.ckj_20260322175801.R

/**
 * Kinds 0-2 handle the wallet charge, top-up and transactions buttons, kind 3 sets up the
 * contact list adapter and kind 4 opens the profile of a clicked contact.
 */
class ContactWalletClickHandler(val host: FragmentActivity, val choice: Int) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (choice) {
            0 -> {
                // Inside a currency wallet screen the asset is already known, so pay-in opens
                // directly with that screen's walletAsset. Elsewhere the currency sheet opens with
                // the "PayInActivity" type, the same string that WalletClickHandler kind 0 matches
                // to open PayInActivity.
                if (host is CurrencyWalletActivity) {
                    val intent = android.content.Intent(host, PayInActivity::class.java).apply { putExtra("walletAsset", host.walletAsset) }
                    host.startActivity(intent)
                } else
                    CurrencyBottomSheetFragment.CurrencySheetFactory.createInstance("PayInActivity").show(host.supportFragmentManager, "CurrencyBottomSheetFragment")
            }
            1 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val profile = UserProfileCache.current
                // Withdrawal needs 2FA or a PIN code. If either flag is true, the currency sheet
                // opens for "PayOutActivity". A null cached profile counts as neither being
                // enabled and falls through to the alert.
                if (profile?.twoFaEnable == true || profile?.pinCodeEnable == true)
                    CurrencyBottomSheetFragment.CurrencySheetFactory.createInstance("PayOutActivity").show(host.supportFragmentManager, "CurrencyBottomSheetFragment")
                else {
                    // The listener is registered before the dialog is shown, so the answer posted
                    // under "alert_dialog_request_key" reaches DialogResultListener choice 0. That
                    // choice opens security settings only on a positive answer, and the listener
                    // is tied to host's lifecycle.
                    host.supportFragmentManager.setFragmentResultListener("alert_dialog_request_key", host, DialogResultListener(0, host, holder))
                    val dialog = AlertDialogFragment.AlertDialogFactory.newInstance(R.string.crypto_wallet_withdraw_security_setting_popup_title, R.string.crypto_wallet_withdraw_security_setting_popup_content, R.string.universal_cancel_button, R.string.crypto_wallet_withdraw_security_setting_popup_go_btn)
                    dialog.show(host.supportFragmentManager, "AlertDialogFragment")
                }
            }
            2 -> {
                val intent = android.content.Intent(host, TransactionsActivity::class.java).apply {
                    // The key is written with a null String value rather than left out.
                    putExtra("currencyType", null as String?)
                }
                host.startActivity(intent)
            }
            3 -> {
                val adapter = p1 as BindingAdapter
                val typePool = adapter.typePool
                val interfacePool = adapter.interfacePool
                // Interfaces go into interfacePool and other classes into typePool, as BRV's
                // addType does. Each lambda ignores the position and returns a fixed layout.
                if (Modifier.isInterface(IndexHover::class.java.modifiers)) {
                    interfacePool[typeOf<IndexHover>()] = { R.layout.recycler_item_contact_sticky }
                } else {
                    typePool[typeOf<IndexHover>()] = { R.layout.recycler_item_contact_sticky }
                }
                if (Modifier.isInterface(ContactRelationshipItemDto::class.java.modifiers)) {
                    interfacePool[typeOf<ContactRelationshipItemDto>()] = { R.layout.recycler_item_contact_user }
                } else {
                    typePool[typeOf<ContactRelationshipItemDto>()] = { R.layout.recycler_item_contact_user }
                }
                if (Modifier.isInterface(Divider::class.java.modifiers)) {
                    interfacePool[typeOf<Divider>()] = { R.layout.recycler_item_contact_divider }
                } else {
                    typePool[typeOf<Divider>()] = { R.layout.recycler_item_contact_divider }
                }
                if (Modifier.isInterface(EmptyItem::class.java.modifiers)) {
                    interfacePool[typeOf<EmptyItem>()] = { R.layout.recycler_item_result_no }
                } else {
                    typePool[typeOf<EmptyItem>()] = { R.layout.recycler_item_result_no }
                }
                // RecyclerBindDispatcher gets the value 20.
                adapter.g = RecyclerBindDispatcher(20)
                // A click on a contact row creates choice 4, which lands in the else branch below.
                adapter.onClick(R.id.contact_item_user, block = ContactWalletClickHandler(host, 4))
                adapter.onHoverAttachListener = PressAlphaListener()
            }
            else -> {
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<ContactRelationshipItemDto>()
                val key =
                    if (UserManager.isCurrentUser(item.sourceKey))
                        item.targetKey
                    else
                        item.sourceKey
                // A null key starts nothing.
                if (key != null) {
                    val intent = android.content.Intent(host, ProfileActivity::class.java).apply { putExtra("pubkey", key) }
                    host.startActivity(intent)
                }
            }
        }
    }
}
