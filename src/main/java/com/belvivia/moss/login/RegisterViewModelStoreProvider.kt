/*
 * Returns the ViewModelStore of the activity held by the provider, read again on each call.
 */
package com.belvivia.moss.login

import androidx.lifecycle.ViewModelStore

class RegisterViewModelStoreProvider(
    private val owner: RegisterActivityProvider
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.activity.viewModelStore
}
