/*
 * Supplies the ViewModelStore of the activity held by a SwitchAccountActivityProvider, read on
 * every call rather than captured at construction.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.ViewModelStore

class SwitchAccountViewModelStoreProvider(private val provider: SwitchAccountActivityProvider) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }

}
