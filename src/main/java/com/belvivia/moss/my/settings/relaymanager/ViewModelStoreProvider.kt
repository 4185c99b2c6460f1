/*
 * Returns the activity's ViewModelStore, reached through the ActivityProvider, each time it is
 * invoked.
 */
package com.belvivia.moss.my.settings.relaymanager

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val owner: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.activity.viewModelStore
    }
}
