/*
 * Starts a local server that serves the SDK's endpoint and changes its DEV key. It then lets the
 * app start and checks each effect of the refused sign-in in turn. The server records the refusal
 * under the app's package, and an error log naming NotInitializedException appears under the
 * "Moss" tag. No token is handed out and no domain is stored.
 */
package com.belvivia.moss.proxy

import android.util.Log
import com.belvivia.moss.AppFlow
import com.belvivia.moss.sdk.MossSdk
import com.dortevo.swipsdk.util.enums.SwipEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import stubs.server.LocalServer

/** The domain SDK's sign-in at the app's start, refused by its server: the error reaches the app's listener, no domain is sought. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SwipSignInTest {

    private val server = LocalServer().start(18080).also { it.swip.serve() }

    @Before
    fun start() = online()

    @After
    fun stop() = server.stop()

    @Test
    fun aRefusedSignInReachesTheAppsListener() {
        // Set before the first getApplication call below, because under LazyLoad.ON that call
        // creates the app and so starts its sign-in.
        server.swip.keys[SwipEnvironment.DEV] = "another key"
        val app = RuntimeEnvironment.getApplication()
        assertTrue(AppFlow.until { server.swip.refused.contains(app.packageName) })
        assertTrue(AppFlow.until {
            ShadowLog.getLogsForTag("Moss").any { it.type == Log.ERROR && it.msg.contains("NotInitializedException") }
        })
        assertTrue(server.swip.tokens.isEmpty())
        assertEquals("", MossSdk.getSwipDomain())
    }
}
