package com.belvivia.moss.contact.settings

import androidx.lifecycle.ViewModelStore
import kotlin.Function0 as Callback2

/**
 * Gives back the activity's ViewModelStore each time it is invoked.
 */
class ProfileViewModelStoreProvider(
    private val owner: ProfileActivityProvider
) : Callback2<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.invoke().viewModelStore
}
