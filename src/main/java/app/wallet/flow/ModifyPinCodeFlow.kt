/*
 * Submits a PIN-code change to the wallet service's modifyPinCode endpoint and emits the returned
 * SetPinCodeData as the flow's only value. The service proxy is fetched from WalletRepository's
 * per-base-URL cache, or added to it, before the call. Code 0 with a payload emits. Anything else
 * ends in an ApiHttpException that carries the server code, 0 for an HTTP call reported as
 * "Canceled", or -1.
 */
package app.wallet.flow

import com.belvivia.moss.App
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.ModifyPinCodeReq
import com.belvivia.moss.wallet.model.SetPinCodeData
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun modifyPinCodeFlow(req: ModifyPinCodeReq): Flow<SetPinCodeData> = flow {
    try {
        val repository: BaseRepository<*> = WalletRepository
        val app: App = MossSdk.app
        val url = MossSdk.baseUrl()
        // Reuse the service cached for this base URL, otherwise create and cache it
        val service = if (repository.apiServices.containsKey(url)) {
            repository.apiServices[url] as ApiService
        } else {
            val created = HttpModule.getRetrofit(url).create(ApiService::class.java)
            repository.apiServices[url] = created
            created
        }
        val resp = service.modifyPinCode(req)
        if (resp.code == 0) {
            emit(resp.data ?: throw ApiHttpException(-1, "data is null"))
        } else {
            // A non-zero server code is thrown with the server's message. The catch block below
            // logs it and, since it is already an ApiHttpException, rethrows it unchanged.
            currentCoroutineContext().run { if (isActive) throw ApiHttpException(resp.code, resp.msg) }
        }
    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException) currentCoroutineContext().run { if (isActive) throw e }
        if (currentCoroutineContext().run { isActive } && e is IOException && e.message == "Canceled") throw ApiHttpException(0, "$e")
        currentCoroutineContext().run { if (isActive) throw ApiHttpException(-1, "$e") }
    }
}
