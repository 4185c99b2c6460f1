/*
 * Holds stateless static helpers that build strings and combine hash codes, so callers can share
 * one call for a common append, concatenate or hash step. Each helper is independent: the
 * StringBuilder ones write into the builder they are given, and the hash ones take the running
 * hash and multiplier from the caller, who chains calls to fold many fields. Null strings and
 * objects are written as "null", following StringBuilder and Kotlin string templates. Int
 * arithmetic in the hash helpers wraps on overflow and never throws.
 */
package androidx.camera.video

import java.util.UUID
import kotlin.reflect.KMutableProperty1

abstract class StringBuildHelpers {
    companion object {
        @JvmStatic
        fun C(sb: StringBuilder, width: Int, string1: String?, height: Int, string2: String?) {
            // Appends in the order width, string1, height, string2, so width=640, string1="x",
            // height=480, string2="p" writes "640x480p".
            sb.append(width)
            sb.append(string1)
            sb.append(height)
            sb.append(string2)
        }

        @JvmStatic
        fun D(
            sb: StringBuilder,
            string1: String?,
            string2: String?,
            string3: String?,
            string4: String?
        ) {
            sb.append(string1)
            sb.append(string2)
            sb.append(string3)
            sb.append(string4)
        }

        @JvmStatic
        fun a(
            minX: Float,
            repeatX: Float,
            canvasWidth: Float,
            canvasHeight: Float
        ): Float {
            // Example: minX=2, repeatX=3, canvasWidth=10, canvasHeight=2 gives (10 - 6) / 2 = 2; a
            // zero canvasHeight yields Infinity or NaN instead of throwing.
            return (canvasWidth - minX * repeatX) / canvasHeight
        }

        @JvmStatic
        fun b(value: Float, hash: Int, prime: Int): Int {
            // One fold step: with hash=1 and prime=31 the float's bit-pattern hash is added before
            // multiplying, and overflow wraps.
            return (hash + value.hashCode()) * prime
        }

        @JvmStatic
        fun c(hash: Int, prime: Int, value: Long): Int {
            // Long.hashCode mixes the high and low 32 bits, so value=5, hash=1, prime=31 gives (1
            // + 5) * 31 = 186.
            return (hash + value.hashCode()) * prime
        }

        @JvmStatic
        fun d(hash: Int, prime: Int, string: String): Int {
            return (hash + string.hashCode()) * prime
        }

        @JvmStatic
        fun f(list: List<*>, hash: Int, prime: Int): Int {
            // The list's hashCode depends on its elements in order, so equal lists fold to the
            // same result.
            return (hash + list.hashCode()) * prime
        }

        @JvmStatic
        fun g(separator: Char, left: String?, right: String?): String {
            return left + separator + right
        }

        @JvmStatic
        fun h(value: Long, prefix: String): String {
            return prefix + value
        }

        @JvmStatic
        fun i(value: Any?, prefix: String): String {
            return prefix + value
        }

        @JvmStatic
        fun j(description: String?): String {
            // Returns a new random UUID string on every call, so two calls never give the same
            // value in practice.
            return UUID.randomUUID().toString()
        }

        @JvmStatic
        fun k(prefix: String, first: Int, second: Int, separator: String?): String {
            return prefix + first + separator + second
        }

        @JvmStatic
        fun l(text: String, description: String?, count: Int, offset: Int, start: Int): String {
            // Throws StringIndexOutOfBoundsException unless 0 <= start <= offset + count <=
            // text.length; e.g. start=1, offset=2, count=3 returns text[1..4].
            return text.substring(start, offset + count)
        }

        @JvmStatic
        fun m(
            sb: StringBuilder,
            value: Float,
            suffix: Char
        ): String {
            // The builder keeps what it already holds, so reusing one builder across calls builds
            // up text rather than replacing it.
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun n(
            sb: StringBuilder,
            value: Long,
            suffix: Char
        ): String {
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun o(
            sb: StringBuilder,
            value: Any?,
            suffix: Char
        ): String {
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun p(
            sb: StringBuilder,
            list: List<*>?,
            suffix: Char
        ): String {
            sb.append(list)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun q(value: Long, prefix: String, suffix: String?): StringBuilder {
            // The builder starts with prefix, so value=7, prefix="id=", suffix=";" gives "id=7;".
            val stringBuilder = StringBuilder(prefix)
            stringBuilder.append(value)
            stringBuilder.append(suffix)
            return stringBuilder
        }

        @JvmStatic
        fun r(string: String?): StringBuilder {
            val stringBuilder = StringBuilder()
            stringBuilder.append(string)
            return stringBuilder
        }

        @JvmStatic
        fun s(
            prefix: String,
            string1: String?,
            number: Int,
            string2: String?,
            string3: String?
        ): StringBuilder {
            val stringBuilder = StringBuilder(prefix)
            // number is written after string2, not where it sits in the parameter list: prefix
            // "a", "b", 3, "c", "d" gives "abc3d".
            stringBuilder.append(string1)
            stringBuilder.append(string2)
            stringBuilder.append(number)
            stringBuilder.append(string3)
            return stringBuilder
        }

        @JvmStatic
        fun v(
            owner: Class<*>,
            name: String?,
            signature: String?,
            flags: Int,
            factory: kotlin.jvm.internal.ReflectionFactory
        ): KMutableProperty1<*, *> {
            // Wraps owner, name, signature and flags in a mutable property reference and returns
            // whatever the factory makes of it.
            return factory.mutableProperty1(kotlin.jvm.internal.MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun z(firstValue: Int, map: HashMap<String?, Int>, firstKey: String?, secondValue: Int, secondKey: String?) {
            // If firstKey equals secondKey, the second put replaces the first, so the map holds
            // secondValue; null keys are allowed by HashMap.
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }
    }
}
