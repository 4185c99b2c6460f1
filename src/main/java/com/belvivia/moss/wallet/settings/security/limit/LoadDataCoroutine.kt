/*
 * Collects the view model's UI state into VerifyConfigCollector while the activity is at least
 * CREATED.
 */
package com.belvivia.moss.wallet.settings.security.limit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LoadDataCoroutine(activity: DailyLimitActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        activity.viewModel.uiState.collect(VerifyConfigCollector(activity))
    }
}
