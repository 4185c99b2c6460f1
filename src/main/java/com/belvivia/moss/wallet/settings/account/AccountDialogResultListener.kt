/*
 * Handles the delete dialog's answer. Only a positive answer, while an account is set, calls
 * AccountVM.deleteAccount with that account's id; any other answer does nothing.
 */
package com.belvivia.moss.wallet.settings.account

import android.os.Bundle
import com.belvivia.moss.wallet.settings.account.vm.AccountVM

class AccountDialogResultListener(private val activity: AccountActivity) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        if (bundle.getBoolean("alert_dialog_is_positive_key")) activity.account?.let {
            (activity.viewModel as AccountVM).deleteAccount(
                it.id)
        }
    }
}
