/*
 * Encodes and decodes Bech32 text. Encoding regroups bytes into 5-bit values, appends a six-value
 * checksum computed by polymod over the expanded prefix and the data, and maps each value through
 * CHARSET after the prefix and '1'. Decoding reverses these steps, checking case, characters and
 * checksum before regrouping the values back into bytes.
 */
package com.belvivia.moss.sdk.nostr.data.utils

import java.io.ByteArrayOutputStream

/** Bech32 (BIP-173) text encoding used by NIP-19 keys and ids; no length limit, as nostr TLVs are long. */
object Bech32 {
    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    private val GENERATORS = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)

    /**
     * Each value shifts five bits into the checksum state, and the bits shifted out decide which
     * GENERATORS entries are XORed in.
     */
    private fun polymod(values: ByteArray): Int {
        var chk = 1
        for (v in values) {
            val top = chk ushr 25
            chk = ((chk and 0x1ffffff) shl 5) xor (v.toInt() and 0xff)
            for (i in 0 until 5) {
                if ((top ushr i) and 1 == 1) chk = chk xor GENERATORS[i]
            }
        }
        return chk
    }

    private fun expandHrp(hrp: String): ByteArray {
        // For example, the prefix "nevent" (6 characters) gives 13 values: the six high parts, a
        // zero, then the six low 5-bit parts.
        val out = ByteArray(hrp.length * 2 + 1)
        hrp.forEachIndexed { i, c ->
            out[i] = (c.code ushr 5).toByte()
            out[i + hrp.length + 1] = (c.code and 31).toByte()
        }
        return out
    }

    private fun checksum(hrp: String, data: ByteArray): ByteArray {
        // Six zero values reserve room for the checksum. The XOR with 1 makes a valid string's
        // polymod equal 1, which decodeBytes checks.
        val values = expandHrp(hrp) + data + ByteArray(6)
        val mod = polymod(values) xor 1
        return ByteArray(6) { i -> ((mod ushr (5 * (5 - i))) and 31).toByte() }
    }

    private fun convertBits(data: ByteArray, fromBits: Int, toBits: Int, pad: Boolean): ByteArray {
        var acc = 0
        var bits = 0
        val out = ByteArrayOutputStream()
        val maxV = (1 shl toBits) - 1
        for (b in data) {
            val value = b.toInt() and ((1 shl fromBits) - 1)
            acc = (acc shl fromBits) or value
            bits += fromBits
            while (bits >= toBits) {
                bits -= toBits
                out.write((acc ushr bits) and maxV)
            }
        }
        // For example, 32 bytes are 256 bits: that makes 51 full groups plus one leftover bit,
        // which is padded with zeros into a 52nd value.
        if (pad) {
            if (bits > 0) out.write((acc shl (toBits - bits)) and maxV)
        } else {
            // When decoding, leftover bits must be fewer than one source group and all zero, or
            // the input throws.
            require(bits < fromBits && ((acc shl (toBits - bits)) and maxV) == 0) { "invalid padding" }
        }
        return out.toByteArray()
    }

    /** Encodes 8-bit data under the human-readable part [hrp]. */
    fun encode(hrp: String, data: ByteArray): String {
        val five = convertBits(data, 8, 5, true)
        val all = five + checksum(hrp, five)
        val sb = StringBuilder(hrp).append('1')
        all.forEach { sb.append(CHARSET[it.toInt()]) }
        return sb.toString()
    }

    /** Decodes a bech32 text to its human-readable part and 8-bit data; a bad checksum throws. */
    fun decodeBytes(text: String): Pair<String, ByteArray> {
        val lower = text.lowercase()
        require(lower == text || text.uppercase() == text) { "mixed case" }
        val pos = lower.lastIndexOf('1')
        // The prefix needs at least one character, and the part after '1' needs at least six,
        // which are the checksum.
        require(pos >= 1 && pos + 7 <= lower.length) { "invalid bech32" }
        val hrp = lower.substring(0, pos)
        val data = ByteArray(lower.length - pos - 1) { i ->
            val v = CHARSET.indexOf(lower[pos + 1 + i])
            require(v >= 0) { "invalid character" }
            v.toByte()
        }
        require(polymod(expandHrp(hrp) + data) == 1) { "invalid checksum" }
        return hrp to convertBits(data.copyOfRange(0, data.size - 6), 5, 8, false)
    }
}
