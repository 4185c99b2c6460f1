package com.belvivia.moss.base.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * Scope of the login message-history task; clearing it on logout stops the task's fetch chain until a new scope is set.
 */
object TaskScopeManager {
    @JvmField var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun clear() {
        coroutineScope.cancel()
    }
}
