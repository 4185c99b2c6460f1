/*
 * Reads the held activity's view model store anew on each call.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.ViewModelStore

class GroupTransferViewModelStore(
    val holder: GroupTransferActivityHolder
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return holder.activity.viewModelStore
    }
}
