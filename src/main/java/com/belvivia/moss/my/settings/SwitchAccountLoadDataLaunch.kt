/*
 * Collects the view model's events into a SwitchAccountStateCollector while the activity is at
 * least CREATED, and starts collecting again each time it re-enters that state.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun SwitchAccountActivity.loadData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.events.collect(SwitchAccountStateCollector(this@loadData))
    }
}
