/*
 * Waits two seconds, then collects the user's MOSS friend relationships with
 * RelationshipApplyCollector. Errors in the flow go to an empty handler through
 * FlowUtils.catchError, so they are dropped without notice.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.FriendType
import kotlinx.coroutines.delay
import app.repo.ContactRelationshipRepository

suspend fun uncheckApplyCount(user: User) {
    delay(2000L)

    val flow = FlowUtils.catchError(
        ContactRelationshipRepository.instance.observeFriends(user.pubkey, FriendType.MOSS)
    ) { }
    flow.collect(RelationshipApplyCollector(user))
}
