/*
 * After waiting two seconds, pushes every entry of eventMap as a FAILED sent message for the given
 * pubkey, then removes that pubkey's entry from eventMap.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageSendState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SubscribeFailureCleanup(
    private val pubkey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The wait comes before iteration, so entries added during those two seconds are also
        // marked failed.
        delay(2000L)
        val iterator = eventMap.iterator()
        while (iterator.hasNext()) {
            pushSentMessage(iterator.next(), pubkey, MessageSendState.FAILED)
        }
        eventMap.remove(pubkey)
    }
}
