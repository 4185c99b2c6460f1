package app.viewmodel

import androidx.lifecycle.ViewModel
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class StateViewModel<T : Any> : ViewModel() {
    /**
     * Zero replay: events emitted while nobody collects are not delivered later.
     */
    val eventChannel = MutableSharedFlow<UiState<T>>(0)
    val events = eventChannel
    /**
     * Starts at UiState.Default; state exposes the same flow under a read-only type.
     */
    val stateFlow = MutableStateFlow<UiState<T>>(UiState.Default)
    val state: StateFlow<UiState<T>> = stateFlow

    /**
     * Frees what the view model holds; called when it is cleared.
     */
    open fun release() {}

    override fun onCleared() {
        super.onCleared()
        release()
    }
}
