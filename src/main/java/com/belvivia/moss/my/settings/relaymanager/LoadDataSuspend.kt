/*
 * Collects the view model's events while the activity is at least CREATED, and restarts collection
 * each time it gets back to that state.
 */
package com.belvivia.moss.my.settings.relaymanager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun loadDataSuspend(activity: RelayDetailActivity){
    activity.repeatOnLifecycle(Lifecycle.State.CREATED){
        loadDataCollectSuspend(activity)
    }
}
