/*
 * Sends a signed request to delete a wallet account through the service cached per base URL, then
 * emits the result. Failures are mapped to ApiHttpException codes while the coroutine is active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletSignReq
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<Any>.deleteWalletAccountSafeCall(
	req: WalletSignReq,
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
		val baseRespose = service.deleteWalletAccount(req)
		// A nonzero code is thrown with the server's code and message; if the coroutine is
		// inactive, the function returns silently without emitting.
		if (baseRespose.code != 0) {
			if (coroutineContext.isActive) throw ApiHttpException(baseRespose.code, baseRespose.msg)
			return
		} else {
			val data = baseRespose.data
			if (data == null) {
				// A success with no payload still emits true, so the collector is typed Any and
				// receives either true or the response data.
				emit(true)
			} else {
				emit(data)
			}
		}
	} catch (e: Exception) {
		L.e(e)
		// The ApiHttpException thrown above is also caught here and rethrown as is. Other errors
		// become code 0 for an IOException with the message "Canceled", or -1 otherwise.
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
