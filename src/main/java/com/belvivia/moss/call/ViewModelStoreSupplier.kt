/*
 * Supplies the viewModelStore of activityProvider's activity, looked up on each invoke.
 */
package com.belvivia.moss.call

import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activityProvider: ActivityProvider) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }

}
