/*
 * Reads the LoginActivity's ViewModelStore through the provider each time it is called.
 */
package com.belvivia.moss.login

import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore 提供器
 */
class ViewModelStoreProvider(val activityProvider: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
