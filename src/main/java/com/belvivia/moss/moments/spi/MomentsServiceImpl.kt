/*
 * Registered as the AnalyticsReporter service, it sends all four relationship callbacks to the
 * same contact update and serves a user's moments preview as a cold flow.
 */
package com.belvivia.moss.moments.spi

import analytics.AnalyticsReporter
import com.belvivia.moss.moments.manager.RelationSyncManager
import com.belvivia.moss.sdk.model.req.UserMomentsPreviewReq
import com.belvivia.moss.sdk.model.res.UserMomentsPreview
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import moments.repository.FetchUserMomentsPreviewFlow

/**
 * Relationship changes re-send the stored follow and block state of that contact to the moments
 * backend, so who sees whose moments follows the contact list.
 */
@ServiceAnno(AnalyticsReporter::class)
class MomentsServiceImpl : AnalyticsReporter {

    /**
     * The time argument is not used here or in the other three callbacks; only the pubkey is
     * passed on.
     */
    override fun reportFriendShip(pubkey: String, time: Long) {
        RelationSyncManager.launchFriendUpdate(pubkey)
    }

    override fun reportDeleteRelationship(pubkey: String, time: Long) {
        RelationSyncManager.launchFriendUpdate(pubkey)
    }

    override fun reportBlockRelationship(pubkey: String, time: Long) {
        RelationSyncManager.launchFriendUpdate(pubkey)
    }

    override fun removeBlockRelationship(pubkey: String, time: Long) {
        RelationSyncManager.launchFriendUpdate(pubkey)
    }

    /**
     * Nothing runs until collection: the repository flow emits into this collector, and flowOn
     * moves that upstream work to the IO dispatcher.
     */
    override fun fetchUserMomentsPreview(pubkey: String): Flow<UserMomentsPreview> = flow {
        FetchUserMomentsPreviewFlow(UserMomentsPreviewReq(pubkey)).invoke(this)
    }.flowOn(Dispatchers.IO)
}
