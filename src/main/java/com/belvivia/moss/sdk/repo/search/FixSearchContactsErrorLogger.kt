package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.util.L

/**
 * Logs the error caught while fixing the search contacts.
 */
private class FixSearchContactsErrorLogger {
    var cause: Throwable? = null

    fun log() {
        cause.let { L.d(it) }
    }
}
