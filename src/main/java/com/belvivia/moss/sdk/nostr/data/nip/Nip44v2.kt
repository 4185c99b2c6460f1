/*
 * Encrypts and decrypts NIP-44 version 2 payloads. A conversation key is extracted from the ECDH
 * shared secret. For each message, HKDF expands it with the 32-byte nonce into a ChaCha20 key, a
 * ChaCha20 nonce and an HMAC key. Encryption pads the plaintext, runs ChaCha20 over it, then MACs
 * the nonce plus ciphertext; decryption checks that MAC before decrypting and unpadding.
 * EncryptedInfo carries the pieces and converts them to and from the base64 payload.
 */
package com.belvivia.moss.sdk.nostr.data.nip

import com.belvivia.moss.sdk.nostr.data.utils.Hkdf
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.util.L
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * NIP-44 version 2 encryption: HKDF-SHA256 conversation key (salt "nip44-v2"), ChaCha20, HMAC-SHA256 over
 * nonce and ciphertext, padded plaintext, base64 payload starting with the version byte 2.
 */
object Nip44v2 {
    private const val VERSION: Byte = 2
    private const val MIN_PLAINTEXT_SIZE = 1
    private const val MAX_PLAINTEXT_SIZE = 65535
    private val SALT = "nip44-v2".toByteArray(Charsets.UTF_8)

    private val hkdf = Hkdf()
    private val random = SecureRandom()

    /** One encrypted message; [encodePayload] gives its base64 text form. */
    class EncryptedInfo(
        val ciphertext: ByteArray,
        val nonce: ByteArray,
        val mac: ByteArray,
        val version: Byte = VERSION
    ) {
        fun encodePayload(): String =
            Base64.getEncoder().encodeToString(byteArrayOf(version) + nonce + ciphertext + mac)

        companion object {
            fun decodePayload(payload: String): EncryptedInfo? {
                // A payload starting with '#' is rejected without decoding, and so is any invalid
                // base64.
                if (payload.isEmpty() || payload[0] == '#') return null
                val bytes = try {
                    Base64.getDecoder().decode(payload)
                } catch (e: IllegalArgumentException) {
                    return null
                }
                // The minimum of 99 bytes is 1 version byte, a 32-byte nonce, a 32-byte MAC and 34
                // bytes of ciphertext, the smallest padded message (2 length bytes plus 32).
                if (bytes.size < 99 || bytes[0] != VERSION) return null
                return EncryptedInfo(
                    ciphertext = bytes.copyOfRange(33, bytes.size - 32),
                    nonce = bytes.copyOfRange(1, 33),
                    mac = bytes.copyOfRange(bytes.size - 32, bytes.size),
                    version = bytes[0]
                )
            }
        }
    }

    fun getConversationKey(privateKey: String, pubKey: String): ByteArray =
        hkdf.extract(KeyUtils.sharedSecret(privateKey, pubKey), SALT)

    fun encrypt(plaintext: String, privateKey: String, pubKey: String): EncryptedInfo =
        encryptWithByteArray(plaintext.toByteArray(Charsets.UTF_8), privateKey, pubKey)

    fun encryptWithByteArray(plaintext: ByteArray, privateKey: String, pubKey: String): EncryptedInfo {
        // A fresh random nonce for each message makes the derived message keys differ every time.
        val nonce = ByteArray(32).also { random.nextBytes(it) }
        return encrypt(plaintext, getConversationKey(privateKey, pubKey), nonce)
    }

    fun encrypt(plaintext: ByteArray, conversationKey: ByteArray, nonce: ByteArray): EncryptedInfo {
        val keys = messageKeys(conversationKey, nonce)
        val ciphertext = chacha20(keys.chachaKey, keys.chachaNonce, pad(plaintext))
        val mac = hmacAad(keys.hmacKey, ciphertext, nonce)
        return EncryptedInfo(ciphertext, nonce, mac)
    }

    /** The plain text of a payload, or null when it cannot be decrypted. */
    fun decrypt(payload: String?, privateKey: String?, pubKey: String?): String? =
        decryptByteArray(payload, privateKey, pubKey)?.let { String(it, Charsets.UTF_8) }

    fun decryptByteArray(payload: String?, privateKey: String?, pubKey: String?): ByteArray? {
        // Null or empty inputs return null rather than throwing, and any later exception is logged
        // and also turned into null.
        if (payload.isNullOrEmpty() || privateKey.isNullOrEmpty() || pubKey.isNullOrEmpty()) return null
        return try {
            val info = EncryptedInfo.decodePayload(payload) ?: return null
            decrypt(info, getConversationKey(privateKey, pubKey))
        } catch (e: Exception) {
            L.e(e)
            null
        }
    }

    fun decrypt(info: EncryptedInfo, conversationKey: ByteArray): ByteArray? {
        val keys = messageKeys(conversationKey, info.nonce)
        val calculatedMac = hmacAad(keys.hmacKey, info.ciphertext, info.nonce)
        // On a mismatch, null is returned before any decryption is done.
        if (!MessageDigest.isEqual(calculatedMac, info.mac)) return null
        return unpad(chacha20(keys.chachaKey, keys.chachaNonce, info.ciphertext))
    }

    private class MessageKeys(val chachaKey: ByteArray, val chachaNonce: ByteArray, val hmacKey: ByteArray)

    private fun messageKeys(conversationKey: ByteArray, nonce: ByteArray): MessageKeys {
        /**
         * The 76 bytes split into a 32-byte ChaCha20 key, a 12-byte nonce and a 32-byte HMAC key.
         */
        val keys = hkdf.expand(conversationKey, nonce, 76)
        return MessageKeys(keys.copyOfRange(0, 32), keys.copyOfRange(32, 44), keys.copyOfRange(44, 76))
    }

    private fun chacha20(key: ByteArray, nonce: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("ChaCha20")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "ChaCha20"), IvParameterSpec(nonce))
        return cipher.doFinal(data)
    }

    private fun hmacAad(key: ByteArray, message: ByteArray, aad: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        // The nonce is fed in first, so the MAC covers the nonce followed by the ciphertext.
        mac.update(aad)
        return mac.doFinal(message)
    }

    fun calcPaddedLen(unpaddedLen: Int): Int {
        // Lengths up to 32 pad to 32. Above that, the chunk is 32 while the next power of two is
        // at most 256, and one eighth of that power otherwise. For example, 300 gives a next power
        // of 512 and a chunk of 64, so it pads to 320.
        if (unpaddedLen <= 32) return 32
        val nextPower = 1 shl (32 - Integer.numberOfLeadingZeros(unpaddedLen - 1))
        val chunk = if (nextPower <= 256) 32 else nextPower / 8
        return chunk * ((unpaddedLen - 1) / chunk + 1)
    }

    private fun pad(plaintext: ByteArray): ByteArray {
        val len = plaintext.size
        // A length of 0 or more than 65535 bytes throws, since the two-byte length prefix cannot
        // hold more.
        require(len in MIN_PLAINTEXT_SIZE..MAX_PLAINTEXT_SIZE) { "invalid plaintext length $len" }
        val out = ByteArray(2 + calcPaddedLen(len))
        // The length is written big-endian; for example, 5 bytes gives 00 05, then the text, then
        // zeros up to 34 bytes in total.
        out[0] = (len ushr 8).toByte()
        out[1] = len.toByte()
        System.arraycopy(plaintext, 0, out, 2, len)
        return out
    }

    private fun unpad(padded: ByteArray): ByteArray? {
        if (padded.size < 2) return null
        val len = ((padded[0].toInt() and 0xff) shl 8) or (padded[1].toInt() and 0xff)
        // Rejects a zero length, a length beyond the buffer, or a buffer whose size does not fit
        // the padding rule for that length.
        if (len < MIN_PLAINTEXT_SIZE || len > padded.size - 2 || padded.size != 2 + calcPaddedLen(len)) return null
        return padded.copyOfRange(2, 2 + len)
    }
}
