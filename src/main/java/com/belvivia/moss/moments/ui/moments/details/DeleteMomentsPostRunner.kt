/*
 * Sends one post id through MomentsSyncQueue.syncEvent from a suspend call, with a first callback
 * that does nothing and a second that passes its argument to a new HomeAdapterActions.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.moments.manager.MomentsSyncQueue

class DeleteMomentsPostRunner(
    private val postId: String,
) {
    suspend fun run() {
        MomentsSyncQueue.syncEvent(postId, {}, { HomeAdapterActions(6)(it) })
    }
}
