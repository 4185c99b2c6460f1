/*
 * Handles a successful interaction response. For comment interactions it first shows a sent toast.
 * For every interaction it converts the response with MomentsUtil.interactionToItems and posts the
 * result on CoroutineEventBus, so subscribers can update the list.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.MomentsInteractionsData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.getStr
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

class InteractionsDataCollector(
    private val code: Int
) : FlowCollector<MomentsInteractionsData> {
    override suspend fun emit(value: MomentsInteractionsData) {
                        // 3002: comment interaction
                        if (code == 3002) {
                            Toaster.show(
                                getStr(R.string.moments_feed_post_comment_sent_toast)
                            )
                        }
                        // This post happens for likes as well as comments, whatever the code.
                        CoroutineEventBus.post(MomentsUtil.interactionToItems(value))
    }
}
