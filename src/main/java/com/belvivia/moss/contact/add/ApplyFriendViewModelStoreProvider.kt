/*
 * Supplies the ViewModelStore of the activity held by the provider, reading it again on each call.
 */
package com.belvivia.moss.contact.add

import androidx.lifecycle.ViewModelStore

class ApplyFriendViewModelStoreProvider(
    private val ownerProvider: ApplyFriendActivityProvider,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider.activity.viewModelStore
    }
}
