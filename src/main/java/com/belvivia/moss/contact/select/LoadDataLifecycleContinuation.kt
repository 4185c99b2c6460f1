/*
 * Merges the view model's event channel and state flow into SearchResultCollector while the
 * fragment is at least CREATED, and restarts collection whenever the lifecycle drops below that
 * state and comes back.
 */
package com.belvivia.moss.contact.select

import kotlinx.coroutines.flow.merge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.contact.select.vm.SelectContactSearchVM

internal fun SearchContactFragment.loadDataLifecycle() {
    lifecycleScope.launchWhenCreated {
        this@loadDataLifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            merge(viewModel.eventChannel, viewModel.stateFlow).collect(SearchResultCollector(this@loadDataLifecycle))
        }
    }
}
