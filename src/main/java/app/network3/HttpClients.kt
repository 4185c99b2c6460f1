/*
 * Holds app-wide OkHttp clients and Retrofit instances, and builds clients and services on demand.
 * The lateinit fields must be assigned before they are read, or access throws
 * UninitializedPropertyAccessException; createProbeService depends on probeClient being set.
 * buildImageClient returns a new client on each call, with thirty-second timeouts, network-check,
 * user-agent and Sentry interceptors, and an optional base-URL fallback interceptor.
 */
package app.network3

import android.content.Context
import app.network.BaseUrlFallbackInterceptor
import app.network.NetworkCheckInterceptor
import app.network.UserAgentInterceptor
import monitoring.SentryHelper as SentryHubHolder
import com.dortevo.swipsdk.api.ProbeInterface
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClients {
    // 单例 OkHttpClient 实例
    lateinit var configOkHttpClient: OkHttpClient
    lateinit var apiOkHttpClient: OkHttpClient
    lateinit var probeClient: OkHttpClient

    // Retrofit 实例
    lateinit var configRetrofit: Retrofit
    var imageRetrofit: Retrofit? = null

    fun createProbeService(domainUrl: String): ProbeInterface {
        val baseUrl = if (domainUrl.startsWith("https://")) domainUrl else "https://$domainUrl"
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(probeClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ProbeInterface::class.java)

    }

    fun buildImageClient(context: Context, enableFallback: Boolean): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. Here the network check
        // and user agent run before Sentry tracing, and the fallback runs last when enabled.
        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)

            addInterceptor(NetworkCheckInterceptor(context))
            addInterceptor(UserAgentInterceptor(context))

            // Sentry 请求跟踪
            addInterceptor(SentryOkHttpInterceptor(SentryHubHolder.hub))

            if (enableFallback) {
                addInterceptor(BaseUrlFallbackInterceptor())
            }

            // EventListener：记录请求生命周期
            eventListener(SentryOkHttpEventListener(SentryHubHolder.hub))
        }.build()
    }
}
