/*
 * Returns the ViewModelStore of the provider's AccountTabFragment, read again on every invocation.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.lifecycle.ViewModelStore

class AccountTabViewModelStoreProvider(val provider: AccountTabFragmentProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.fragment.viewModelStore
    }
}
