/*
 * Holds the process-wide OkHttp client and Retrofit instances. client() chains
 * TimestampInterceptor, CryptoInterceptor and HeaderInterceptor in that order, with body logging
 * after them in debug builds. getRetrofit keeps one Retrofit per base URL, all sharing one lazily
 * built client. getProfileRetrofit builds its own client and keeps the first instance, ignoring
 * later baseUrl arguments until release(). release() drops everything so the next call rebuilds
 * with the current settings.
 */
package com.belvivia.moss.sdk.net.http

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.convert.MoshiConverterFactory
import com.belvivia.moss.sdk.net.http.convert.SortKotlinJsonAdapterFactory
import com.belvivia.moss.sdk.util.L
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import app.kv.PreferenceStore

import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

object HttpModule {

    /**
     * Read only when a client is built, so toggling it takes effect after release() or for a new
     * profile client.
     */
    private const val DEBUG_IS_DIAGNOSTICS = "debug_is_network_diagnostics"
    private var innerClient: OkHttpClient? = null
    private var profileRetrofit: Retrofit? = null
    private var retrofits = ConcurrentHashMap<String, Retrofit>()

    private val moshiBuild: Moshi = Moshi.Builder().apply {
        // nullSafe lets a JSON null map to a null Date instead of reaching the adapter.
        add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        add(SortKotlinJsonAdapterFactory())
    }.build()

    fun isDiagnosticsApi(): Boolean {
        return PreferenceStore.getNormalKv().getBoolean(DEBUG_IS_DIAGNOSTICS, false)
    }

    fun isDiagnosticsApi(isDiagnosticsApi: Boolean) {
        PreferenceStore.getNormalKv().putBoolean(DEBUG_IS_DIAGNOSTICS, isDiagnosticsApi)
    }

    private fun client(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> {
                    val list = Dns.SYSTEM.lookup(hostname)
                    // IPv6 addresses come first and IPv4 after, each group in the resolver's
                    // order; OkHttp tries them in the order of this list.
                    return list.filterIsInstance<Inet6Address>() + list.filterIsInstance<Inet4Address>()
                }
            })
            .addInterceptor(TimestampInterceptor())
            .addInterceptor(CryptoInterceptor())
            .addInterceptor(HeaderInterceptor())
        // 60 second timeouts
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        // Added after the other interceptors, so the log shows the request after they have changed
        // it.
        if (MossSdk.isDebug) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        if (isDiagnosticsApi()) {
            builder.eventListener(DiagnosticsEventListener())
        }
        return builder.build()
    }

    private fun createProfileRetrofit(baseUrl: String): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshiBuild))
            .client(client())
        return builder.build()
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshiBuild))
            .client(getOkHttpClient())
        val retrofit = builder.build()
        // Stored so later getRetrofit calls for the same URL skip the lock.
        retrofits[baseUrl] = retrofit
        return retrofit
    }

    val okHttpClient: OkHttpClient
        @JvmName("okHttpClientValue") get() = getOkHttpClient()

    /**
     * Synchronized so concurrent first calls build only one client.
     */
    @Synchronized
    fun getOkHttpClient(): OkHttpClient {
        if (innerClient == null) {
            innerClient = client()
        }
        return innerClient!!
    }

    fun getProfileRetrofit(baseUrl: String): Retrofit {
        return profileRetrofit ?: synchronized(this) {
            profileRetrofit ?: createProfileRetrofit(baseUrl).also {
                profileRetrofit = it
            }
        }
    }

    fun getRetrofit(baseUrl: String): Retrofit {
        return retrofits[baseUrl] ?: synchronized(this) {
            // Checked again under the lock so two threads racing on a new URL create only one
            // Retrofit.
            retrofits[baseUrl] ?: createRetrofit(baseUrl)
        }
    }

    @Synchronized
    fun release() {
        L.i("release http module")
        profileRetrofit = null
        retrofits.clear()
        // Cancels queued and running calls on the shared client before dropping it.
        innerClient?.dispatcher?.cancelAll()
        innerClient = null
    }
}
