/*
 * A cold flow that emits Unit every 9000 ms for as long as the collecting coroutine is active.
 */
package com.belvivia.moss.call.ws

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

internal fun pingLoop(): Flow<Unit> = flow {
    while (currentCoroutineContext().isActive) {
        // The first tick comes after a full delay, not when collection starts.
        delay(9000)
        emit(Unit)
    }
}
