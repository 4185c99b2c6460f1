package com.belvivia.moss.proxy

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.HttpModule
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.LocalServer

/**
 * Puts the device online (its network validated) before the app starts, as the domain SDK's start needs: the network
 * state is the same for every ConnectivityManager, so one made before the application holds it.
 */
fun online() {
    val connectivity = Shadow.newInstanceOf(ConnectivityManager::class.java)
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
}

/**
 * The domain SDK from the app's start (the application is made only once the servers and the network are up): it signs
 * in, fetches the domain list, probes the domains in order and hands the first that answers to the app as its base
 * URL; when that domain stops answering, the SDK's probe, once the app is in front, reports it and hands on the next.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SwipDomainTest {

    private val server = LocalServer().start(18080).also { it.swip.serve() }

    /** Another copy of the backend, the first domain the list names. */
    private val mirror = LocalServer().start().also { it.swip.serve(0) }

    @Before
    fun start() = online()

    @After
    fun stop() {
        mirror.stop()
        server.stop()
    }

    @Test
    fun theFirstDomainThatAnswersBecomesTheBaseUrlAndIsReportedWhenItStops() {
        server.swip.domains.add(0, mirror.swip.domain)
        // The app starts: the SDK signs in, fetches the list and probes it.
        RuntimeEnvironment.getApplication()
        assertTrue(AppFlow.until(30_000) { MossSdk.getSwipDomain() == mirror.swip.domain })
        assertEquals(1, server.swip.tokens.size)
        assertEquals("https://" + mirror.swip.domain, MossSdk.getBaseUrl())

        // The mirror stops; the app comes to the front, where the SDK probes its domain.
        mirror.stop()
        AppFlow.startProviders()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(AppFlow.until(30_000) { MossSdk.getSwipDomain() == server.swip.domain })
        assertTrue(AppFlow.until(30_000) { server.swip.reports.isNotEmpty() })
        assertEquals(listOf(mirror.swip.domain), server.swip.reports[0])
        assertEquals("https://" + server.swip.domain, MossSdk.getBaseUrl())
        // The app's own requests go on to the backend through that domain, over TLS.
        HttpModule.okHttpClient.newCall(Request.Builder().url(MossSdk.getBaseUrl() + "/v1/timestamp").build()).execute()
            .use { assertTrue(it.isSuccessful) }
    }
}
