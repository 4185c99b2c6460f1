/*
 * Supplies the ViewModelStore of the activity held by the host, so view models resolved through it
 * belong to that activity.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.ViewModelStore

class GroupManageViewModelStoreProvider(
    val owner: GroupManageHost,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = owner.activity.viewModelStore
}
