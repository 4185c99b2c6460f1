/*
 * Builds a signed profile event for new keys and checks it from outside: its kind and author, and
 * its id recomputed from the event's own fields. It also checks a Schnorr signature that verifies
 * against that id, and that the same signature fails once the content gains one trailing space.
 */
package com.belvivia.moss.sdk

import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.nostr.model.Event
import fr.acinq.secp256k1.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileEventTest {

    @Test
    fun aNewAccountsProfileEventIsSignedAndVerifies() {
        val keys = KeyUtils.generateKeys()
        val event = Event.createMetadataEvent(AccountMetadata(name = "alice", about = "hi"), keys)
        assertEquals(Event.Kind.METADATA, event.kind)
        assertEquals(keys.pubkey, event.pubkey)
        val id = Event.generateId(event.pubkey, event.createdAt, event.kind, event.tags, event.content)
        assertEquals(Hex.encode(id), event.id)
        // sig is nullable on Event, hence the !!. Verification takes the recomputed id bytes, so
        // any change to a hashed field changes what the signature is checked against.
        assertTrue(SchnorrUtils.verifySignature(Hex.decode(event.sig!!), id, Hex.decode(keys.pubkey)))
        val forged = Event.generateId(event.pubkey, event.createdAt, event.kind, event.tags, event.content + " ")
        assertFalse(SchnorrUtils.verifySignature(Hex.decode(event.sig!!), forged, Hex.decode(keys.pubkey)))
    }
}
