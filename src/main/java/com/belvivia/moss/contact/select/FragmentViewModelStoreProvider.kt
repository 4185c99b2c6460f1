/*
 * Returns the ViewModelStore of the provider's fragment, read again on each call.
 */
package com.belvivia.moss.contact.select

import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(val provider: ContactFragmentProvider) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.fragment.viewModelStore
    }
}
