/*
 * Returns the state of the context's CurrentStateElement, or null if there is none.
 */
package app.context

import kotlin.coroutines.CoroutineContext

fun CoroutineContext.currentState(): CurrentState? =
    this[CurrentStateElement.Key]?.state
