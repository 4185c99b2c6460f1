/*
 * Shows one wallet account as a row with an avatar, a name and a key or address line. The init
 * block inflates the layout, collects the four child views into a binding and computes the large
 * avatar size once. bindAccount then fills those views from a WalletAccount.
 */
package com.belvivia.moss.wallet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import orzs.faawt.ckj_20260322175801.R
import app.binding2.AccountFormView
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAccountType

class AccountView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: AccountFormView
    val avatarSize: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_wellet_account, this)
        // Error raised when a required child view is absent from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // Each child view is looked up by id, and a missing one throws a NullPointerException
        // naming the resource, so construction fails rather than keeping a null view.
        binding = AccountFormView(
            this,
            ViewBindings.findChildViewById<ImageView>(this, R.id.beneficiary_account_item_avatar)
                ?: throw missingView(R.id.beneficiary_account_item_avatar),
            ViewBindings.findChildViewById<ImageView>(this, R.id.beneficiary_account_item_delete)
                ?: throw missingView(R.id.beneficiary_account_item_delete),
            ViewBindings.findChildViewById<TextView>(this, R.id.beneficiary_account_item_name)
                ?: throw missingView(R.id.beneficiary_account_item_name),
            ViewBindings.findChildViewById<TextView>(this, R.id.beneficiary_account_item_pubkey)
                ?: throw missingView(R.id.beneficiary_account_item_pubkey)
        )
        avatarSize = DisplayUnits.dpToPx(38)
    }

    fun bindAccount(sumAccount: Boolean, account: WalletAccount?) {
        // A null account returns early and leaves whatever the views showed before.
        account ?: return
        // With sumAccount true, the account's own name is used, with contactNickname as the
        // fallback for null or empty; otherwise contactNickname is always used.
        binding.name.text = if (sumAccount) {
            if (!account.name.isNullOrEmpty()) account.name else account.contactNickname
        } else {
            account.contactNickname
        }

        // PUBKEY accounts show the avatar and the contactPubkey passed through hexToNpub, or empty
        // text if there is none; every other type hides the avatar and shows contactAddress.
        binding.pubkey.text = when (WalletAccountType.valueOfType(account.type)) {
            WalletAccountType.PUBKEY -> {
                ViewUtils.show(binding.avatar)
                if (account.contactPubkey.isNullOrEmpty()) {
                    ""
                } else {
                    EncodingUtils.hexToNpub(account.contactPubkey ?: "")
                }
            }

            else -> {
                ViewUtils.hide(binding.avatar)
                account.contactAddress
            }
        }
        ViewUtils.loadAvatar(binding.avatar, null, account.avatar, null, 12f)
        // The size is only set here and never reset, so with sumAccount false the avatar keeps
        // whatever layout size it already had.
        if (sumAccount) {
            val param = binding.avatar.layoutParams
            param.height = avatarSize
            param.width = avatarSize
            binding.avatar.layoutParams = param
        }
    }
}
