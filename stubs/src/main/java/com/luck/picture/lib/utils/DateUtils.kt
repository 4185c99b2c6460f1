// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Names for files the picker writes. */
object DateUtils {
    /** [prefix] followed by the current time, e.g. "CMP_20240101_120000123". */
    @JvmStatic
    fun getCreateFileName(prefix: String): String = prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
}
