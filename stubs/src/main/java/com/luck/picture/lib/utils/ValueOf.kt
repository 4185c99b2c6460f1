// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.utils

/** Number conversions that give 0 for anything unreadable. */
object ValueOf {
    /** [value] as an int: numbers are truncated, text is parsed (decimals allowed), else 0. */
    @JvmStatic
    fun toInt(value: Any?): Int {
        if (value == null) return 0
        if (value is Number) return value.toInt()
        val text = value.toString().trim()
        return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: 0
    }
}
