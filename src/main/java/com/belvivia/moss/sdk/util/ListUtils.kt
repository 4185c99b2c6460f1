package com.belvivia.moss.sdk.util

/**
 * Null, empty, or any blank element all give false.
 */
object ListUtils {
    // True when the list has elements and none of them is blank.
    fun isStringListNotRealEmpty(list: List<String>?) = !list.isNullOrEmpty() && list.all { it.isNotBlank() }
}
