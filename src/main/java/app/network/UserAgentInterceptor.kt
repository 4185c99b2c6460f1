/*
 * Sets the User-Agent header on each request from UserAgentUtil.buildUserAgent, replacing any
 * existing value.
 */
package app.network

import android.content.Context
import app.network2.UserAgentUtil
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(context: Context) : Interceptor {

    val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = try {
            val userAgent = UserAgentUtil.buildUserAgent(appContext)
            original.newBuilder()
                .header("User-Agent", userAgent)
                .build()
        } catch (e: Exception) {
            // If building the header throws, the unmodified request is sent instead of failing.
            original
        }
        return chain.proceed(request)
    }
}
