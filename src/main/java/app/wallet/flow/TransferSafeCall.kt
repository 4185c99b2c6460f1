/*
 * Performs a private transfer through the service cached per base URL and emits the resulting
 * TransactionOrder. Failures are converted into ApiHttpException while the coroutine remains
 * active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.TransactionOrder
import com.belvivia.moss.wallet.model.TransferReq
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<TransactionOrder>.transferSafeCall(
	req: TransferReq
)  {
	
	try {
		val baseUrl = MossSdk.baseUrl()
		// Reuse the cached service for this base URL, else create and cache it
		val service = if (WalletRepository.apiServices.containsKey(baseUrl)) {
			WalletRepository.apiServices[baseUrl] as ApiService
		} else {
			HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
				WalletRepository.apiServices[baseUrl] = it
			}
		}
		val baseRespose = service.privateTransfer(req)
		// A nonzero code fails the transfer with the server's code and message; an inactive
		// coroutine returns instead, so no order is emitted.
		if (baseRespose.code != 0) {
			if (coroutineContext.isActive) throw ApiHttpException(baseRespose.code, baseRespose.msg)
			return
		} else {
			val data = baseRespose.data
			// A success with no order is still a failure and is reported as code -1 through the
			// catch below.
			if (data == null) throw ApiHttpException(-1, "data is null")
			emit(data)
		}
	} catch (e: Exception) {
		// The error is logged in every case. If the coroutine is no longer active, none of the
		// rethrows below run, and the call returns normally without emitting anything.
		L.e(e)
		if (e is ApiHttpException && coroutineContext.isActive) throw e
		if (coroutineContext.isActive && e is IOException && e.message == "Canceled") throw ApiHttpException(
			0,
			e.toString()
		)
		if (coroutineContext.isActive) throw ApiHttpException(
			-1,
			e.toString()
		)
	}
}
