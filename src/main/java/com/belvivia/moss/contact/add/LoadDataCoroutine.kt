/*
 * Collects confirm-friend state while the activity is at least CREATED; falling below that state
 * cancels the collection.
 */
package com.belvivia.moss.contact.add

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ConfirmFriendActivity.loadDataCoroutine(
) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        ConfirmFriendStateFlowCollector(this@loadDataCoroutine).collect()
    }
}
