/*
 * Percent-encodes and decodes URL components with okio Buffers. Both directions first scan the
 * input and return a plain substring when nothing needs changing. They allocate a buffer only from
 * the first character that does. Encoding writes each escaped code point as its UTF-8 bytes, each
 * byte as %XX. Decoding turns valid %XX triplets back into raw bytes and, optionally, '+' into a
 * space, then reads the buffer as UTF-8.
 */
package app.url.encoding

import okhttp3.internal.parseHexDigit
import okio.Buffer

/**
 * Uppercase digits, so encoded bytes come out as, for example, %2F rather than %2f.
 */
@JvmField
val HEX_DIGITS = charArrayOf(
  '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
)

internal fun percentEncode(
  input: String,
  alwaysEncodeChars: String,
  startIndex: Int = 0,
  endIndex: Int = input.length,
  strict: Boolean = false,
  repeat: Boolean = false,
  plusIsSpace: Boolean = false,
  unicodeAllowed: Boolean = false
): String = percentEncodeImpl(input, startIndex, endIndex, alwaysEncodeChars, strict, repeat, plusIsSpace, unicodeAllowed)

fun percentEncodeImpl(
  input: String,
  pos: Int,
  limit: Int,
  encodeSet: String,
  strict: Boolean,
  repeat: Boolean,
  plusIsSpace: Boolean,
  unicodeAllowed: Boolean,
): String {
  var codePoint: Int
  var i = pos
  while (i < limit) {
    codePoint = input.codePointAt(i)
    // This test matches the inner loop's, so the slow path is entered only when some character
    // will change. A '%' is always encoded when not strict. When strict, it is encoded only with
    // repeat and when it does not start a valid triplet. In strict mode, tab, newline, form feed
    // and carriage return reach the slow path through the below-0x20 test, and there they are
    // dropped from the output.
    if (codePoint < 0x20
      || codePoint == 0x7f
      || codePoint >= 0x80 && !unicodeAllowed
      || encodeSet.contains(codePoint.toChar())
      || codePoint == '%'.code && (!strict || repeat && !isEncodedTripletAt(i, limit, input))
      || codePoint == '+'.code && plusIsSpace
    ) {
      // Slow path: the character at i requires encoding!
      val out = Buffer()
      // Copies the unchanged prefix from pos up to i as-is.
      out.writeUtf8(input, pos, i)
      var encodedCharBuffer: Buffer? = null // Lazily allocated.
      var j = i
      while (j < limit) {
        val codePoint1 = input.codePointAt(j)
        if (!strict || codePoint1 != '\t'.code && codePoint1 != '\n'.code && codePoint1 != '\u000c'.code && codePoint1 != '\r'.code) {
          if (codePoint1 == ' '.code && encodeSet === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~"
          ) {
            out.writeUtf8("+")
          } else if (codePoint1 == '+'.code && plusIsSpace) {
            // With plusIsSpace, a literal '+' stays '+' in strict mode and becomes %2B otherwise.
            out.writeUtf8(if (strict) "+" else "%2B")
          } else if (codePoint1 < 0x20
            || codePoint1 == 0x7f
            || codePoint1 >= 0x80 && !unicodeAllowed
            || encodeSet.contains(codePoint1.toChar())
            || codePoint1 == '%'.code && (!strict || repeat && !isEncodedTripletAt(j, limit, input))
          ) {
            // Percent encode this character.
            if (encodedCharBuffer == null) {
              encodedCharBuffer = Buffer()
            }
            // For example, U+00E9 writes the bytes C3 A9, which become %C3%A9.
            encodedCharBuffer.writeUtf8CodePoint(codePoint1)
            while (!encodedCharBuffer.exhausted()) {
              val b = encodedCharBuffer.readByte().toInt()
              out.writeByte('%'.code)
              // readByte is signed, so the mask is needed. Byte 0xC3 reads as -61, and -61 shr 4
              // is -4; and 0xf gives 12, which is 'C'.
              out.writeByte(HEX_DIGITS[b shr 4 and 0xf].code)
              out.writeByte(HEX_DIGITS[b and 0xf].code)
            }
          } else {
            // This character doesn't need encoding. Just copy it over.
            out.writeUtf8CodePoint(codePoint1)
          }
        }
        // Advances two chars past a surrogate pair, so a supplementary code point is handled once.
        j += Character.charCount(codePoint1)
      }
      return out.readUtf8()
    }
    i += Character.charCount(codePoint)
  }

  // Fast path: no characters in [pos..limit) required encoding.
  return input.substring(pos, limit)
}

fun isEncodedTripletAt(i: Int, limit: Int, input: String): Boolean {
  // True only when a '%' at i is followed by two hex digits that both lie before limit; "%2f"
  // qualifies, "%2g" does not.
  return i + 2 < limit && input[i] == '%' && input[i + 1].parseHexDigit() != -1 && input[i + 2].parseHexDigit() != -1
}

/**
 * Any '%' enters the slow path, even one that does not start a valid triplet; the helper copies
 * such a '%' through unchanged.
 */
internal fun percentDecode(encoded: String, pos: Int = 0, limit: Int = encoded.length, plusIsSpace: Boolean = false): String {
  for (i in pos until limit) {
    val c = encoded[i]
    if (c != '%' && (c != '+' || !plusIsSpace)) {
      continue
    }

    // Slow path: the character at i requires decoding!
    val out = Buffer()
    out.writeUtf8(encoded, pos, i)
    percentDecode(out, encoded, i, limit, plusIsSpace)
    return out.readUtf8()
  }

  // Fast path: no characters in [pos..limit) required decoding.
  return encoded.substring(pos, limit)
}

private fun percentDecode(out: Buffer, encoded: String, pos: Int, limit: Int, plusIsSpace: Boolean) {
  var i = pos
  while (i < limit) {
    val codePoint = encoded.codePointAt(i)
    // Escapes that are malformed or cut short, such as "%zz" or a trailing "%4", fall through and
    // are copied literally.
    if (codePoint == '%'.code && i + 2 < limit) {
      val d1 = encoded[i + 1].parseHexDigit()
      val d2 = encoded[i + 2].parseHexDigit()
      if (d1 != -1 && d2 != -1) {
        // Raw bytes are collected, so a multi-byte sequence such as %C3%A9 becomes one character
        // when the buffer is read as UTF-8.
        out.writeByte((d1 shl 4) + d2)
        i += Character.charCount(codePoint) + 2
        continue
      }
    } else if (codePoint == '+'.code && plusIsSpace) {
      out.writeByte(' '.code)
      i++
      continue
    }
    out.writeUtf8CodePoint(codePoint)
    i += Character.charCount(codePoint)
  }
}
