/*
 * Tests Bob's reject button on the ownership transfer screen. GroupKit.transferScreenOfBob first
 * has the owner pick Bob and signs Bob in. Rejecting closes the request on the server, keeps the
 * owner, and finishes the screen. A second reject of the already closed request leaves the new
 * screen open.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.AppFlow
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GroupTransferTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun rejectingAnOwnerTransferKeepsTheOwnerAndClosesTheRequest() {
        val (me, groupId, transfer) = GroupKit.transferScreenOfBob(server)
        AppFlow.tap(transfer.findViewById<View>(R.id.groupManageTransferReject))
        assertTrue(ContactsKit.waitUntil { server.groups.ownerApplies(groupId).isEmpty() })
        assertEquals(me.pubkey, server.groups.owner(groupId))
        assertTrue(ContactsKit.waitUntil { transfer.isFinishing })
    }

    @Test
    fun aRefusedRejectLeavesTheTransferScreenOpen() {
        val (me, groupId, transfer) = GroupKit.transferScreenOfBob(server)
        AppFlow.tap(transfer.findViewById<View>(R.id.groupManageTransferReject))
        assertTrue(ContactsKit.waitUntil { transfer.isFinishing })
        // A second screen is built from the same intent, so it points at the request already
        // closed.
        val again = org.robolectric.Robolectric.buildActivity(transfer.javaClass, transfer.intent).setup().get()
        AppFlow.tap(again.findViewById<View>(R.id.groupManageTransferReject))
        // Waits at most two seconds; the screen must still be open after that.
        ContactsKit.waitUntil(2_000) { again.isFinishing }
        assertEquals(false, again.isFinishing)
        assertEquals(me.pubkey, server.groups.owner(groupId))
    }
}
