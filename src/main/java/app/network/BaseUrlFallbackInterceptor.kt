/*
 * Catches connection-level failures of a request and retries it against a new host. On such a
 * failure it wipes the config manager's base URL and rebuilds HttpClients.imageRetrofit from the
 * resulting apiBaseUrl. It then resends the request with only the host swapped. If that retry also
 * fails, it wipes the fallback URL, rebuilds again and makes one last attempt. Any other exception
 * propagates unchanged.
 */
package app.network

import app.config.ConfigAccess
import app.network3.HttpClients
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseUrlFallbackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val cm = ConfigAccess.getConfigManager()

        try {
            return chain.proceed(originalRequest)
        } catch (e: Exception) {
            // These exception types, or any message containing "Connection reset", count as
            // reachability failures. Every other exception is rethrown at once without touching
            // the config.
            val isConnectException = e is UnknownHostException
                    || e is SocketTimeoutException
                    || e is ConnectException
                    || e is SSLHandshakeException
                    || e is NoRouteToHostException
            val isConnectionReset = e.message?.contains("Connection reset") == true

            if (!isConnectException && !isConnectionReset) {
                throw e
            }

            // The wipe comes before apiBaseUrl is read, so the rebuild and the retry both use
            // whatever value the config manager gives after the wipe.
            cm.wipeBaseUrl()
            try {
                ConfigAccess.getConfigManager().apiBaseUrl.run {
                    // Failures while building the Retrofit instance, such as a malformed base URL,
                    // are swallowed, so the retry below still runs.
                    HttpClients.imageRetrofit = Retrofit.Builder()
                        .baseUrl(this)
                        .client(HttpClients.apiOkHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
            } catch (ignored: Exception) {}

            // Retry the same request against the host of the new base URL
            if (cm.apiBaseUrl.isNotBlank()) {
                val newBaseUrl = cm.apiBaseUrl.replace("https://", "").replace("http://", "").trimEnd('/')
                    .substringBefore('/').substringBefore(':')
                // Only the host changes; the scheme, port, path and query still come from the
                // original request.
                val newUrl = originalRequest.url.newBuilder()
                    .host(newBaseUrl)
                    .build()

                val newRequest = originalRequest.newBuilder()
                    .url(newUrl)
                    .build()

                try {
                    return chain.proceed(newRequest)
                } catch (e2: Exception) {
                    // Second stage: the fallback URL is wiped and imageRetrofit is rebuilt the
                    // same way before a final attempt.
                    cm.wipeFallbackUrl()
                    try {
                        ConfigAccess.getConfigManager().apiBaseUrl.run {
                            HttpClients.imageRetrofit = Retrofit.Builder()
                                .baseUrl(this)
                                .client(HttpClients.apiOkHttpClient)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build()
                        }
                    } catch (ignored: Exception) {}

                    if (cm.apiBaseUrl.isNotBlank()) {
                        val newBaseUrl = cm.apiBaseUrl.replace("https://", "").replace("http://", "").trimEnd('/')
                            .substringBefore('/').substringBefore(':')
                        val newUrl = originalRequest.url.newBuilder()
                            .host(newBaseUrl)
                            .build()

                        val newRequest = originalRequest.newBuilder()
                            .url(newUrl)
                            .build()

                        // An exception from this last attempt is not caught here and reaches the
                        // caller.
                        return chain.proceed(newRequest)
                    }
                    // Reached when apiBaseUrl is blank after the fallback wipe; this rethrows the
                    // retry's error, not the first one.
                    throw e2
                }

            }
            // Reached only when apiBaseUrl is blank after the first wipe.
            throw e
        }
    }
}
