/*
 * Looks up the activity's viewModelStore through the ActivityProvider each time it is invoked.
 */
package com.belvivia.moss.my.profile

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val provider: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
