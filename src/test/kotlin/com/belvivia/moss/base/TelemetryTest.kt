/*
 * Robolectric test that group keys the user cannot decrypt are reported to EventTracker as one
 * batched error event rather than one event per key. It runs against a local stub server on port
 * 18080, stopped after the test.
 */
package com.belvivia.moss.base

import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.sdk.model.res.GroupGenkeyResItem
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.util.CountlyUtils
import com.belvivia.moss.sdk.util.EventTracker
import com.belvivia.moss.toolkit.ToolsKit.signIn
import com.belvivia.moss.toolkit.ToolsKit.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun groupKeysThatDoNotDecryptAreReportedAsOneBatchedErrorEvent() {
        val me = signIn()
        val stranger = KeyUtils.generateKeys().pubkey
        // Two keys, for group-1 and group-2, whose value is not a key and whose sender is a
        // stranger, so neither can decrypt.
        val keys = (1..2).map { GroupGenkeyResItem("group-$it", "not-a-key-for-me", stranger, 1) }

        // Nothing decrypts, so nothing is returned. Saving the first key again adds a third
        // failure, giving the batch context of size 3 awaited below.
        assertTrue(GroupManager.saveGroupGenkeys(me, keys).isEmpty())
        GroupManager.saveGroupGenkeys(me, keys.take(1))

        val batch = waitFor { EventTracker.events.values.singleOrNull()?.takeIf { it.context.size == 3 } }!!
        assertEquals("saveGroupGenkey", batch.namespace)
        assertEquals(EventTracker.EventBizErrorAction.DECRYPT_GENKEY.action, batch.action)
        // The pending events must then drain to none.
        assertTrue(waitFor { EventTracker.events.isEmpty().takeIf { it } } == true)
        assertTrue(CountlyUtils.instance != null) // the analytics events go to, started by the app
    }
}
