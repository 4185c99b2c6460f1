/*
 * Checks the proxy module against a stub server on port 18080. Newer env configs are saved and
 * applied, older ones ignored. With the proxy on, images are fetched through the base domain.
 * Failed requests are reported, and a dead base domain fails over to a healthy one. Each test
 * turns the saved config into the next one the server serves, starts the module with
 * ProxyApp().onCreate or calls refreshEnv, then polls MossSdk until the change shows. The module
 * is ended before the server stops after each test.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository
import com.belvivia.moss.my.Me
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.res.EnvConfig
import com.belvivia.moss.sdk.util.MoshiUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ProxyTest {

    /**
     * The port is fixed, so the server is stopped after each test in stop.
     */
    private val server = LocalServer().start(18080)

    /**
     * Ends the proxy module before the server goes: this test's app keeps running in the process, and its requests
     * failing on the stopped server would otherwise start a domain poll that outlives the test and holds off the next one's.
     */
    @After
    fun stop() {
        ProxyApp().onDestroy()
        server.stop()
    }

    /** The app's current env config as JSON, with [changes] applied: what an env node would publish next. */
    private fun nextConfig(vararg changes: Pair<String, kotlinx.serialization.json.JsonElement>): JsonObject {
        // Serialised with the app's own Moshi adapter, so the keys match the names changed below,
        // such as VERSION, ENV and BASE_DOMAINS.
        val current = MoshiUtil.moshiBuild.adapter(EnvConfig::class.java).toJson(loadEnvConfig()!!)
        val json = Json.parseToJsonElement(current).jsonObject
        // Map plus pairs: each change replaces the key of the same name or adds it, and every
        // other field stays as saved.
        return JsonObject(json + changes)
    }

    @Test
    fun aNewerConfigFromTheEnvNodeIsSavedAndApplied() {
        val version = loadEnvConfig()!!.version
        // One above the saved version, so the config counts as newer. ENV next marks it.
        server.envConfig = nextConfig("VERSION" to JsonPrimitive(version + 1), "ENV" to JsonPrimitive("next"))
        ProxyApp().onCreate(RuntimeEnvironment.getApplication())
        // Polls until the SDK holds the new version, then checks that storage holds it too.
        assertTrue(AppFlow.until { MossSdk.envConfig?.version == version + 1 })
        assertEquals("next", loadEnvConfig()!!.env)
        assertEquals(version + 1, loadEnvConfig()!!.version)
    }

    @Test
    fun anOlderConfigFromTheEnvNodeIsIgnored() {
        val current = loadEnvConfig()!!
        // One below the saved version, so it must be dropped.
        server.envConfig = nextConfig("VERSION" to JsonPrimitive(current.version - 1), "ENV" to JsonPrimitive("old"))
        refreshEnv()
        // The condition is never true, so this only waits 1500 ms for a refresh that would land,
        // then checks that neither storage nor the SDK changed.
        AppFlow.until(1500) { false }
        assertEquals(current.env, loadEnvConfig()!!.env)
        assertEquals(current.env, MossSdk.envConfig!!.env)
    }

    @Test
    fun withTheProxyOnImagesAreFetchedThroughTheBaseDomain() {
        val version = loadEnvConfig()!!.version
        // The stub server is the only base domain.
        server.envConfig = nextConfig("VERSION" to JsonPrimitive(version + 1), "BASE_DOMAINS" to JsonArray(listOf(JsonPrimitive(server.baseUrl))))
        // need_proxy in env_pref turns the proxy on. commit writes it at once, before the refresh.
        RuntimeEnvironment.getApplication().getSharedPreferences("env_pref", 0).edit().putBoolean("need_proxy", true).commit()
        refreshEnv()
        assertTrue(AppFlow.until { MossSdk.envConfig?.version == version + 1 })
        assertTrue(MossSdk.isProxyEnabled())
        // With the proxy on, the base URL is the listed base domain.
        assertEquals(server.baseUrl, MossSdk.getBaseUrl())

        Me.signIn()
        // 700 bytes in a fixed pattern, so the download can be compared byte for byte.
        val bytes = ByteArray(700) { (it * 3).toByte() }
        val uploaded = runBlocking { FileTransferRepository.uploadFileFlow(FilePurpose.CHAT, "photo.jpg", bytes).first() }
        // Rewrites the upload's file URL to the base domain's image endpoint, with the original
        // passed as the url parameter.
        val proxied = ProxyUrlUtils.convertToProxyImageUrl(uploaded.fileUrl)
        assertTrue(proxied.startsWith(server.baseUrl + "/image?url="))
        // Fetched with a plain client, outside the app's HTTP module. It must return exactly the
        // uploaded bytes.
        val downloaded = OkHttpClient().newCall(Request.Builder().url(proxied).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, downloaded)
    }

    @Test
    fun aRequestToAnUnreachableHostIsReported() {
        val me = Me.signIn()
        ProxyApp().onCreate(RuntimeEnvironment.getApplication())
        // Reports go to the stub server's /report.
        ReportManager.fallbackUrl = server.baseUrl + "/report"
        val failed = runCatching {
            // Port 1 on localhost does not answer. The call goes through the app's client so the
            // module sees it fail.
            com.belvivia.moss.sdk.net.http.HttpModule.okHttpClient.newCall(Request.Builder().url("http://127.0.0.1:1/api/v1/user/info").build()).execute()
        }
        assertTrue(failed.isFailure)
        assertTrue(AppFlow.until { server.reports.isNotEmpty() })
        val report = server.reports[0]
        // The report must name the host, the path and the signed-in user's pubkey.
        assertTrue(report.contains("127.0.0.1") && report.contains("/api/v1/user/info") && report.contains(me.pubkey))
    }

    @Test
    fun aFailedBaseDomainFailsOverToAHealthyOne() {
        val http = com.belvivia.moss.sdk.net.http.HttpModule.okHttpClient
        // A first request to the live server's /health goes through the app's client before the
        // domains change.
        http.newCall(Request.Builder().url(server.baseUrl + "/health").build()).execute().close()
        val dead = "http://127.0.0.1:1"
        val version = loadEnvConfig()!!.version
        // The dead domain is listed first and the stub server second.
        server.envConfig = nextConfig("VERSION" to JsonPrimitive(version + 1), "BASE_DOMAINS" to JsonArray(listOf(JsonPrimitive(dead), JsonPrimitive(server.baseUrl))))
        RuntimeEnvironment.getApplication().getSharedPreferences("env_pref", 0).edit().putBoolean("need_proxy", true).commit()
        ProxyApp().onCreate(RuntimeEnvironment.getApplication())
        assertTrue(AppFlow.until { MossSdk.envConfig?.version == version + 1 })
        // The dead domain is taken as the base URL because it leads the list.
        assertEquals(dead, MossSdk.getBaseUrl())

        // The request to the dead base URL fails. The test then polls until the base URL has moved
        // to the next domain, the stub server.
        assertTrue(runCatching { http.newCall(Request.Builder().url(MossSdk.getBaseUrl() + "/api/v1/upgrade").build()).execute() }.isFailure)
        assertTrue(AppFlow.until { MossSdk.getBaseUrl() == server.baseUrl })
    }
}
