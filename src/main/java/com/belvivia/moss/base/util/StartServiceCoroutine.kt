/*
 * Starts RelaySyncManager fetching; any exception is printed and swallowed, not rethrown.
 */
package com.belvivia.moss.base.util

import com.belvivia.moss.base.manager.RelaySyncManager

internal fun startServiceCoroutine() {
    try {
        RelaySyncManager.startFetching()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
