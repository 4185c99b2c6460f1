/*
 * Reads the ViewModelStore of the owner's dialog at each call, not at construction.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.ViewModelStore

class DeletePopUpStoreProvider(
    private val owner: DeletePopUpOwnerProvider
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.invoke().viewModelStore
}
