/*
 * Emits the general moments feed into a flow, starting with an encrypted local copy when the
 * request asks for one and then the server's answer. The cache is read only when the request
 * carries a non-empty LocalCache header. Its key is the request URL, and its two-line entry is
 * decrypted with the user's private key and the bot key before being parsed as the response
 * envelope. Failures while reading the cache only delete the entry. Failures while fetching become
 * ApiHttpException, and coroutine cancellation is always rethrown unchanged.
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * A collector may receive a CACHE value followed by a NETWORK value, only a NETWORK value, or
 * nothing if the failure happens after the coroutine became inactive.
 */
suspend fun FlowCollector<ApiSourceResponse<MomentsSquareData>>.fetchMomentsList(feedReq: MomentsFeedReq) {
    try {
        // The cast holds only because null values were removed on the line above.
        @Suppress("UNCHECKED_CAST")
        val call = MomentsRepository.apiService.fetchMomentsList(
            (feedReq.toQueryMap().filterValues { it != null } as Map<String, String>),
            null,
            "1"
        )
        var localCache = ""
        // Because the key includes the query string, each distinct set of feed parameters has its
        // own entry.
        val cacheKey = call.request().url.toString()
        call.request().headers["LocalCache"]?.let {
            localCache = it
            // Without the header, or with an empty value, the code goes directly to the network
            // request.
            if (localCache.isNotEmpty()) {
                val localContent = ResponseCache.readCachedBody(cacheKey)
                if (!localContent.isNullOrEmpty()) {
                    val localKeyPair = MossSdk.keys
                    val localPrivKey = localKeyPair?.privkey
                    if (!localContent.isNullOrEmpty() && localPrivKey != null) {
                        try {
                            // First line holds the encrypted AES key, second line the AES-encrypted body
                            val contents = localContent.split("\n")
                            // Content on one line only is skipped and not deleted.
                            if (contents.size > 1) {
                                val encryptedKey = contents[0]
                                val encryptedBody = contents[1]
                                var dec: ByteArray? =
                                    Nip44v2.decryptByteArray(
                                        encryptedKey,
                                        localPrivKey,
                                        MossSdk.botKey
                                    )
                                // When key decryption returns null, the cached body is never
                                // decoded.
                                dec?.let { keyByte ->
                                    val content = EncryptUtils.aesDecrypt(keyByte, encryptedBody)
                                    val adapter =
                                        MoshiUtil.moshiBuild.adapter<ApiResponse<MomentsSquareData>>(
                                            MomentsSquareResponseType().type
                                        )
                                    val feedList = adapter.fromJson(content)
                                    // An envelope without data emits nothing from the cache and
                                    // the code falls through to the network.
                                    if (null != feedList?.data) {
                                        emit(
                                            ApiSourceResponse(
                                                ResultSource.CACHE,
                                                feedList.data!!
                                            )
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Cancellation escapes so that a stopped collector does not cause the
                            // cache entry to be deleted.
                            if (e is CancellationException) throw e
                            L.e(e)
                            // Deleting the unreadable entry prevents it from failing again on the
                            // next fetch.
                            ResponseCache.deleteCache(cacheKey)
                        }
                    }
                }
            }
        }

        // This is a blocking call, made only after the cache step has finished.
        val response = call.execute()
        val body =
            response.body()
                ?: throw ApiHttpException(code = -1, message = response.raw().toString())
        // For a nonzero code, the exception is thrown while the coroutine is active and then
        // rethrown by the outer catch. Otherwise the function returns without emitting.
        if (body.code != 0) {
            ApiHttpException(code = body.code, message = body.msg).let { e ->
                if (currentCoroutineContext().isActive) {
                    throw e
                }
            }
            return@fetchMomentsList
        }
        // A successful code with a null payload is treated as an error with code -1.
        if (null != body.data) {
            var feedList = body.data as MomentsSquareData
            emit(ApiSourceResponse(ResultSource.NETWORK, feedList))
        } else {
            throw ApiHttpException(-1, "data is null")
        }
    } catch (e: Exception) {
        // Cancellation is passed through before any logging or mapping.
        if (e is CancellationException) throw e
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }
        // An IOException whose message is exactly "Canceled" maps to code 0. This is distinct from
        // the -1 used for every other non-API failure below.
        if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        // An inactive coroutine swallows the error after logging it, so the flow ends normally.
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
