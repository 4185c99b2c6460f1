/*
 * Sends a request to delete one interaction on a post and treats a null or nonzero-coded response
 * as an ApiHttpException; a good response goes to DeleteInteractionEmitter with the post, author
 * and like details.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.sdk.net.http.ApiHttpException
import kotlinx.coroutines.flow.flow
import moments.repository.MomentsRepository

/**
 * 删除动态的互动记录
 */
internal suspend fun deleteMomentsPostInteractions(interactionId: String, isLike: Boolean, postId: String, authorPubkey: String) {
    flow {
        val response = MomentsRepository.apiService.deleteMomentsPostInteractions(interactionId)
        // A null response is thrown with code -1 and an empty message.
        if (response == null || response.code != 0) {
            throw ApiHttpException(response?.code ?: -1, response?.msg ?: "")
        }
        // The flow body emits only responses whose code is 0.
        emit(response)
    }
        .catchApiHttpException { }
        .collect(DeleteInteractionEmitter(postId, authorPubkey, interactionId, isLike))
}
