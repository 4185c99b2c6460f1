package com.belvivia.moss.sdk.util

private val HEX_CHARS = "0123456789abcdef".toCharArray()

/** Lower-case hex text of the bytes. */
fun toHexString(bytes: ByteArray): String {
    val out = CharArray(bytes.size * 2)
    bytes.forEachIndexed { i, b ->
        val v = b.toInt() and 0xff
        out[i * 2] = HEX_CHARS[v ushr 4]
        out[i * 2 + 1] = HEX_CHARS[v and 0x0f]
    }
    return String(out)
}

@JvmName("toHex")
fun ByteArray.toHexString(): String = toHexString(this)

/** Bytes of a hex text (either case); an odd length or a non-hex character throws. */
fun decodeHex(hex: String): ByteArray {
    require(hex.length % 2 == 0) { "odd hex length" }
    return ByteArray(hex.length / 2) { i ->
        val hi = Character.digit(hex[i * 2], 16)
        val lo = Character.digit(hex[i * 2 + 1], 16)
        require(hi >= 0 && lo >= 0) { "invalid hex" }
        ((hi shl 4) or lo).toByte()
    }
}

fun getCurrentTimeInSeconds(): Long = System.currentTimeMillis() / 1000
