/*
 * Supplies the ViewModelStore of the activity held by owner, so view models resolved through it
 * belong to that activity.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.ViewModelStore

class GroupsViewModelStoreProvider(
    val owner: GroupsActivityProvider,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = owner.activity.viewModelStore
}
