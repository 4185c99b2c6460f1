package com.belvivia.moss.wallet.settings.security

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SecurityLoadDataCoroutine(activity: SecurityActivity) {
    // Collection starts at STARTED and is cancelled once the activity falls below that state, then
    // restarts if it comes back.
    activity.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        { SecurityLoadCollectorCoroutine(activity) })
}
