/*
 * Supplies the ViewModelStore of the activity held by an AboutActivityProvider, read on every call
 * rather than captured at construction.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.ViewModelStore

class AboutViewModelStoreProvider(private val provider: AboutActivityProvider) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }

}
