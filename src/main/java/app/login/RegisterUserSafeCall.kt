package app.login

import com.belvivia.moss.App
import com.belvivia.moss.login.data.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

/**
 * Emits the response data, or true when it is null; failures surface as ApiHttpException only
 * while the coroutine is still active. What the collector throws from emit (first()'s abort, its
 * own error) passes through unchanged.
 */
suspend fun FlowCollector<Any>.registerUserSafeCall(
) {
    var emitting = false
    try {

        val repository = LoginRepository
        val app: App = MossSdk.app
        val baseUrl = MossSdk.baseUrl()
        // Reuse the cached service for this base URL, or create and cache one
        val service: ApiService = if (repository.apiServices.containsKey(baseUrl)) {
            repository.apiServices[baseUrl] as ApiService
        } else {
            val created = HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
            repository.apiServices[baseUrl] = created as Any
            created
        }
        val response = service.registerUser()

        // 根据返回码判断是否成功并处理
        if (response.code != 0) {
            // 服务器返回非成功码，抛出自定义异常交由统一处理
            val exception = ApiHttpException(response.code, response.msg)
            // Once the coroutine is no longer active, return quietly instead of throwing the
            // server error.
            if (coroutineContext.isActive) {
                throw exception
            }
            return
        }

        // 返回结果，无数据时返回 true
        val result = response.data
        emitting = true
        result?.let {
            emit(it)
        } ?: emit(true)

    } catch (e: Exception) {
        if (emitting) throw e
        L.e(e)
        // 捕获并标准化异常
        if (coroutineContext.isActive) {
            // Server errors keep their own code, an IOException whose message is exactly
            // "Canceled" maps to 0, and anything else maps to -1.
            if (e is ApiHttpException) {
                // 直接抛出已标准化的异常
                throw e
            } else if (coroutineContext.isActive &&
                        e is IOException
                && "Canceled".equals(e.message)) {
                // 使用文本作为过滤条件
                throw ApiHttpException(0, e.toString())
            } else if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
