/*
 * Runs two clients against the local server's websocket relay. Bob subscribes to direct messages
 * tagged with his key, and Alice publishes one. The listener queues then show that the relay
 * accepted it and delivered exactly one event, whose NIP-04 content Bob can decrypt. Both clients
 * are closed at the end and the server in @After.
 */
package com.belvivia.moss.sdk

import com.belvivia.moss.sdk.nostr.data.Client
import com.belvivia.moss.sdk.nostr.data.NostrListener
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RelayMessageTest {

    private val server = LocalServer().start(18080)
    private val relay = server.baseUrl.replace("http", "ws") + "/v2/ws"

    @After
    fun stop() = server.stop()

    /**
     * Records only delivered events and the accepted flags of OK replies, in bounded queues the
     * test thread can wait on with a timeout; add throws once ten items are already queued.
     */
    private class Inbox : NostrListener {
        val events = ArrayBlockingQueue<Event>(10)
        val oks = ArrayBlockingQueue<Boolean>(10)
        override fun onOpen(relay: String, msg: String) {}
        override fun onClose(relay: String, reason: String) {}
        override fun onFailure(relay: String, eventId: String?, msg: String?, throwable: Throwable?) {}
        override fun onError(relay: String, msg: String, throwable: Throwable?) {}
        override fun onEvent(subscriptionId: String, event: Event, relay: String) { events.add(event) }
        override fun onNotice(relay: String, msg: String) {}
        override fun onEOSE(relay: String, subscriptionId: String) {}
        override fun onOk(relay: String, id: String, accepted: Boolean, msg: String) { oks.add(accepted) }
        override fun onClosed(relay: String, subscriptionId: String, reason: String) {}
        override fun onAuth(relay: String, challengeString: String) {}
    }

    @Test
    fun twoAccountsExchangeATextMessageThroughTheRelay() {
        val alice = KeyUtils.generateKeys()
        val bob = KeyUtils.generateKeys()
        val bobInbox = Inbox()
        val bobClient = Client().apply { addListener(bobInbox) }
        // Bob subscribes before Alice publishes, so the message can reach him as a live event on
        // the "dm" subscription.
        bobClient.subscribe(listOf(Filter(kinds = listOf(Event.Kind.DIRECT_MESSAGE), p = listOf(bob.pubkey))), relay, "dm")

        val aliceInbox = Inbox()
        val aliceClient = Client().apply { addListener(aliceInbox) }
        val message = Event.createDirectMessage(bob.pubkey, "hello bob", 1, keys = alice)
        aliceClient.publishToRelays(message, listOf(relay))

        // poll returns null after 10 s, which fails this equality with true; on the next line, !!
        // turns a missing event into an exception.
        assertEquals(true, aliceInbox.oks.poll(10, TimeUnit.SECONDS))
        val received = bobInbox.events.poll(10, TimeUnit.SECONDS)!!
        assertEquals(alice.pubkey, received.pubkey)
        assertEquals("hello bob", Nip04.decrypt(received.content, bob.privkey, received.pubkey))
        // An empty queue after the first event means the relay did not deliver the message twice.
        assertTrue(bobInbox.events.isEmpty())
        aliceClient.close()
        bobClient.close()
    }
}
