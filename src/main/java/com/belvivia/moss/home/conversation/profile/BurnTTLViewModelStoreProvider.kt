/*
 * Resolves the ViewModelStore through the activity provider, reading the activity's store at each
 * invoke rather than capturing it once.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.ViewModelStore

/**
 * 提供 Activity 的 ViewModelStore
 */
class BurnTTLViewModelStoreProvider(private val provider: BurnTTLActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.activity.viewModelStore
    }
}
