/*
 * Submits a request to set the PIN code through the service cached per base URL, and on success
 * emits one SetPinCodeData. Every failure ends as an ApiHttpException while the coroutine is
 * active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.SetPinCodeData
import com.belvivia.moss.wallet.model.SetPinCodeReq
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<SetPinCodeData>.setPinCodeSafeCall(
	req: SetPinCodeReq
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
		val baseRespose = service.setPinCode(req)
		// A nonzero code throws the server's code and message, or returns without emitting once
		// the coroutine is inactive.
		if (baseRespose.code != 0) {
			if (coroutineContext.isActive) throw ApiHttpException(baseRespose.code, baseRespose.msg)
			return
		} else {
			val data = baseRespose.data
			// A success code with null data counts as a failure; this exception passes through the
			// catch below and is rethrown unchanged.
			if (data == null) throw ApiHttpException(-1, "data is null")
			emit(data)
		}
	} catch (e: Exception) {
		L.e(e)
		if (e is ApiHttpException && coroutineContext.isActive) throw e
		// An IOException whose message is exactly "Canceled" gets code 0, which keeps it apart
		// from the generic -1 used below.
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
