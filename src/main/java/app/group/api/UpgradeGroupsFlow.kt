/*
 * Sends one group-upgrade request in a cold flow and emits its data once. Server codes other than
 * 0, null data and other failures all surface as ApiHttpException while the coroutine is active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.UpgradeGroupReq
import com.belvivia.moss.sdk.model.res.UpgradeGroupRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun upgradeGroupsFlow(request: UpgradeGroupReq): Flow<UpgradeGroupRes> {
    return flow {
        try {
            val apiService = GroupRepository.resolveService()
            val apiRes = apiService.upgradeGroups(request)

            if (apiRes.code != 0) {
                // Unlike the metadata update, this exception carries no group id.
                val exception = ApiHttpException(apiRes.code, apiRes.msg)
                if (currentCoroutineContext().isActive) {
                    throw exception
                }
                return@flow
            }

            // emit sits inside the try, so an exception of another type thrown by the collector is
            // also caught, logged and rethrown as ApiHttpException with code -1.
            emit(apiRes.data ?: throw ApiHttpException(-1, "data is null"))
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            } else if (currentCoroutineContext().isActive) {
                if (e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
