/*
 * Restarts collectDashboardState each time the activity reaches CREATED and cancels it when the
 * lifecycle falls below that state; the call suspends until the lifecycle is destroyed.
 */
package com.belvivia.moss.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun WalletDashboardActivity.collectDashboardWhileCreated() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        // 处理钱包主要数据
        collectDashboardState()
    }
}
