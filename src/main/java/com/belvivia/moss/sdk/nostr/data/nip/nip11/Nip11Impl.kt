/*
 * Fetches a relay's information document over HTTP and parses it into NIP11Data, delivered through
 * a cold Flow. The blocking call runs on the IO dispatcher via flowOn. An empty body or
 * unparseable JSON emits null. A non-success status or any request failure ends collection with an
 * ApiHttpException.
 */
package com.belvivia.moss.sdk.nostr.data.nip.nip11

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.net.http.UserAgent
import com.belvivia.moss.sdk.nostr.model.nip11.NIP11Data
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken
import com.hjq.toast.Toaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request

/**
 * 服务器的性能和限制
 */
object Nip11Impl {

    /**
     * Nothing is sent until the flow is collected, and each collection issues a fresh request.
     */
    fun getRelayInfo(url: String): Flow<NIP11Data?> = flow<NIP11Data?> {
        try {
            val request = Request.Builder()
                .addHeader("User-Agent", UserAgent.getUA())
                .addHeader("Accept", "application/nostr+json")
                .url(url.trim())
                .build()
            HttpModule.okHttpClient.newCall(request).execute().use {
                if (!it.isSuccessful) {
                    // The outer catch rewraps this, so collectors see code -1 rather than the HTTP
                    // status.
                    throw ApiHttpException(it.code, it.message)
                }
                val json = it.body?.string()
                if (json.isNullOrEmpty()) {
                    emit(null)
                } else {
                    // A malformed document yields null instead of failing the flow
                    val data: NIP11Data? = try {
                        MoshiUtil.moshiBuild.adapter<NIP11Data>(object :
                                TypeToken<NIP11Data>() {}.type).fromJson(json)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                    emit(data)
                }
            }
        } catch (e: Exception) {
            // The toast appears only in debug builds; the stack trace is printed in every build.
            if (MossSdk.isDebug) {
                Toaster.show("ApiHttpException: ${e.message}")
            }
            e.printStackTrace()
            // Every caught failure is rethrown with code -1 and a message joining the exception's
            // string and its message.
            throw ApiHttpException(-1, "$e--->${e.message}")
        }
    }.flowOn(Dispatchers.IO)
}
