/*
 * Runs collectInfoState on GroupInfoActivity whenever its lifecycle is at least CREATED,
 * cancelling it below that state.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GroupInfoActivity.loadInfoStateData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectInfoState()
    }
}
