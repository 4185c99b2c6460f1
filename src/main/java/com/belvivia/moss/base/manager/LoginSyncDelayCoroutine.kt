/*
 * Suspends for one second, then forwards the same tasks, index, coordinator and callback to
 * LoginSyncRelayManager.fetchSequence.
 */
package com.belvivia.moss.base.manager

import kotlinx.coroutines.delay

internal suspend fun loginSyncDelayCoroutine(
    tasks: ArrayList<*>,
    index: Int,
    coordinator: ManagerTaskAction,
    callback: (Any?) -> Unit,
) {
    delay(1_000L)
    LoginSyncRelayManager.fetchSequence(
        tasks = tasks,
        index = index,
        coordinator = coordinator,
        callback = callback,
    )
}
