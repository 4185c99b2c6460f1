package com.belvivia.moss.sdk.nostr.data.utils

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Hkdf(
    val algorithm: String = "HmacSHA256",
    val hashLen: Int = 32
) {

    /**
     * The pseudorandom key (key) is used to calculate hash message authentication codes (HMACs).
     *
     * Do not use this function on non-uniform input, such as a passphrase, use extract first.
     *
     * outputLength: length of output keying material in octets
     */
    fun expand(key: ByteArray, nonce: ByteArray, outputLength: Int): ByteArray {
        // Key and nonce must each be hashLen bytes, so an extract output fits as the key.
        check(key.size == hashLen)
        check(nonce.size == hashLen)
        // Ceiling division: outputLength 42 with hashLen 32 gives 2 blocks, 64 bytes buffered, 42
        // returned.
        val iterations =
            if (outputLength % hashLen == 0) outputLength / hashLen else (outputLength / hashLen) + 1
        var mac: ByteArray = byteArrayOf()
        // multiplyExact throws on overflow instead of allocating a wrong size.
        val resultBuffer = ByteBuffer.allocate(Math.multiplyExact(iterations, hashLen))

        val mac2 = Mac.getInstance(algorithm).apply {
            init(SecretKeySpec(key, algorithm))
        }

        for (i in 1..iterations) {
            mac2.reset()
            // Each block is HMAC(previous block, nonce, one-byte counter from 1); the first
            // round's previous block is empty.
            mac = mac2.doFinal(
                ByteBuffer.allocate(mac.size + nonce.size + 1)
                    .apply {
                        put(mac)
                        put(nonce)
                        put(i.toByte())
                    }.array()
            )
            resultBuffer.put(mac)
        }

        return ByteArray(outputLength).also {
            // The writes left the position at the end; rewind so reading starts at the first
            // block.
            resultBuffer.rewind()
            resultBuffer.get(it, 0, outputLength)
        }
    }

    /**
     *  Use this function on an uncertain input
     *
     *  key: the input keying material
     *
     *  salt: non secret random value
     */
    fun extract(key: ByteArray, salt: ByteArray): ByteArray {
        val mac = Mac.getInstance(algorithm)
        // The salt is the HMAC key and the input material is the message, so the output is hashLen
        // bytes.
        mac.init(SecretKeySpec(salt, algorithm))
        return mac.doFinal(key)
    }

}
