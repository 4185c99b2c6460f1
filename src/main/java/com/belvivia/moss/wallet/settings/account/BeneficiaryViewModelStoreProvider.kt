/*
 * Returns the ViewModelStore of the provider's BeneficiaryAccountActivity, read again on every
 * invocation.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.lifecycle.ViewModelStore

class BeneficiaryViewModelStoreProvider(val provider: BeneficiaryActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
