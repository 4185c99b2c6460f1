package com.belvivia.moss.home.conversation

import androidx.lifecycle.ViewModelStore

/**
 * [ConversationProvider] が保持する fragment の ViewModelStore を返す。
 */
class ViewModelStoreSupplier(val owner: ConversationProvider) : () -> ViewModelStore {
    /**
     * Read on each call, so the store of the fragment held at that moment is returned.
     */
    override fun invoke(): ViewModelStore = owner.fragment.viewModelStore
}
