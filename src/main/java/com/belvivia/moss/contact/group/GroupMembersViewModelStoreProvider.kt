/*
 * Supplies the ViewModelStore of the provider's GroupMembersActivity, read fresh on each call, not
 * stored.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.ViewModelStore

class GroupMembersViewModelStoreProvider(
    val provider: GroupMembersActivityProvider
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
