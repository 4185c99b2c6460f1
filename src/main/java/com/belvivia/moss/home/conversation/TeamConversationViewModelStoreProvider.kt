package com.belvivia.moss.home.conversation

import androidx.lifecycle.ViewModelStore
import kotlin.Function0 as Callback2

// Supplies the ViewModelStore of the fragment held by the provider
class TeamConversationViewModelStoreProvider(val provider: TeamConversationProvider) : Callback2<ViewModelStore> {
    /**
     * Reads the store from the provider's fragment at each call, with no caching.
     */
    override fun invoke(): ViewModelStore = provider.fragment.viewModelStore
}
