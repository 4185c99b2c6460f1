/*
 * Sends one interaction on a post and runs the shared publish flow for it. run() first builds a
 * request through MomentsUtil and stops if that yields null. For type 3003 it then posts a
 * MomentsRealLikeData event on the bus before the network call. Last, it collects
 * PostInteractionFlow on the IO dispatcher, routing ApiHttpException through catchApiHttpException
 * to InteractionsPostErrorHandler and each result to InteractionsResultCollector.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.moments.model.MomentsInteractionsData
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import moments.repository.PostInteractionFlow

class InteractionsPostCoroutine(
    private val requestType: Int,
    private val viewModel: MomentsDetailsViewModel,
    private val postId: String,
    private val parentId: String?,
    private val content: String?,
    private val mediaUrl: String?,
    private val activity: MomentsDetailsActivity
) {
    suspend fun run() {
        // Only type 3002 emits Loading, which is why the null-request branch and the error handler
        // hide loading only for that type.
        if (requestType == 3002) {
            // 发送评论
            viewModel.uiState.emit(UiState.Loading())
        }

        // 构建请求
        val momentsInteractionsRequest = MomentsUtil.createMomentsRequest(
                momentsId = postId,
                parentPostId = parentId,
                type = requestType,
                content,
                mediaUrl
            ) ?: run {
                // Without a signed-in user nothing is sent, so the comment's loading is hidden
                // again, on the main thread after the screen has shown it.
                if (requestType == 3002) activity.runOnUiThread { activity.hideLoading() }
                // This return skips both the like broadcast and the network flow.
                return
            }


        // The local like carries the id and createdAt of the event about to be sent.
        if (requestType == 3003) {
            // 点赞动作。发送本地广播
            val mUser = UserManager.getCurrentUser()
            // With no current user the broadcast is skipped, but the request is still sent.
            if (mUser != null) {
                // 广播事件
                MomentsRealLikeData(
                    likeId = momentsInteractionsRequest.event.id,
                    authorPubkey = mUser.pubkey,
                    authorName = mUser.showName,
                    authorAvatar = mUser.picture,
                    publishedAt = momentsInteractionsRequest.event.createdAt
                ).apply {
                    // Inside apply, a bare postId would refer to the data object's own property,
                    // so the outer class's value is named explicitly.
                    this.postId = this@InteractionsPostCoroutine.postId
                }.run {
                    CoroutineEventBus.post(this)
                }

            }
        }

        // 统一处理所有发布动作
        flow<MomentsInteractionsData> { PostInteractionFlow(content ?: "", momentsInteractionsRequest, postId).invoke(this) }
            .flowOn(Dispatchers.IO)
            .catchError(InteractionsPostErrorHandler(requestType, activity)::invoke)
            .collect(InteractionsResultCollector(requestType))
    }
}
