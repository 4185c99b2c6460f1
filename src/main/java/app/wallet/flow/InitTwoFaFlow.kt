/*
 * Requests two-factor setup data from the wallet API and emits it to the collector. An error code,
 * a null payload or any exception becomes an ApiHttpException that is thrown only while the
 * coroutine is active. An inactive coroutine logs the failure and returns without emitting.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.Init2FAData
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<Init2FAData>.initTwoFaFlow() {
        try {
            val api =
                WalletRepository.instance.getApiService<ApiService>()
            val response = api.initTwoFa()
            if (response.code != 0) {
                val exception = ApiHttpException(response.code, response.msg)
                // A non-zero code keeps the server's code and message; the throw passes through
                // the catch below, which rethrows it.
                if (coroutineContext.isActive) throw exception
                return
            }
            val data = response.data ?: throw ApiHttpException(-1, "data is null")
            emit(data)
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) throw e
            if (coroutineContext
                    .isActive && e is IOException && e.message == "Canceled"
            ) {
                // A cancelled IOException maps to code 0 rather than -1.
                throw ApiHttpException(0, e.toString())
            }
            if (coroutineContext.isActive) throw ApiHttpException(
                -1,
                e.toString()
            )
        }
    }
