/*
 * Takes each publish result, toasts a sent message for type 3002, and re-posts the result,
 * converted by MomentsUtil.interactionToItems, on the event bus.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.MomentsInteractionsData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.getStr
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

class InteractionsResultCollector<T>(
    private val requestType: Int): FlowCollector<T> {
    override suspend fun emit(result: T) {
        // The cast throws ClassCastException for any other type and smart-casts result below.
        result as MomentsInteractionsData
        if (requestType == 3002) {
            Toaster.show(getStr(R.string.moments_feed_post_comment_sent_toast))
        }
        CoroutineEventBus.post(MomentsUtil.interactionToItems(result))
    }
}
