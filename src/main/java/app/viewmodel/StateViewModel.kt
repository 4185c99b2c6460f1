package app.viewmodel

import androidx.lifecycle.ViewModel
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.StateFlow

open class StateViewModel<T : Any> : ViewModel() {
    /**
     * Zero replay: events emitted while nobody collects are not delivered later, but for those emitted before the
     * screen's first collector (a load started in onCreate can answer before the screen collects at ON_CREATE).
     */
    val eventChannel: MutableSharedFlow<UiState<T>> = EventFlow()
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

/** A zero-replay shared flow that keeps what is emitted before its first collector (at most 16) and hands it to that collector. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class EventFlow<E>(private val flow: MutableSharedFlow<E> = MutableSharedFlow(0)) : MutableSharedFlow<E> by flow {
    private var early: ArrayList<E>? = ArrayList()

    override suspend fun emit(value: E) {
        synchronized(this) { early?.takeIf { flow.subscriptionCount.value == 0 && it.size < 16 }?.let { it.add(value); return } }
        flow.emit(value)
    }

    // Taken once the collector is subscribed, so nothing emitted meanwhile is lost.
    override suspend fun collect(collector: FlowCollector<E>): Nothing =
        flow.onSubscription { synchronized(this@EventFlow) { early.also { early = null } }?.forEach { emit(it) } }.collect(collector)
}
