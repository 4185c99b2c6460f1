package com.belvivia.moss.wallet.settings.security.pin

import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the provided activity.
 */
class ViewModelStoreProvider(
    val activityProvider: ActivityProvider
) : () -> ViewModelStore {
    /**
     * The store is read on each call, so it always follows the activity held by the provider.
     */
    override fun invoke() = activityProvider.activity.viewModelStore
}
