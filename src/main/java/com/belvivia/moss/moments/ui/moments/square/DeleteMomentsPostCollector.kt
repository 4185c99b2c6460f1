/*
 * Reacts to a deleted-post event by removing every entry for that post from the activity's list.
 * It then adds a single empty-state item when no MomentsUserData remains and no empty-state item
 * is present yet.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import com.belvivia.moss.moments.model.MomentsSquareEmptyData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.getStr
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

class DeleteMomentsPostCollector<T>(private val activity: MomentsSquareActivity) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for any other event type, so this collector must only be fed a
        // DeleteMomentsPost stream.
        val event = value as DeleteMomentsPost
        val momentsAdapter = activity.adapter ?: return
        val listLayer = momentsAdapter.adapter
        val postId = event.postId
        val userId = activity.source

        @Suppress("UNCHECKED_CAST")
        val models = listLayer.u as? MutableList<Any?>

        val indices = MomentsUtil.indexesOfPost(postId, models)
        if (indices.isNotEmpty()) {
            // Removing from the highest index down keeps the lower indices valid: for indices 2
            // and 5, removing 2 first would shift the second entry to 4.
            indices.reversed()
                .forEach {
                    models?.removeAt(it)
                    listLayer.o(it.plus(1))
                }
            val updatedModels = listLayer.u
            if (updatedModels != null && updatedModels.none { it is MomentsUserData }) {
                // Returning here keeps the list from getting a second empty-state item.
                if (models == null || models.any { it is MomentsSquareEmptyData }) return
                val currentUser = momentsAdapter.user
                // A null source gets the friends' feed message, and the current user's own pubkey
                // gets the first-moment prompt.
                val emptyText = when (userId) {
                    null ->
                        getStr(R.string.moments_no_friends_posts_empty_state)

                    currentUser.pubkey ->
                        getStr(R.string.moments_my_empty_try_first_moment)

                    else -> ""
                }
                listLayer.addModels(listOf(MomentsSquareEmptyData(emptyText)))
            }
        }
    }
}
