/*
 * Runs the event collection only while the activity is at least CREATED. repeatOnLifecycle cancels
 * the collection when the activity drops below that state and starts a fresh one when it returns.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.moments.DividerBinder

internal suspend fun MomentsInteractiveActivity.loadDataRepeat(binding: DividerBinder){
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        loadDataCollect(binding)
    }
}
