/*
 * Wraps an ActivityProvider as a function that returns the wrapped activity's ViewModelStore on
 * each call.
 */
package com.belvivia.moss.wallet.settings.security.auth2f

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val provider: ActivityProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
