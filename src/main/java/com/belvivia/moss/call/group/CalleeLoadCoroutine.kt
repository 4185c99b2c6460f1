/*
 * Keeps the fragment's callee adapter in step with the view model's callee flow while the
 * fragment's lifecycle is at least CREATED.
 */
package com.belvivia.moss.call.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.call.group.vm.OutgoingCallVM
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson

internal class CalleeLoadCoroutine(
    val fragment: OutgoingCallFragment
) {
    suspend fun load() {
        // repeatOnLifecycle stops collecting when the lifecycle drops below CREATED and starts
        // again on return, so this call suspends until the lifecycle is destroyed.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            (fragment.viewModel as OutgoingCallVM).calleeFlow.collect { state ->
                when (state) {
                    is UiState.Loading -> {
                    }

                    // Loading, default and error states leave the current list as it is.
                    UiState.Default -> {
                    }

                    is UiState.Error -> {
                    }

                    is UiState.Success<*> -> {
                        // Success data is dropped while the adapter is null.
                        fragment.calleeAdapter?.also {
                            val data = state.data as List<*>
                            // The data is copied into a mutable list before it is assigned as the
                            // adapter's models.
                            val list = data.toMutableList()
                            it.adapter.models = list
                            L.i("CallApp GroupCall OutgoingGroupCalleeAdapter addModes() data: ${toJson(data)}")
                        }
                    }
                }
            }
        }
    }
}
