package com.belvivia.moss.home.conversation

import androidx.lifecycle.ViewModelStore

// Supplies the ViewModelStore of the fragment held by the provider
class TeamConversationViewModelStoreProvider(val provider: TeamConversationProvider) : Function0<ViewModelStore> {
    /**
     * Reads the store from the provider's fragment at each call, with no caching.
     */
    override fun invoke(): ViewModelStore = provider.fragment.viewModelStore
}
