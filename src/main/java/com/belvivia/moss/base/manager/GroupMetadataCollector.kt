/*
 * Processes pages of group metadata. Every page's metadataList is saved through
 * GroupManager.saveGroupMetadataList, and a non-null index launches the fetch of the next page in
 * scope. Pages keep chaining this way until one arrives without an index.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupMetadataLatestRes
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class GroupMetadataCollector<T>(
    private val scope: CoroutineScope,
    private val user: User,
    private val groupId: String,
    private val callback: (Throwable) -> Unit,
    private val resultHandler: GroupMemberLoader,
) : FlowCollector<GroupMetadataLatestRes> {

    override suspend fun emit(value: GroupMetadataLatestRes) {
        val index = value.index
        // A null index marks the last page. Only in this case is resultHandler invoked, and it is
        // posted through DbDispatch after that page is saved.
        if (index == null) {
            GroupManager.saveGroupMetadataList(user, value.metadataList)
            DbDispatch.postSimple { resultHandler.invoke() }
            return
        }

        // More metadata remains: fetch it starting from the returned index
        scope.launch {
            fetchGroupMetadata(groupId, index, callback, scope, user, resultHandler)
        }
        GroupManager.saveGroupMetadataList(user, value.metadataList)
    }
}
