/*
 * Calls the service's unUpgradeGroups endpoint, which takes no arguments, and emits its data into
 * the calling flow. Failures are logged, then rethrown as ApiHttpException only while the
 * coroutine is active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.res.UnUpgradeGroupRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<UnUpgradeGroupRes>.unUpgradeGroupsFlow() {
    try {
        val api = GroupRepository.resolveService()
        val res = api.unUpgradeGroups()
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
                // Cancellation also lands here, because the context is then inactive, so the
                // exception is swallowed and the call returns normally.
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
