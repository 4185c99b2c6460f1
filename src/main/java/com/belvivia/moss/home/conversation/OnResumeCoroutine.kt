/*
 * Waits 200 ms and then calls refreshOnResume on the main dispatcher; run must be called from a
 * coroutine.
 */
package com.belvivia.moss.home.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class OnResumeCoroutine(private val fragment: ConversationFragment) {

    suspend fun run() {
        delay(200)
        withContext(Dispatchers.Main) { fragment.refreshOnResume() }
    }
}
