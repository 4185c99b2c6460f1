/*
 * Handles each emitted GroupMetadataUpdateRes. When the group key has a private key, it saves the
 * name, about text, version number and metadata through GroupManager, then handles group events
 * for the members. In every case, onDone is then posted through DbDispatch.postSimple. Each value
 * is cast to GroupMetadataUpdateRes.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupMetadataUpdateRes
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.flow.FlowCollector

class GroupMetadataUpdateCollector<T>(
    private val groupKey: GroupKey?,
    private val user: User,
    private val groupName: String,
    private val groupAbout: String,
    private val members: List<String>,
    private val onDone: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as GroupMetadataUpdateRes
        groupKey?.privkey?.let {
            GroupManager.saveGroupMetadata(
                user,
                groupName,
                it,
                groupAbout,
                response.versionNumber,
                response.metadata
            )
            GroupManager.handleGroupEvents(user, members, groupKey)
        }
        DbDispatch.postSimple { onDone() }
    }
}
