/*
 * Checks both message encryptions between freshly generated key pairs. NIP-04 and NIP-44 v2 must
 * each decrypt back to the plain text, and a NIP-44 payload with one changed character must
 * decrypt to null. A fixed key pair and nonce must also reproduce the expected conversation key
 * and encoded payload exactly.
 */
package com.belvivia.moss.sdk

import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import fr.acinq.secp256k1.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NostrCryptoTest {

    private val alice = KeyUtils.generateKeys()
    private val bob = KeyUtils.generateKeys()

    @Test
    fun nip04MessageRoundTripsBetweenTwoAccounts() {
        val sent = Nip04.encrypt("hello bob", alice.privkey, bob.pubkey)
        assertNotEquals("hello bob", sent)
        assertEquals("hello bob", Nip04.decrypt(sent, bob.privkey, alice.pubkey))
    }

    @Test
    fun nip44MessageRoundTripsAndATamperedOneIsRefused() {
        val payload = Nip44v2.encrypt("hello bob 👋", alice.privkey, bob.pubkey).encodePayload()
        assertEquals("hello bob 👋", Nip44v2.decrypt(payload, bob.privkey, alice.pubkey))
        // Replaces the character at index 60 with one that surely differs ('A' becomes 'B',
        // anything else becomes 'A'); substring(61) needs the payload to be at least 61 characters
        // long.
        val tampered = payload.substring(0, 60) + (if (payload[60] == 'A') 'B' else 'A') + payload.substring(61)
        assertNull(Nip44v2.decrypt(tampered, bob.privkey, alice.pubkey))
    }

    @Test
    fun nip44MatchesTheSpecificationVector() {
        val sec1 = "0000000000000000000000000000000000000000000000000000000000000001"
        val sec2 = "0000000000000000000000000000000000000000000000000000000000000002"
        val key = Nip44v2.getConversationKey(sec1, KeyUtils.derivePubkey(sec2))
        assertEquals("c41c775356fd92eadc63ff5a0dc1da211b268cbea22316767095b2871ea1412d", Hex.encode(key))
        // With the nonce fixed, encryption is repeatable, so the whole encoded payload can be
        // compared as a string; this overload takes the conversation key itself rather than a key
        // pair.
        val nonce = Hex.decode("0000000000000000000000000000000000000000000000000000000000000001")
        assertEquals(
            "AgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABee0G5VSK0/9YypIObAtDKfYEAjD35uVkHyB0F4DwrcNaCXlCWZKaArsGrY6M9wnuTMxWfp1RTN9Xga8no+kF5Vsb",
            Nip44v2.encrypt("a".toByteArray(), key, nonce).encodePayload()
        )
    }
}
