/*
 * Emits a target user's moments feed into a flow: first a locally stored encrypted copy, if there
 * is one, and then the network result. The request is built once. Its URL is the cache key, and a
 * LocalCache request header decides whether the stored copy is read. A stored entry holds two
 * parts: a key, decrypted with the user's private key and the bot key, and an AES body parsed as
 * the response envelope. The downstream flag lets exceptions thrown by the collector pass through
 * unchanged, while other failures are logged and turned into ApiHttpException.
 */
package moments.repository

import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.ResponseCache
import com.belvivia.moss.sdk.model.req.MomentsFeedReq
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.ApiSourceResponse
import com.belvivia.moss.sdk.model.res.ResultSource
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toQueryMap
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Collectors get either CACHE followed by NETWORK, or NETWORK alone. If a failure happens after
 * the coroutine is no longer active, the function returns without emitting or throwing.
 */
suspend fun FlowCollector<ApiSourceResponse<MomentsSquareData>>.fetchTargetUserMomentsList(
    feedReq: MomentsFeedReq,
    targetUserId: String,
) {
    // This is true only while a value is being emitted. Both catch blocks rethrow the exception
    // as-is when it is set, so a collector's own failure is not logged, does not delete the cache
    // entry and is not wrapped.
    var downstream = false
    try {
        // Null values are filtered out first, which is what makes the cast to non-null strings
        // hold. The target user id goes into targetPubkey on a copy, so the caller's request is
        // left unchanged.
        @Suppress("UNCHECKED_CAST")
        val call = MomentsRepository.apiService.fetchTargetUserMomentsList(
            (feedReq.copy(targetPubkey = targetUserId).toQueryMap().filterValues { it != null } as Map<String, String>),
            null,
            "1",
        )
        var localCache = ""
        // The full request URL, query included, identifies the cache entry.
        val cacheKey = call.request().url.toString()
        call.request().headers["LocalCache"]?.let {
            localCache = it
            // If the header is absent or empty, the cache is skipped and the code goes straight to
            // the network call.
            if (localCache.isNotEmpty()) {
                val localContent = ResponseCache.readCachedBody(cacheKey)
                if (!localContent.isNullOrEmpty()) {
                    val localKeyPair = MossSdk.keys
                    val localPrivKey = localKeyPair?.privkey
                    if (!localContent.isNullOrEmpty() && localPrivKey != null) {
                        try {
                            // First line holds the encrypted AES key, second line the AES-encrypted body
                            val contents = localContent.split("\n")
                            // An entry without a line break is ignored and left in place.
                            if (contents.size > 1) {
                                val encryptedKey = contents[0]
                                val encryptedBody = contents[1]
                                // A null result means the key could not be recovered, so nothing
                                // is emitted from the cache.
                                var dec: ByteArray? = Nip44v2.decryptByteArray(encryptedKey, localPrivKey, MossSdk.botKey)
                                dec?.let { keyByte ->
                                    val content = EncryptUtils.aesDecrypt(keyByte, encryptedBody)
                                    val adapter =
                                        MoshiUtil.moshiBuild.adapter<ApiResponse<MomentsSquareData>>(
                                            MomentsSquareResponseType().type,
                                        )
                                    val feedList = adapter.fromJson(content)
                                    if (null != feedList?.data) {
                                        downstream = true
                                        emit(ApiSourceResponse(ResultSource.CACHE, feedList.data!!))
                                        // The flag is cleared after the cached emit so that errors
                                        // from the network stage are mapped, not rethrown raw.
                                        downstream = false
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // If decryption or parsing fails, the entry is deleted so it is not
                            // tried again, and the network fetch still runs.
                            if (downstream) throw e
                            L.e(e)
                            ResponseCache.deleteCache(cacheKey)
                        }
                    }
                }
            }
        }

        // The request runs synchronously on the calling thread, after any cached value has already
        // been emitted.
        val response = call.execute()
        val body = response.body() ?: throw ApiHttpException(code = -1, message = response.raw().toString())
        // A nonzero server code becomes an ApiHttpException carrying that code, which the outer
        // catch rethrows.
        if (body.code != 0) {
            ApiHttpException(code = body.code, message = body.msg).let { e ->
                if (currentCoroutineContext().isActive) {
                    throw e
                }
            }
            return@fetchTargetUserMomentsList
        }
        if (null != body.data) {
            var feedList = body.data as MomentsSquareData
            downstream = true
            // The flag stays true here, so anything the collector throws leaves the outer catch
            // untouched.
            emit(ApiSourceResponse(ResultSource.NETWORK, feedList))
        } else {
            throw ApiHttpException(-1, "data is null")
        }
    } catch (e: Exception) {
        if (downstream) throw e
        L.e(e)
        // Mapping: an ApiHttpException keeps its code, an IOException with the exact message
        // "Canceled" becomes code 0, and anything else becomes code -1. Once the coroutine is
        // inactive, none of these are thrown and the error is only logged.
        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }
        if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
