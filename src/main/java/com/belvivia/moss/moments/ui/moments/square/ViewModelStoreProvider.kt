/*
 * Returns the ViewModelStore of the provider's activity, read again on each invocation.
 */
package com.belvivia.moss.moments.ui.moments.square

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activityProvider: ActivityProvider) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activityProvider.activity.viewModelStore
}
