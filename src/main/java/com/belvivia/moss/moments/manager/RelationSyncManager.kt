/*
 * Pushes moments privacy relations to the server. The launch functions start the given task on a
 * shared IO scope and return at once without a result, and the report functions simply delegate to
 * them. syncRelationships instead suspends its caller while it rebuilds the full friend and block
 * lists from the contact repository. It then uploads both lists in one UPSERT request, and when a
 * response value arrives, RelationUploadedCollector records the upload.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.MomentsRelationReq
import com.belvivia.moss.sdk.model.req.MomentsRelationship
import com.belvivia.moss.sdk.model.req.RelationshipMethod
import com.belvivia.moss.base.util.FlowUtils
import moments.repository.MomentsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repo.ContactRelationshipRepository

object RelationSyncManager {
    /**
     * The scope is held by the object rather than by any caller, so launched tasks are not tied to
     * whoever started them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun launchFollowSync(friendView: List<MomentsRelationship> = emptyList(), grouped: List<MomentsRelationship> = emptyList()) {
        scope.launch(block = DeleteRelationshipTask(friendView, grouped))
    }

    fun launchFriendUpdate(friendPubkey: String) {
        scope.launch(block = ReportRelationshipTask(friendPubkey))
    }

    fun launchBlockSync(blockView: List<MomentsRelationship> = emptyList(), blocked: List<MomentsRelationship> = emptyList()) {
        scope.launch(block = UpsertRelationshipTask(blockView, blocked))
    }

    /** Reports removed friend ([userIds]) and unblocked ([targetIds]) relations. */
    fun reportDeleteRelationship(userIds: List<MomentsRelationship> = emptyList(), targetIds: List<MomentsRelationship> = emptyList()) =
        launchFollowSync(userIds, targetIds)

    /** Reports added friend ([userIds]) and blocked ([targetIds]) relations. */
    fun reportUpsertRelationship(userIds: List<MomentsRelationship> = emptyList(), targetIds: List<MomentsRelationship> = emptyList()) =
        launchBlockSync(userIds, targetIds)

    suspend fun syncRelationships() {
        val me = UserManager.getCurrentUser()?.pubkey
        val contacts = ContactRelationshipRepository.getCircleContacts(me)
        val friends = contacts?.map { contact ->
            val targetKey = contact.targetKey
            // A contact counts as a friend only if its state time is not older than its deletion
            // time. For example, stateTime 5 with deletedTime 3 is kept as time 5000, stateTime 3
            // with deletedTime 5 is dropped, and equal times are kept.
            if (targetKey != null && targetKey != me && contact.stateTime >= contact.deletedTime) {
                MomentsRelationship(targetKey, 1000 * contact.stateTime)
            } else null
        }?.filterNotNull()
        val blocks = ContactRelationshipRepository.getContactsBlock(me)
        val blockList = blocks?.map { contact ->
            val targetKey = contact.targetKey
            // Blocked contacts have no deletion check: any non-null key other than the current
            // user is sent, with time 1000 times blockedTime.
            if (targetKey != null && targetKey != me) {
                MomentsRelationship(targetKey, 1000 * contact.blockedTime)
            } else null
        }?.filterNotNull()

        // A null contact or block list is sent as an empty list, and errors are routed to
        // SyncFullRelationshipErrorHandler.
        FlowUtils.handleApiError(
            MomentsRepository.syncMomentsRelation(
                MomentsRelationReq(friends ?: emptyList(), blockList ?: emptyList(), RelationshipMethod.UPSERT.method)
            ),
            SyncFullRelationshipErrorHandler
        ).collect(RelationUploadedCollector.instance)
    }
}

/** The relation sync under the name the report task uses. */
typealias RelationshipSyncManager = RelationSyncManager
