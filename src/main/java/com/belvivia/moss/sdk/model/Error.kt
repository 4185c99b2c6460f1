/*
 * Resolves Android string resources to text, preferring the current activity's resources and
 * falling back to the application context; null or zero ids yield an empty string.
 */
package com.belvivia.moss.sdk.model

import com.belvivia.moss.sdk.MossSdk

fun getStr(strRes: Int?) =
    if (strRes == null || strRes == 0) {
        ""
    } else {
        // If the activity lookup throws, the context is tried again; an exception there
        // propagates, unlike the formatted overload, which returns an empty string.
        try {
            MossSdk.currentActivity?.getString(strRes) ?: MossSdk.context.getString(strRes)
        } catch (e: Exception) {
            MossSdk.context.getString(strRes)
        }
    }

/** The string of this resource id, formatted with [formatArgs]. */
fun Int.getStr(vararg formatArgs: Any): String = com.belvivia.moss.sdk.model.getStr(this, *formatArgs)

fun getStr(strRes: Int?, vararg formatArgs: Any) =
    if (strRes == null || strRes == 0) {
        ""
    } else {
        try {
            MossSdk.currentActivity?.getString(strRes, *formatArgs) ?: MossSdk.context.getString(
                strRes,
                *formatArgs
            )
        } catch (e: Exception) {
            try {
                MossSdk.context.getString(strRes, *formatArgs)
            } catch (e: Exception) {
                ""
            }
        }
    }

fun getStringByKey(key: String, placeHolder: String = ""): String {
    // getIdentifier returns 0 when no string named key exists in the app package, so placeHolder
    // is returned instead.
    val id = MossSdk.context.resources.getIdentifier(key, "string", MossSdk.context.packageName)
    return if (id != 0) {
        getStr(id)
    } else {
        placeHolder
    }
}
