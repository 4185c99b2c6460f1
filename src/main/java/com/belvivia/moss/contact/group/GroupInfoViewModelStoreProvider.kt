/*
 * Supplies the ViewModelStore of the provider's GroupInfoActivity, read on each call and never
 * cached here.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.ViewModelStore

class GroupInfoViewModelStoreProvider(
    val provider: GroupInfoActivityProvider
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
