/*
 * Fetches wallet-user initialization data from the wallet API and emits it once to the collector.
 * A failing response code, a missing payload or any thrown exception is logged and converted to
 * ApiHttpException. It is rethrown only if the coroutine is still active; otherwise the function
 * returns quietly.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.InitWalletUserData
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<InitWalletUserData>.initWalletUserFlow() {
        try {
            val api =
                WalletRepository.instance.getApiService<ApiService>()
            val response = api.initWalletUser()
            if (response.code != 0) {
                val exception = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) throw exception
                return
            }
            // A successful code with a null payload is treated as an error with code -1.
            val data = response.data ?: throw ApiHttpException(-1, "data is null")
            emit(data)
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) throw e
            if (coroutineContext
                    .isActive && e is IOException && e.message == "Canceled"
            ) {
                throw ApiHttpException(0, e.toString())
            }
            // Any other exception, including one thrown by emit, is wrapped with code -1 and its
            // toString as the message.
            if (coroutineContext.isActive) throw ApiHttpException(
                -1,
                e.toString()
            )
        }
    }
