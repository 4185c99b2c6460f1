/*
 * Returns the provided activity's ViewModelStore, reading it through ActivityProvider on every
 * call rather than storing it.
 */
package com.belvivia.moss.contact.add

import androidx.lifecycle.ViewModelStore

// Lambda 函数类
class ViewModelStoreProvider(private val activityProvider: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
