/*
 * Collects the view model's state into an AboutUpgradeCollector while the activity is at least
 * CREATED, and starts collecting again each time it re-enters that state.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun AboutActivity.loadData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.state.collect(AboutUpgradeCollector(this@loadData))
    }
}
