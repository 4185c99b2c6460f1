/*
 * Reports the stored relationship between the current user and one contact through
 * RelationshipSyncManager. When a stored relationship exists, two reports are made, one for follow
 * state and one for block state, each sent as an upsert or a delete. Stored times are multiplied
 * by 1000 before sending.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.MomentsRelationship
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.repo.ContactRelationshipRepository
import kotlinx.coroutines.CoroutineScope

class ReportRelationshipTask(private val userId: String?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // Nothing is reported for a null userId, a missing current user or pubkey, or no stored
        // relationship; target is this same id, known to be non-null.
        val target = userId ?: return
        UserManager.getCurrentUser()?.let { user ->
            val pubkey = user.pubkey ?: return@let
            val relationship: ContactRelationship? = ContactRelationshipRepository.instance.findRelationship(
                sourceKey = pubkey,
                targetKey = userId
            )

            relationship?.let {
                // Follow state goes in the first, positional list. When deleted it sends
                // deletedTime * 1000, otherwise stateTime * 1000, so a stored 5 is sent as 5000.
                if (relationship.deleted) {
                    // 已删除关注
                    RelationshipSyncManager.reportDeleteRelationship(
                        listOf(
                            MomentsRelationship(
                                target,
                                relationship.deletedTime * 1000
                            )
                        )
                    )
                } else {
                    // 已关注
                    RelationshipSyncManager.reportUpsertRelationship(
                        listOf(
                            MomentsRelationship(
                                target,
                                relationship.stateTime * 1000
                            )
                        )
                    )
                }

                // Block state goes in targetIds and is reported whether or not the follow report
                // above ran; an unblocked contact is sent MossSdk.getServerTime() as is, without
                // the factor of 1000.
                if (relationship.blocked) {
                    // 已屏蔽
                    RelationshipSyncManager.reportUpsertRelationship(
                        targetIds = listOf(
                            MomentsRelationship(
                                target,
                                relationship.blockedTime * 1000
                            )
                        )
                    )
                } else {
                    // 已取消屏蔽
                    RelationshipSyncManager.reportDeleteRelationship(
                        targetIds = listOf(
                            MomentsRelationship(
                                target,
                                MossSdk.getServerTime()
                            )
                        )
                    )
                }
            }
        }
    }
}
