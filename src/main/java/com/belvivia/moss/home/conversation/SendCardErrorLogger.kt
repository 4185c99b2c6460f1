/*
 * Logs a database exception at debug level when invoked as a function.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

internal class SendCardErrorLogger {
    suspend operator fun invoke(error: DBException) {
        L.d(error)
    }
}
