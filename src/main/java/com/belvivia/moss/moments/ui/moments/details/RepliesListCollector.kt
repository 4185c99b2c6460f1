/*
 * Turns a loaded page of replies into display rows and publishes it to the view model's uiState,
 * always tagged 2 so UiStateCollector merges it as a load-more page. Each reply's author and
 * reply-target pubkeys are looked up in ContactRepo for a name and avatar, with a shortened pubkey
 * as the fallback name. Every row is stamped with this collector's postId.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.model.MomentsRepliesData
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import app.repo.ContactRepo
import kotlinx.coroutines.flow.FlowCollector

internal class RepliesListCollector(
    private val viewModel: MomentsDetailsViewModel,
    private val postId: String
) : FlowCollector<MomentsRepliesData> {

    override suspend fun emit(value: MomentsRepliesData) = onRepliesLoaded(value)

    private suspend fun onRepliesLoaded(repliesData: MomentsRepliesData) {
        val replyList = repliesData.replyList
        // A null or empty page still emits a result, with an empty list and the more-pages flag
        // false, so UiStateCollector ends load-more with no more data.
        if (replyList.isNullOrEmpty()) {
            viewModel.uiState.emit(
                UiState.Success(
                    Triple(
                        2,
                        mutableListOf<MomentsRealReplyData>(),
                        false
                    )
                )
            )
            return
        }

        val newList = replyList.map { r ->
            val originalAuthor = if (r.authorPubkey.isNotEmpty()) {
                ContactRepo.findContactItem(r.authorPubkey)
            } else null

            // An empty author pubkey gives an empty name and, since no contact was looked up, an
            // empty avatar.
            val originalAuthorName = if (r.authorPubkey.isNotEmpty()) {
                originalAuthor?.showName.takeIf { !it.isNullOrEmpty() } ?: EncodingUtils.pubkeyShortKey(r.authorPubkey)
            } else ""
            val originalAuthorPicture = originalAuthor?.picture ?: ""
            // When replyToPubkey is null or empty, the reply-target name and avatar stay null
            // rather than empty.
            val replyToAuthor = r.replyToPubkey?.takeIf { it.isNotEmpty() }?.let { replyTo ->
                ContactRepo.findContactItem(replyTo)
            }
            val replyToAuthorName = r.replyToPubkey?.takeIf { it.isNotEmpty() }?.let { replyTo ->
                replyToAuthor?.showName.takeIf { !it.isNullOrEmpty() } ?: EncodingUtils.pubkeyShortKey(replyTo)
            }
            val replyToAuthorPicture = r.replyToPubkey?.takeIf { it.isNotEmpty() }?.let {
                replyToAuthor?.picture ?: ""
            }

            MomentsRealReplyData(
                replyId = r.replyId,
                authorPubkey = r.authorPubkey,
                authorName = originalAuthorName,
                authorAvatar = originalAuthorPicture,
                content = r.content,
                replyToPubkey = r.replyToPubkey,
                replyToName = replyToAuthorName,
                replyToAvatar = replyToAuthorPicture,
                publishedAt = r.publishedAt,
            ).apply { this.postId = this@RepliesListCollector.postId }
        }.toMutableList()

        // A missing hasMore is read as true, which leaves load-more open.
        viewModel.uiState.emit(UiState.Success(Triple(2, newList, repliesData.hasMore ?: true)))
    }
}
