package com.belvivia.moss.sdk.nostr.model

import com.belvivia.moss.sdk.util.UrlUtils

fun List<String>.getNip10Marker(): String? = getOrNull(3)

/**
 * Index 2 is the relay hint; trailing slashes are stripped, null if absent.
 */
fun List<String>.getNip10RelayHint(): String? =
    getOrNull(2)?.let { UrlUtils.removeTrailingSlashes(it) }
