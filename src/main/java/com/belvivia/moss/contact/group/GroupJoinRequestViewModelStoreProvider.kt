/*
 * Function object that reads the held activity's ViewModelStore on each call rather than at
 * construction.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.ViewModelStore

class GroupJoinRequestViewModelStoreProvider(private val provider: GroupJoinRequestActivityProvider) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
