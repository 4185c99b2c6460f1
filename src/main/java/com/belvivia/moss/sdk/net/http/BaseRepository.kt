/*
 * Creates Retrofit service proxies, keeps them per base URL, and wraps API calls in cold Flows
 * that unwrap the ApiResponse envelope. Code 0 means success and the data is emitted; any other
 * code becomes an ApiHttpException. Every wrapper sends its exceptions through the same catch.
 * That catch logs the exception, rethrows an ApiHttpException as it is, turns an IOException with
 * message "Canceled" into code 0 and anything else into code -1. It throws only while the
 * collecting coroutine is still active; otherwise the flow completes without emitting. The two
 * Call-based wrappers may first emit a decrypted locally cached response, then execute the call
 * and emit the network result.
 */
package com.belvivia.moss.sdk.net.http

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.ResponseCache
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.ApiSourceResponse
import com.belvivia.moss.sdk.model.res.ResultSource
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.fromJson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import retrofit2.Call

/**
 * The runtime class must extend BaseRepository directly with a concrete type argument. Otherwise
 * genericSuperclass is a plain Class and the cast in the typed getApiService throws
 * ClassCastException.
 */
open class BaseRepository<T> {

    /**
     * Holds one service instance per base URL. The key is the URL only, so the first type created
     * for a URL is the one kept for it afterwards.
     */
    var apiServices: MutableMap<String, Any> = mutableMapOf()
        /**
         * The JVM getter is renamed so that it does not clash with the explicit getApiServices()
         * below.
         */
        @JvmName("apiServicesMap") get

    /**
     * Returns the shared map itself, so callers that change it change the cache every repository
     * method reads.
     */
    fun getApiServices(): MutableMap<String, Any> = apiServices

    /** The service of this repository's type T (its class's type argument) for [baseUrl]. */
    @JvmName("getTypedApiService")
    fun getApiService(baseUrl: String = MossSdk.baseUrl): T {
        // actualTypeArguments[0] is T as declared by the subclass. A generic argument such as
        // Foo<Bar> arrives as a ParameterizedType, and the Class cast fails.
        @Suppress("UNCHECKED_CAST")
        val serviceClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        // getOrPut builds the proxy only when nothing is stored for baseUrl. Otherwise it returns
        // whatever is stored, and the cast to the erased T checks nothing at this point.
        @Suppress("UNCHECKED_CAST")
        return apiServices.getOrPut(baseUrl) { HttpModule.getRetrofit(baseUrl).create(serviceClass) as Any } as T
    }

    /**
     * Resolved through the reified getService, not through the class's T. The other getApiService
     * is renamed for the JVM because both erase to the same signature.
     */
    inline fun <reified S> getApiService(baseUrl: String = MossSdk.baseUrl): S = getService(baseUrl)

    /**
     * This T is the reified type parameter and shadows the class's T. The lookup uses only the
     * URL, and the type check decides whether the stored proxy can be reused.
     */
    inline fun <reified T> getService(baseUrl: String= MossSdk.baseUrl): T {
        val cached = apiServices[baseUrl]
        return if(cached is T){
            // The stored instance is returned only when it is of the requested type T.
            cached
        }else{
            val retrofit = HttpModule.getRetrofit(baseUrl)
            // The !! throws NullPointerException if HttpModule returns null; that exception
            // propagates to the caller, since no catch surrounds it here.
            val api =  retrofit!!.create(T::class.java)
            // An occupied slot is never overwritten. If FooApi is stored and BarApi is requested,
            // a new BarApi is created on every call and the map keeps FooApi.
            if (cached == null) apiServices[baseUrl] = api as Any
            api
        }
    }


    /**
     * apiCall runs only when the flow is collected, and again on each collection. Either the flow
     * emits exactly one value or it throws.
     */
    inline fun <reified T : Any> safeApiCall(
        crossinline apiCall: suspend () -> ApiResponse<T>
    ): Flow<T> = flow {
        try {
            val response: ApiResponse<T> = apiCall()
            if (response.code == 0) {
                // If data is null, the cast to non-null T throws. The catch then turns that into
                // ApiHttpException(-1, ...).
                emit(response.data as T)
            } else {
                val apiException = ApiHttpException(response.code, response.msg)
                // The thrown exception is caught by this method's own catch and rethrown there
                // unchanged. If the coroutine is no longer active, nothing is thrown and the flow
                // completes empty.
                if (currentCoroutineContext().isActive) {
                    throw apiException
                }
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            } else if (currentCoroutineContext().isActive && e is IOException && e.message=="Canceled") {
                throw ApiHttpException(0, e.toString())
            } else {
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }
    }

    /**
     * Null data is emitted as null instead of failing a cast. groupId is attached in the catch to
     * every ApiHttpException, including ones raised from a nonzero response code.
     */
    inline fun <reified T : Any> safeApiCallAllowEmpty(
        groupId: String?,
        crossinline apiCall: suspend () -> ApiResponse<T?>
    ): Flow<T?> = flow {
        try {
            val response: ApiResponse<T?> = apiCall()
            if (response.code == 0) {
                emit(response.data)

            } else {
                val apiException = ApiHttpException(response.code, response.msg)

                if (currentCoroutineContext().isActive) {
                    throw apiException
                }
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                // The exceptions created below for cancellation and other failures carry no
                // groupId.
                e.groupId = groupId
                throw e
            } else if (currentCoroutineContext().isActive && e is IOException && e.message=="Canceled") {
                throw ApiHttpException(0, e.toString())
            } else {
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }
    }

    /**
     * groupId is set only on the exception built from a nonzero response code. Exceptions created
     * in the catch for cancellation or other failures do not get it.
     */
    inline fun <reified T : Any> safeGroupApiCall(
        groupId: String,
        crossinline apiCall: suspend () -> ApiResponse<T>
    ): Flow<T> = flow {
        try {
            val response: ApiResponse<T> = apiCall()
            if (response.code == 0) {
                emit(response.data as T)
            } else {
                val apiException = ApiHttpException(response.code, response.msg)
                apiException.groupId = groupId
                if (currentCoroutineContext().isActive) {
                    throw apiException
                }
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            } else if (currentCoroutineContext().isActive && e is IOException && e.message=="Canceled") {
                throw ApiHttpException(0, e.toString())
            } else {
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }
    }

    /**
     * A request whose "LocalCache" header is non-empty may produce two emissions: first the cached
     * data, then the network data. Without the header, or without a usable entry, only the network
     * result is emitted.
     */
    inline fun <reified T : Any> safeApiCacheRetrofitCall(
        crossinline apiCall: () -> Call<ApiResponse<T>>
    ): Flow<T> = flow {
        try {
            val response = apiCall()
            val request = response.request()
            val reqUrl = request.url.toString()
            if(request.header("LocalCache")?.isNotEmpty() == true) {
                val localCache = ResponseCache.get(reqUrl)
                if (localCache != null) {
                    try {
                        // Without a private key the cache is skipped but the entry is left in
                        // place.
                        val pk = MossSdk.keys?.privkey
                        if(localCache.isNotEmpty() && pk != null) {
                            // cached entry: encrypted key on the first line, encrypted response on the second
                            val cl = localCache.split("\n")
                            if(cl.size > 1) {
                                val key = cl[0]
                                val encryptData = cl[1]
                                // The first line decrypts, using the user's private key and the
                                // bot key, to the AES key. That key decrypts the second line into
                                // the JSON of an ApiResponse.
                                Nip44v2.decryptByteArray(key, pk, MossSdk.botKey)?.let { kk ->
                                    val aeskey = EncryptUtils.aesDecrypt(kk, encryptData)
                                    val localResponse = MoshiUtil.fromJson<ApiResponse<T>>(aeskey)
                                    // Cached data is emitted only if the stored response had code
                                    // 0 and non-null data. Otherwise the entry stays and nothing
                                    // is emitted from the cache.
                                    if (localResponse?.code == 0 && localResponse?.data != null) {
                                        emit(localResponse.data!!)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        L.e(e)
                        // Any failure while reading the entry (bad format, decryption, JSON)
                        // deletes it and moves on to the network call, instead of failing the
                        // flow.
                        ResponseCache.remove(reqUrl)
                    }
                }
            }

            // execute() is synchronous, so the request runs on the dispatcher of the collecting
            // coroutine. Nothing here writes the network result back into ResponseCache.
            val r = response.execute()
            val body = r.body()
            // Retrofit gives a null body for non-2xx responses. In that case the raw response's
            // description is carried in code -1.
            if (body != null) {
                if (body.code == 0) {
                    val data = body.data
                    emit(data as T)
                } else {
                    val apiException = ApiHttpException(body.code, body.msg)
                    if (currentCoroutineContext().isActive) {
                        throw apiException
                    }
                }
            } else {
                throw ApiHttpException(-1, r.raw().toString())
            }

        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            } else if (currentCoroutineContext().isActive && e is IOException && e.message=="Canceled") {
                throw ApiHttpException(0, e.toString())
            } else {
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }
    }

    /**
     * Same cache-then-network sequence as safeApiCacheRetrofitCall. Each emission is tagged CACHE
     * or NETWORK so collectors can tell the two results apart.
     */
    inline fun <reified T : Any> safeApiSourceRetrofitCall(
        crossinline apiCall: () -> Call<ApiResponse<T>>
    ): Flow<ApiSourceResponse<T>> = flow {
        try {
            val response = apiCall()
            val reqUrl = response.request().url.toString()
            val localCache = response.request().header("LocalCache")
            if (localCache?.isNotEmpty() == true){
                // This shadows the header value read above: from here on, localCache is the stored
                // entry text.
                val localCache = ResponseCache.get(reqUrl)
                if (localCache != null) {
                    try {
                        val pk = MossSdk.keys?.privkey
                        if (localCache.isNotEmpty() && pk != null) {
                            // cached entry: encrypted key on the first line, encrypted response on the second
                            val cl = localCache.split("\n")
                            if (cl.size > 1) {
                                val key = cl[0]
                                val encryptData = cl[1]
                                Nip44v2.decryptByteArray(key, pk, MossSdk.botKey)?.let { kk ->
                                    val aeskey = EncryptUtils.aesDecrypt(kk, encryptData)
                                    val localResponse = MoshiUtil.fromJson<ApiResponse<T>>(aeskey)
                                    if (localResponse?.code == 0 && localResponse?.data != null) {
                                        // An ApiSourceResponse is emitted here only when the entry
                                        // decrypts to code 0 with non-null data; a CACHE result is
                                        // always followed by a network attempt.
                                        emit(
                                            ApiSourceResponse(
                                                ResultSource.CACHE,
                                                localResponse.data!!
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        L.e(e)
                        ResponseCache.remove(reqUrl)
                    }
                }
            }
            val r = response.execute()
            val body = r.body()
            if(body != null) {
                if (body.code == 0) {
                    val data = body.data
                    // A null data with code 0 fails this cast and ends up as ApiHttpException(-1,
                    // ...) through the catch.
                    emit(ApiSourceResponse(ResultSource.NETWORK, data as T))
                } else {
                    val apiException = ApiHttpException(body.code, body.msg)
                    if (currentCoroutineContext().isActive) {
                        throw apiException
                    }
                }
            }else{
                throw ApiHttpException(-1, r.raw().toString())
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            } else if (currentCoroutineContext().isActive && e is IOException && e.message=="Canceled") {
                throw ApiHttpException(0, e.toString())
            } else {
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }
    }
}
