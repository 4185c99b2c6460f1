package com.belvivia.moss.sdk.nostr.data.utils

import com.belvivia.moss.sdk.nostr.model.Keys
import fr.acinq.secp256k1.Hex
import fr.acinq.secp256k1.Secp256k1
import java.security.SecureRandom

/** secp256k1 key helpers: nostr keys are 32-byte hex, public keys in x-only form (BIP-340). */
object KeyUtils {
    private val secp256k1 = Secp256k1.get()
    private val random = SecureRandom()
    private val HEX_KEY = Regex("^[0-9a-fA-F]{64}$")

    fun generateKeys(): Keys {
        val privkey = ByteArray(32)
        do {
            random.nextBytes(privkey)
        } while (!secp256k1.secKeyVerify(privkey))
        val privHex = Hex.encode(privkey)
        return Keys(derivePubkey(privHex), privHex)
    }

    /** The x-only public key (hex) of a hex private key. */
    fun derivePubkey(privkey: String): String {
        val pub = secp256k1.pubkeyCreate(Hex.decode(privkey))
        return Hex.encode(pub.copyOfRange(1, 33))
    }

    /** The 32-byte x coordinate of privkey * pubkey, the shared secret of NIP-04 and NIP-44. */
    fun sharedSecret(privkey: String, pubkey: String): ByteArray {
        val point = secp256k1.pubKeyTweakMul(Hex.decode("02$pubkey"), Hex.decode(privkey))
        return point.copyOfRange(1, 33)
    }

    fun isValidHexKey(key: String?): Boolean = key != null && HEX_KEY.matches(key)

    fun isValidPrivkeyHex(hex: String?): Boolean =
        isValidHexKey(hex) && runCatching { secp256k1.secKeyVerify(Hex.decode(hex!!)) }.getOrDefault(false)

    /** True for an npub, or a hex key, that is a point on the curve. */
    fun isValidPubkey(key: String?): Boolean {
        if (key.isNullOrEmpty()) return false
        val hex = if (key.startsWith("npub1")) EncodingUtils.npubToHex(key) else key
        if (!isValidHexKey(hex)) return false
        return runCatching { secp256k1.pubkeyParse(Hex.decode("02$hex")) }.isSuccess
    }
}
