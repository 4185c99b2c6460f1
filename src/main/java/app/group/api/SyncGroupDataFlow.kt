/*
 * Sends a data sync request for one group and emits the returned data into the calling flow.
 * Non-zero codes and missing data surface as ApiHttpException. Other exceptions are wrapped, with
 * code 0 for an IOException whose message is "Canceled" and -1 otherwise.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupSyncDataReq
import com.belvivia.moss.sdk.model.res.GroupSyncDataRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<GroupSyncDataRes>.syncGroupDataFlow(
    groupId: String,
    syncReq: GroupSyncDataReq
) {
    try {
        val api = GroupRepository.resolveService()
        val res = api.syncGroupData(groupId, syncReq)
        // A failing code while the coroutine is inactive is dropped: nothing is thrown or emitted,
        // and the function returns normally.
        if (res.code == 0) {
            emit(res.data ?: throw ApiHttpException(-1, "data is null"))
        } else if (currentCoroutineContext().isActive) throw ApiHttpException(res.code, res.msg)
    } catch (e: Exception) {
        L.e(e)
        // Failures only propagate while the collector is still active
        when (e) {
            is ApiHttpException -> {
                if (currentCoroutineContext().isActive) throw e
            }

            else -> {
                if (currentCoroutineContext().isActive) {
                    if (e is IOException && e.message == "Canceled") {
                        throw ApiHttpException(0, e.toString())
                    } else {
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
    }
}
