/*
 * Function object that returns the viewModelStore of the activity held by the given
 * ActivityProvider.
 */
package com.belvivia.moss.wallet.settings.security.limit

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activityProvider: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
