/*
 * Passes each live like event for the open post to MomentsUtil, together with the comment adapter
 * and current user, so it lands in the comment list.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.flow.FlowCollector

internal class LikeEventCollector(
    private val activity: MomentsDetailsActivity,
) : FlowCollector<MomentsRealLikeData> {

    override suspend fun emit(value: MomentsRealLikeData) {
        if (value.postId != activity.getPostId2()) return
        // Events that arrive before commentAdapter exists are dropped, not queued.
        val binder = activity.commentAdapter ?: return
        MomentsUtil.addLikeToAdapter(binder.adapter, value, binder.currentUser)
    }
}
