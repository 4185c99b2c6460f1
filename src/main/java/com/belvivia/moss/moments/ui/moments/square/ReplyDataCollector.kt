/*
 * Takes each incoming real-time reply, hides loading and truncates the author and reply-to names.
 * When the activity has an adapter, it formats the content with the detail-page title string and
 * adds the reply to that adapter.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.util.TextTruncateUtils
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.getStr
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

class ReplyDataCollector(
    private val activity: MomentsSquareActivity
) : FlowCollector<MomentsRealReplyData> {
    override suspend fun emit(value: MomentsRealReplyData) {
        // Loading is dismissed for every reply, even when no adapter exists yet.
        activity.dismissLoading()
        value.authorName = TextTruncateUtils.truncateText(value.authorName)
        value.replyToName = TextTruncateUtils.truncateText(value.replyToName)
        activity.adapter?.let { adapterWrapper ->
            MomentsUtil.formatReplyContent(
                value, getStr(R.string.moments_detail_page_title)
            )
            MomentsUtil.addReplyToAdapter(adapterWrapper.adapter, value, true)
        }
    }
}
