package com.belvivia.moss.home.conversation

import androidx.lifecycle.ViewModelStore

// Supplies the ViewModelStore of the fragment held by the provider
class ForwardMessageViewModelStoreProvider(val provider: ForwardMessageFragmentProvider) : Function0<ViewModelStore> {
    /**
     * Reads the store from the provider's fragment at each call rather than caching it.
     */
    override fun invoke(): ViewModelStore = provider.fragment.viewModelStore
}
