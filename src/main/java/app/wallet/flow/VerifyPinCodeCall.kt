/*
 * Builds a cold flow that submits a WalletSignReq PIN-code check to the wallet API and emits the
 * VerifyPinCodeData it returns. The ApiService is looked up by base URL in WalletRepository and
 * created only on a miss. A non-zero code, missing data or a thrown exception ends the flow with
 * an ApiHttpException, unless the collecting coroutine is no longer active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.VerifyPinCodeData
import com.belvivia.moss.wallet.model.WalletSignReq
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext

fun verifyPinCodeCall(request: WalletSignReq): Flow<VerifyPinCodeData> = flow {
    try {
        val baseRepo = WalletRepository
        val baseUrl = MossSdk.getBaseUrl()
        // Reuse the cached service for this base URL, or create and cache one
        (if (baseRepo.apiServices.containsKey(baseUrl)) {
            (baseRepo.apiServices[baseUrl] as ApiService)
        } else HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
            // The map stores values as Any, so reads must cast back to ApiService.
            baseRepo.apiServices[baseUrl] = it as Any
        }).verifyPinCode(request).let {
            if (it.code == 0) {
                val data = it.data ?: throw ApiHttpException(-1, "data is null")
                emit(data)
            } else {
                val error = ApiHttpException(it.code, it.msg)
                // If the coroutine is inactive the error is never thrown, so nothing is logged and
                // the flow ends empty.
                if (currentCoroutineContext().isActive) throw error
            }
        }

    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive)
            throw e
        else if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled")
            // The message test is exact and case-sensitive, so only "Canceled" gets code 0.
            throw ApiHttpException(0, e.toString())
        else if (currentCoroutineContext().isActive)
            throw ApiHttpException(-1, e.toString())
    }
}
