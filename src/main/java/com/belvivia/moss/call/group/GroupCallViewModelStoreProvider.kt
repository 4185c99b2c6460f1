/*
 * Each call returns the viewModelStore of the activity held by the given provider, read afresh.
 */
package com.belvivia.moss.call.group

import androidx.lifecycle.ViewModelStore

class GroupCallViewModelStoreProvider(val activityProvider: GroupCallActivityProvider) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
