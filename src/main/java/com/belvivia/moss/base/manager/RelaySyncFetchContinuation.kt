/*
 * Until the receiver scope is cancelled, waits ten seconds and then calls
 * RelaySyncManager.fetchAndSync, so even the first sync is delayed.
 */
package com.belvivia.moss.base.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.relaySyncFetchContinuation() {
    while (isActive) {
        delay(10000)
        RelaySyncManager.fetchAndSync()
    }
}
