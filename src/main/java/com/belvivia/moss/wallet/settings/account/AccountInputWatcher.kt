/*
 * Checks the account input on each text change, according to the activity's accountType. Pubkey
 * text is validated, converted to hex and used to request user metadata. Address text is matched
 * against each configured chain's pattern, which sets hasPendingAccount and refreshes the save
 * button. Empty text only hides the error. Any other account type does nothing.
 */
package com.belvivia.moss.wallet.settings.account

import android.text.Editable
import android.text.TextWatcher
import orzs.faawt.ckj_20260322175801.R
import app.usercache.WalletConfigCache
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.wallet.model.WalletAccountType
import com.belvivia.moss.wallet.model.WalletConfigData
import com.belvivia.moss.wallet.settings.account.vm.AccountVM

class AccountInputWatcher(private val activity: AccountActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.apply {
            if (!s.isNullOrEmpty()) {
                if (accountType == WalletAccountType.PUBKEY) {
                    s.toString().apply {
                        // A key can pass isValidPubkey and still fail conversion. A null hex gives
                        // the same error, and loadUserMetadata runs only with a real hex. This
                        // branch does not touch hasPendingAccount or the save button.
                        if (KeyUtils.isValidPubkey(this)) {
                            val hex = EncodingUtils.npubToHex(this)
                            if (hex == null) {
                                showStatusError(R.string.crypto_wallet_recipients_add_velrivel_pubkey_no)
                            } else {
                                (viewModel as AccountVM).loadUserMetadata(hex)
                            }
                        } else {
                            showStatusError(R.string.crypto_wallet_recipients_add_velrivel_pubkey_no)
                        }
                    }
                } else if (accountType == WalletAccountType.ADDRESS) {
                    // A null config or null chains makes the whole chain expression null, so "==
                    // true" is false and the address counts as invalid.
                    val config: WalletConfigData? = WalletConfigCache.get()
                    // The address is accepted when it matches the pattern of any configured chain
                    if (config?.chains?.map {
                            it.addressRegex
                        }?.any {
                            // Regex.matches needs the whole text to fit the pattern. For example,
                            // a pattern of 0x[0-9a-f]{4} accepts "0x12ab" but rejects "0x12abc".
                            // Each chain's pattern is compiled again on every keystroke.
                            Regex(it).matches(s)
                        } == true) {
                        hasPendingAccount = true
                        hideStatusError()
                        updateSaveButtonState()
                    } else {
                        hasPendingAccount = false
                        updateSaveButtonState()
                        showStatusError(R.string.crypto_wallet_recipients_add_address_invalid)
                    }
                }
            } else {
                // Cleared text hides the error but leaves hasPendingAccount and the save button
                // state as they were.
                hideStatusError()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
