/*
 * Supplies the view model store of the supplier's fragment, looked up on each call.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreGetter(private val provider: FragmentSupplier) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = provider.fragment.viewModelStore
}
