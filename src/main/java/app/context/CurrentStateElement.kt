/*
 * Calls makeCurrent on its state each time the coroutine is dispatched onto a thread, through
 * ThreadContextElement. Because updateThreadContext always returns the no-op closeable, the
 * restore step closes nothing.
 */
package app.context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Makes [state] current whenever the coroutine resumes on a thread.
 */
class CurrentStateElement(val state: CurrentState) : AbstractCoroutineContextElement(Key), CoroutineContext.Element, ThreadContextElement<CloseableState> {
  /**
   * Lets currentState() find this element with context[Key].
   */
  companion object Key : CoroutineContext.Key<CurrentStateElement>

  override fun updateThreadContext(context: CoroutineContext): CloseableState {
    state.makeCurrent()
    return CloseableState.noOp
  }

  override fun restoreThreadContext(context: CoroutineContext, oldState: CloseableState) {
    oldState.close()
  }
}
