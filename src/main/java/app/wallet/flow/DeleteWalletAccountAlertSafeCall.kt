/*
 * Fetches the alert list for deleting a wallet account from a service cached per base URL, then
 * emits it into the flow. Every failure surfaces as an ApiHttpException, but only while the
 * coroutine is still active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<List<DeleteWalletAccountAlertInfo>>.deleteWalletAccountAlertSafeCall(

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
		val baseRespose = service.deleteWalletAccountAlert()
		// A nonzero code is a failure and is thrown with the server's code and message; if the
		// coroutine is already inactive, the function returns without emitting.
		if (baseRespose.code != 0) {
			if (coroutineContext.isActive) throw ApiHttpException(baseRespose.code, baseRespose.msg)
			return
		} else {
			val data = baseRespose.data
			if (data == null) {
				// Falls back to `true` only when it fits the expected type
				@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
				val fallback = (true as Any) as? List<DeleteWalletAccountAlertInfo>
					?: throw ApiHttpException(-1, "data is null")
				// true is a Boolean and never a List, so the safe cast above always yields null
				// and the elvis throws code -1 before this line.
				emit(fallback)
			} else {
				emit(data)
			}
		}
	} catch (e: Exception) {
		L.e(e)
		// This check comes first so that server codes pass through unchanged. An IOException whose
		// message is "Canceled" becomes code 0, and any other error becomes -1; when the coroutine
		// is inactive, every error is logged and swallowed.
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
