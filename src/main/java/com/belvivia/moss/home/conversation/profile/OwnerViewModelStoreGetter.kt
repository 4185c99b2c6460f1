/*
 * Supplies the view model store of the owner's fragment, looked up on each call.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.ViewModelStore

class OwnerViewModelStoreGetter(private val owner: ReportFragmentProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.fragment.viewModelStore
}
