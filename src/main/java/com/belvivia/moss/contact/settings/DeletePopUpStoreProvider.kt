package com.belvivia.moss.contact.settings

import androidx.lifecycle.ViewModelStore
import kotlin.Function0 as Callback2

/**
 * Gives back the delete popup's own ViewModelStore, so its view model is tied to the dialog.
 */
class DeletePopUpStoreProvider(
    private val owner: DeletePopUpOwnerProvider
) : Callback2<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.invoke().viewModelStore
}
