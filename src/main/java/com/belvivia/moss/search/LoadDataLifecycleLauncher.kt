/*
 * Collects search results with a new LoadDataStateCollector each time the activity reaches
 * CREATED, and cancels it when the activity drops below that state.
 */
package com.belvivia.moss.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LoadDataLifecycleLauncher(private val activity: SearchActivity
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LoadDataStateCollector(activity).run()
        }
    }
}
