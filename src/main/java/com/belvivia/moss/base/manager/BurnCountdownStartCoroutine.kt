/*
 * Runs one BurnManager countdown tick only while the given scope is active, and logs any Exception
 * instead of rethrowing it.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend inline fun burnCountdownStart(coroutineScope: CoroutineScope) {
    try {
        if (coroutineScope.isActive) {
            BurnManager.tickCountdown()
        }
    } catch (e: Exception) {
        L.e(e)
    }
}
