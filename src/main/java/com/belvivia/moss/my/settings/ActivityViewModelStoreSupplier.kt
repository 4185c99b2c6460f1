/*
 * Returns the view model store of the provider's activity, looked up again on each call.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreSupplier(private val owner: ShareAppActivityProvider) :
    () -> ViewModelStore {
    override fun invoke() = owner.activity.viewModelStore
}
