/*
 * Returns the ViewModelStore of the activity held by the given ActivityProvider, read again on
 * every call.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activityProvider: ActivityProvider) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }

}
