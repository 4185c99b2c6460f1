/*
 * Returns the view model store of the fragment held by the given owner provider.
 */
package com.belvivia.moss.call.group

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val provider: FragmentOwnerProvider) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = provider.fragment.viewModelStore
}
