/*
 * Each call returns the viewModelStore of the fragment held by the given provider, read afresh.
 */
package com.belvivia.moss.call.group

import androidx.lifecycle.ViewModelStore

class OutgoingViewModelStoreProvider(val fragmentProvider: OutgoingCallFragmentProvider) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragmentProvider.fragment.viewModelStore
    }
}
