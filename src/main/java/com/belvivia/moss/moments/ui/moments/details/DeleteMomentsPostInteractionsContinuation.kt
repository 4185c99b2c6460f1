package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.util.catchApiHttpException as catchNetworkErrors
import moments.repository.MomentsRepository

/**
 * 删除动态的互动记录
 */
private suspend fun MomentsDetailsVM.deleteMomentsPostInteractions(momentId: String, isLike: Boolean, authorId: String, replyId: String) {
    // Network errors are swallowed by the empty handler, so the delete event is posted only after
    // the request succeeds.
    MomentsRepository.deletePostInteractions(momentId)
        .catchNetworkErrors { }
        .collect {
            postEvent(DeleteInteractionEvent(authorId, replyId, momentId, isLike))
        }
}
