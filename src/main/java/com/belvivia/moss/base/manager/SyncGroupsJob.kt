package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupGenkeyResItem
import com.belvivia.moss.sdk.net.http.ApiHttpException
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * Syncs all the user's groups under one request id: the latest genkeys, then the metadata they
 * decrypt, then the members.
 */
class SyncGroupsJob(
    private val user: User,
    private val scope: CoroutineScope,
    private val errorCallback: (UiError) -> Unit,
    private val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val requestId = UUID.randomUUID().toString()
        // The key and metadata steps fail with an ApiHttpException, the member step with a UiError.
        val onError: (Any?) -> Unit = { e -> errorCallback(e as? UiError ?: ApiError.convert(e as ApiHttpException)) }
        fetchGenkeyLatestCoroutine(scope, user, requestId, onError) { genkeys ->
            FetchGroupMetadataCallback(scope, user, requestId, onError) { callback() }
                .invoke(genkeys.map { (it as GroupGenkeyResItem).groupId })
        }
    }
}
