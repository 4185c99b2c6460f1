/*
 * Converts each page of stored interactions into display items and publishes them as one
 * UiState.Success. For each page it first moves the view model's cursorId. It then decodes each
 * row's JSON columns with Moshi according to the row's type and fills author names and avatars
 * from local contacts. Finally it emits the finished list on eventChannel.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import com.belvivia.moss.base.model.WsMomentsType
import com.belvivia.moss.moments.model.InteractiveLikePost
import com.belvivia.moss.moments.model.InteractiveReplyPost
import com.belvivia.moss.moments.model.InteractiveRootPost
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import app.repo.ContactRepo
import kotlinx.coroutines.flow.FlowCollector

internal class InteractiveListCollector<T>(private val vm: MomentsInteractiveState) : FlowCollector<T> {
    /**
     * The cast matches the List<MomentsInteraction> flow built in fetchInteractive; a null value
     * counts as no rows and still yields an empty Success.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The next fetchInteractive reads cursorId, which is set just below to the first row's
        // insertedAt: rows at 900 then 800 give 900, and an empty or null page resets it to 0.
        val list = value as List<MomentsInteraction>?
        vm.cursorId = list?.firstOrNull()?.insertedAt ?: 0L

        // Built anew for each page, so each Success holds only that page's items.
        val listing = mutableListOf<MomentsInteractiveItem>()
        // Rows whose type is neither LIKE nor REPLY add nothing.
        list?.forEach { item ->
            when (item.type) {
                WsMomentsType.LIKE.type -> {
                    val post: InteractiveRootPost? =
                        item.post?.let {
                            // A decode failure is logged and gives null, so one bad row does not
                            // stop the other rows or the emit.
                            try {
                                MoshiUtil.moshiBuild.adapter<InteractiveRootPost>(RootPostTypeToken().type)
                                    .fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                    val likePost: InteractiveLikePost? =
                        item.likes?.let {
                            try {
                                MoshiUtil.moshiBuild.adapter<InteractiveLikePost>(LikePostTypeToken().type)
                                    .fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                    // Name and avatar are replaced only when authorPubkey matches a stored
                    // contact. A contact without a picture gives an empty avatar string, and
                    // unmatched authors keep their JSON values.
                    val contact = likePost?.authorPubkey?.let { ContactRepo.findContactItem(it) }
                    if (contact != null) {
                        likePost?.authorName = contact.showName
                        likePost?.authorAvatar = contact.picture ?: ""
                    }
                    // Added even when both decoded parts are null; the middle slot is for replies,
                    // as the REPLY branch shows.
                    listing += MomentsInteractiveItem(post, null, likePost)
                }
                WsMomentsType.REPLY.type -> {
                    val post: InteractiveRootPost? =
                        item.post?.let {
                            try {
                                MoshiUtil.moshiBuild.adapter<InteractiveRootPost>(
                                    ReplyRootPostTypeToken().type
                                ).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                    val replyPost: InteractiveReplyPost? =
                        item.reply?.let {
                            try {
                                MoshiUtil.moshiBuild.adapter<InteractiveReplyPost>(
                                    ReplyPostTypeToken().type
                                ).fromJson(it)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        }
                    val authorContact = replyPost?.authorPubkey?.let { ContactRepo.findContactItem(it) }
                    if (authorContact != null) {
                        replyPost?.authorName = authorContact.showName
                        replyPost?.authorAvatar = authorContact.picture ?: ""
                    }
                    // The reply target is looked up on its own, so the author and the target are
                    // each enriched only if they match a contact.
                    val replyToContact = replyPost?.replyToPubkey?.let { ContactRepo.findContactItem(it) }
                    if (replyToContact != null) {
                        replyPost?.replyToName = replyToContact.showName
                        replyPost?.replyToAvatar = replyToContact.picture ?: ""
                    }
                    listing += MomentsInteractiveItem(post, replyPost, null)
                }
            }
        }

        vm.eventChannel.emit(
            UiState.Success(
                listing
            )
        )
    }
}
