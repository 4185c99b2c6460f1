/*
 * Reads the ViewModelStore of the owner's dialog at each call, not at construction.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.ViewModelStore

class BlockPopUpStoreProvider(
    private val owner: BlockPopUpOwnerProvider
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.invoke().viewModelStore
}
