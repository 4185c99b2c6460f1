/*
 * Supplies the view model store of the fragment held by an AuthFragmentProvider, read on each
 * call.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.lifecycle.ViewModelStore

class AuthViewModelStoreProvider(val provider: AuthFragmentProvider): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.fragment.viewModelStore
    }
}
