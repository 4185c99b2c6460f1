/*
 * Returns the viewModelStore of the activity held by the ActivityProvider, reading it again on
 * each call.
 */
package com.belvivia.moss.moments.ui.moments.create

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activityProvider: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
