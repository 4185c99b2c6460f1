/*
 * Supplies the ViewModelStore of the activity returned by the given ActivityProvider, looked up
 * again on every call.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.ViewModelStore

/**
 * 提供宿主 Activity 的 ViewModelStore。
 */
class ViewModelStoreProvider(private val activityFn: ActivityProvider): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityFn().viewModelStore
    }
}
