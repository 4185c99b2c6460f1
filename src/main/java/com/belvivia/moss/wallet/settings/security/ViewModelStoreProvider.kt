/*
 * Returns the ViewModelStore of the SecurityActivity held by the given ActivityProvider whenever
 * invoked.
 */
package com.belvivia.moss.wallet.settings.security

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val provider: ActivityProvider) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
