/*
 * Claims a red packet through the wallet API and emits the claim result once to the enclosing
 * flow. The ApiService comes from the per-base-URL cache in WalletRepository and is created
 * through HttpModule's Retrofit on first use. Errors are logged and rethrown as ApiHttpException
 * only while the coroutine is active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.RedPacketClaimData
import com.belvivia.moss.wallet.model.RedPacketClaimReq
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

/**
 * 领取红包
 */
suspend fun FlowCollector<RedPacketClaimData>.redPacketClaimSafeCall(req: RedPacketClaimReq) {
    try {
        val baseUrl = MossSdk.getBaseUrl()
        val api = if (WalletRepository.apiServices.containsKey(baseUrl)) {
            WalletRepository.apiServices[baseUrl] as ApiService
        } else {
            // 每个 baseUrl 只创建一次 ApiService 并缓存
            HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                WalletRepository.apiServices[baseUrl] = it
            }
        }
        val response = api.redPacketClaim(req)
        if (response.code == 0) {
            response.data?.let {
                emit(it)
            } ?: run {
                throw ApiHttpException(-1, "data is null")
            }
        } else {
            val exception = ApiHttpException(response.code, response.msg)
            if (currentCoroutineContext().isActive) throw exception
        }
    } catch (e: Exception) {
        // Every caught exception is logged before its code is chosen, including ones that are then
        // dropped because the coroutine is inactive.
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }
        if (currentCoroutineContext().isActive && (e is IOException) && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        // Any other exception is wrapped with code -1, using its toString() text as the message.
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
