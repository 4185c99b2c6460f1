/*
 * Returns the view model store of the provider's wrapped fragment, looked up again on each call.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreSupplier(private val owner: DeleteAccountFragmentProvider) :
    () -> ViewModelStore {
    override fun invoke() = owner.fragment.viewModelStore
}
