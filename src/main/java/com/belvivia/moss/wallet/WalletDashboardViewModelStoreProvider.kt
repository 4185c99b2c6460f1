/*
 * Returns the ViewModelStore of the activity that the holder gives back, looked up again on each
 * call.
 */
package com.belvivia.moss.wallet

import androidx.lifecycle.ViewModelStore

class WalletDashboardViewModelStoreProvider(
    private val holder: WalletDashboardHolderProvider
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = holder.invoke().viewModelStore

}
