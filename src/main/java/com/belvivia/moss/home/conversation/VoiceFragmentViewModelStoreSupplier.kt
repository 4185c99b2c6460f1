package com.belvivia.moss.home.conversation

import androidx.lifecycle.ViewModelStore

class VoiceFragmentViewModelStoreSupplier(private val owner: VoiceFragmentProvider) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.fragment.viewModelStore
}
