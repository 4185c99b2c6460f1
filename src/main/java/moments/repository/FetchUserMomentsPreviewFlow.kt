/*
 * Emits a user's moments preview at most twice. The first value is a decrypted copy from the local
 * response cache, keyed by the request URL and read only when the request has a non-empty
 * LocalCache header. The second is the result of the network call. A cached body's first line is
 * decrypted with Nip44v2 into a key, and that key decrypts its second line into JSON. Every
 * failure surfaces as an ApiHttpException while the coroutine is active.
 */
package moments.repository

import com.belvivia.moss.sdk.cache.ResponseCache
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.HttpCacheType
import com.belvivia.moss.sdk.model.req.UserMomentsPreviewReq
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.UserMomentsPreview
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toQueryMap
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

class FetchUserMomentsPreviewFlow(
    private val req: UserMomentsPreviewReq
) {
    suspend fun invoke(collector: FlowCollector<UserMomentsPreview>) {
        // Set only around the cached emit, so an exception from the collector there is rethrown
        // unchanged by both catch blocks rather than treated as a bad cache.
        var emittingCache = false
        try {
            // Null query values are dropped first, so the unchecked cast to a String map holds for
            // every remaining entry.
            @Suppress("UNCHECKED_CAST")
            val call = MomentsRepository.apiService.fetchUserMomentsPreview(
                (req.toQueryMap().filterValues { it != null } as Map<String, String>), HttpCacheType.NORMAL.type, "1"
            )
            val request = call.request()

            var needDeleteCache = false
            val key = request.url.toString()
            // Emit the locally cached response first when the request allows it
            request.headers["LocalCache"]?.let {
                if (it.isNotEmpty()) {
                    ResponseCache.readCachedBody(key)?.let { cache ->
                        val app = MossSdk.app
                        val privKey = MossSdk.keys?.privkey
                        if (cache.isNotEmpty() && privKey != null) {
                            try {
                                val parts = cache.split("\n")
                                // Too few lines, or a key that fails to decrypt, just skips the
                                // cache; only a thrown exception marks the entry for deletion.
                                if (parts.size<=1) {
                                    return@let
                                }
                                val iv = parts[1]
                                val aesKey = Nip44v2.decryptByteArray(parts[0],privKey, MossSdk.botKey) ?: run {
                                    return@let
                                }
                                val decryptContent = EncryptUtils.aesDecrypt(aesKey, iv)
                                val cacheResponse = MoshiUtil.moshiBuild.adapter<ApiResponse<UserMomentsPreview?>>(
                                    UserMomentsPreviewResponseType().type
                                ).fromJson(decryptContent)
                                val data = cacheResponse?.data
                                if (data != null) {
                                    emittingCache = true
                                    collector.emit(data)
                                    emittingCache = false
                                }
                            } catch (e: Exception) {
                                // Parse or decrypt failures are logged, and the entry is deleted
                                // before the network call.
                                if (emittingCache) throw e
                                L.e(e)
                                needDeleteCache = true
                            }
                        }
                    }
                }
            }
            if (needDeleteCache) {
                ResponseCache.deleteCache(key)
            }

            val response = call.execute()
            val model = response.body() ?: throw ApiHttpException(-1, response.raw().toString())
            if (model.code != 0) {
                val exception = ApiHttpException(model.code, model.msg)
                // If the coroutine is inactive, a non-zero code ends the call with nothing
                // emitted.
                if (coroutineContext.isActive) {
                    throw exception
                }
                return
            }
            collector.emit(checkNotNull(model.data) { throw ApiHttpException(-1, "data is null") })
        } catch (e: Exception) {
            // While the coroutine is active, an ApiHttpException keeps its code, an IOException
            // with message "Canceled" becomes code 0, and anything else becomes code -1, including
            // a collector failure on the network emit; when inactive, the error is only logged.
            if (emittingCache) throw e
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            }
            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
