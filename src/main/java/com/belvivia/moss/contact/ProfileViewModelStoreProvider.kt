/*
 * Reads the ViewModelStore from the provider's activity each time it is invoked, rather than once
 * at construction.
 */
package com.belvivia.moss.contact

import androidx.lifecycle.ViewModelStore

class ProfileViewModelStoreProvider(val provider: ProfileActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
