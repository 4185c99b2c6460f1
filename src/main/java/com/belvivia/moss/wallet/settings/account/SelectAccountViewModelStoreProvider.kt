/*
 * Returns the ViewModelStore of the activity held by the provider, read again on each call.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.lifecycle.ViewModelStore

class SelectAccountViewModelStoreProvider(private val provider: SelectAccountActivityProvider) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
