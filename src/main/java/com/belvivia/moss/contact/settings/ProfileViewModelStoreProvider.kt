/*
 * Reads the profile activity's ViewModelStore through its provider at each call, so viewModelForN
 * can create ProfileSettingsVM there.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.ViewModelStore

class ProfileViewModelStoreProvider(
    private val owner: ProfileActivityProvider
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.invoke().viewModelStore
}
