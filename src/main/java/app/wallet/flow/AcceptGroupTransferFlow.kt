/*
 * Calls the wallet API to accept a group transfer and emits the returned TransactionOrder to the
 * collector. A non-zero response code, a null payload and any other exception all end as
 * ApiHttpException. They are rethrown only while the coroutine is still active; otherwise they are
 * logged and the call returns with nothing emitted.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.GroupTransferRequestParams
import com.belvivia.moss.wallet.model.TransactionOrder
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<TransactionOrder>.acceptGroupTransferFlow(
        groupId: String,
        senderId: String,
        transferId: String
    ) {
        try {
            val api = WalletRepository.instance.getApiService<ApiService>()
            // The request takes transferId first, which differs from this function's own parameter
            // order.
            val param = GroupTransferRequestParams(
                transferId,
                groupId,
                senderId
            )
            val response = api.acceptGroupTransfer(param)
            if (response.code != 0) {
                val exception = ApiHttpException(response.code, response.msg)
                // This throw is caught by the catch below, logged, and rethrown there unchanged
                // while still active.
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
                // An IOException whose message is exactly "Canceled" is reported with code 0,
                // while other failures get -1.
                throw ApiHttpException(0, e.toString())
            }
            if (coroutineContext.isActive) throw ApiHttpException(
                -1,
                e.toString()
            )
        }
    }
