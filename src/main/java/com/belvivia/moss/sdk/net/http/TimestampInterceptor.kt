/*
 * Makes sure a server time offset exists before each request and reports failed requests that were
 * not cancelled. On first use, while the stored interval is null, it sends an extra request to
 * baseUrl/v1/timestamp and stores the server time from the response. It then proceeds with the
 * real request and always rethrows any failure.
 */
package com.belvivia.moss.sdk.net.http

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.TimeUtils

import okhttp3.Interceptor
import okhttp3.Response

class TimestampInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (TimeUtils.TimestampHolder.interval == null) {
            L.i("HeaderInterceptor timestamp")
            val request = chain.request().newBuilder()
                .url(MossSdk.baseUrl + "/v1/timestamp")
                .build()
            val response = chain.proceed(request)
            TimeUtils.saveServerTime(response)
            response.close()
        }
        try {
            return chain.proceed(chain.request())
        } catch (e: Exception) {
            L.e(e.toString())
            // Cancellations are not reported to the fallback handler, but they are still rethrown.
            if (!isCancel(e)) {
                MossSdk.fallbackProxyHandle?.invoke(
                    MossSdk.keys?.pubkey,
                    chain.request().url.host,
                    chain.request().url.encodedPath
                )
            }
            throw e
        }
    }

    /**
     * OkHttp uses the message Canceled for cancelled calls; this checks the exception and its
     * direct cause only.
     */
    fun isCancel(e: Exception): Boolean {
        if (e.message == "Canceled") {
            return true
        } else if (e.cause?.message == "Canceled") {
            return true
        }
        return false
    }

}
