/*
 * Sends a like or comment on a post. invoke builds the request with
 * MomentsUtil.createMomentsRequest. For likes it posts a local like event built from the request
 * event's id and creation time. It then runs PostInteractionFlow on IO, sending results to
 * InteractionsDataCollector and API HTTP errors to InteractionFailureHandler.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.moments.model.MomentsInteractionsData
import kotlinx.coroutines.flow.flow
import moments.repository.PostInteractionFlow

class InteractionsMomentsPostCoroutine(
    private val postId: String,
    private val interactionType: Int,
    private val text: String?,
    private val tag: String?,
    private val extra: String?,
    private val activity: MomentsSquareActivity
) {
    suspend fun invoke() {
        // A null request ends invoke silently: no event is posted, no network call is made and no
        // toast appears.
        val req = MomentsUtil.createMomentsRequest(
            postId, text, interactionType, tag, extra
                                ) ?: return

        // 3003: like interaction, published right away before the request is sent
        if (interactionType == 3003) {
            // With no current user, the local like event is skipped, but the request is still
            // sent.
            UserManager.getCurrentUser()?.let { user ->
                CoroutineEventBus.post(
                    MomentsRealLikeData(
                        likeId = req.event.id,
                        authorPubkey = user.pubkey,
                        authorName = user.showName,
                        authorAvatar = user.picture,
                        publishedAt = req.event.createdAt
                    ).also { it.postId = postId }
                )
            }
        }

        // A null tag becomes an empty string here, while createMomentsRequest received the raw
        // nullable value.
        flow<MomentsInteractionsData> { PostInteractionFlow(tag ?: "", req, postId).invoke(this) }
            .flowOn(Dispatchers.IO)
            .handleErrors(InteractionFailureHandler(interactionType, activity))
            .collect(InteractionsDataCollector(interactionType))
    }
}
