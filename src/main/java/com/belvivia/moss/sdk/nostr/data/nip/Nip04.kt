/*
 * Encrypts and decrypts NIP-04 message text. The AES key is the 32-byte secp256k1 shared secret
 * from KeyUtils, each message gets a fresh random 16-byte IV, and the IV travels after the
 * ciphertext inside the text payload.
 */
package com.belvivia.moss.sdk.nostr.data.nip

import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** NIP-04 direct message encryption: AES-256-CBC keyed by the ECDH x coordinate, "base64?iv=base64". */
object Nip04 {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private val random = SecureRandom()

    fun encrypt(msg: String, privateKey: String, pubKey: String): String {
        // A new IV for each message means the same text encrypts differently every time.
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(KeyUtils.sharedSecret(privateKey, pubKey), "AES"),
            IvParameterSpec(iv)
        )
        val encrypted = cipher.doFinal(msg.toByteArray(Charsets.UTF_8))
        // The result is base64 ciphertext, then "?iv=", then the base64 IV.
        return Base64.getEncoder().encodeToString(encrypted) + "?iv=" + Base64.getEncoder().encodeToString(iv)
    }

    fun decrypt(msg: String, privateKey: String, pubKey: String): String {
        val parts = msg.split("?iv=")
        // Anything other than exactly one "?iv=" separator throws IllegalArgumentException. A
        // wrong key or damaged ciphertext throws from doFinal instead of returning text.
        require(parts.size == 2) { "invalid NIP-04 content" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(KeyUtils.sharedSecret(privateKey, pubKey), "AES"),
            IvParameterSpec(Base64.getDecoder().decode(parts[1]))
        )
        return String(cipher.doFinal(Base64.getDecoder().decode(parts[0])), Charsets.UTF_8)
    }

    /** AES-256-CBC decryption of raw [data] with a given [iv] and [key]. */
    fun decrypt(data: ByteArray, iv: ByteArray, key: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The key length selects the AES variant, so a 32-byte key gives AES-256, matching the
        // other two methods.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return String(cipher.doFinal(data), Charsets.UTF_8)
    }
}
