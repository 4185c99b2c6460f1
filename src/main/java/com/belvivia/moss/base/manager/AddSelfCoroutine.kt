/*
 * Saves the signed-in user's profile as a UserMetadata record, then watches that user's
 * relationship with itself. Every profile field is copied across, and lastFetchAt is stamped with
 * MossSdk.serverTime() rather than the device clock.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchDBException as catchErrorsWith
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.UserMetadata
import app.repo.ContactRelationshipRepository
import app.repo.UserMetadataRepo

/**
 * 描述: 保存当前用户资料, 并监听与自身的关系
 */
internal object AddSelfCoroutine {
    suspend fun run(user: User) {
        val metadata = UserMetadata()
        metadata.pubkey = user.pubkey
        metadata.name = user.name
        metadata.picture = user.picture
        metadata.displayName = user.displayName
        metadata.about = user.about
        metadata.gender = user.gender
        metadata.location = user.location
        metadata.website = user.website
        metadata.banner = user.banner
        metadata.deleted = user.deleted
        metadata.createdAt = user.createdAt
        metadata.lastFetchAt = MossSdk.serverTime()
        // The save only starts here; the relationship flow is collected without waiting for it.
        UserMetadataRepo.instance.saveAsync(metadata)
        // Both keys are the user's own pubkey, errors go to AddSelfErrorHandler, and collect keeps
        // run suspended until the flow completes.
        ContactRelationshipRepository.instance
            .observeRelationshipByKeys(user.pubkey, user.pubkey)
            .catchErrorsWith(AddSelfErrorHandler())
            .collect(FriendRelationshipInitializer(user))
    }
}
