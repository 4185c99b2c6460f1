/*
 * A StateViewModel holding a list of WalletAccountData, with no members of its own.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.wallet.model.WalletAccountData
import app.viewmodel.StateViewModel

class WalletAccountListType:StateViewModel<List<WalletAccountData>>() {
}
