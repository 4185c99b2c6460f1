package com.belvivia.moss.sdk.util

object UrlUtils {
    fun removeTrailingSlashes(url: String): String = url.trimEnd('/')

    fun isWebsocketUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val lower = url.trim().lowercase()
        return (lower.startsWith("wss://") && lower.length > 6) || (lower.startsWith("ws://") && lower.length > 5)
    }
}
