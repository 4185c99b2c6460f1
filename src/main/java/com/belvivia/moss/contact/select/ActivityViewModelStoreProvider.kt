/*
 * Returns the provider's activity ViewModelStore, read again on every invocation.
 */
package com.belvivia.moss.contact.select

import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val provider: SelectContactActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
