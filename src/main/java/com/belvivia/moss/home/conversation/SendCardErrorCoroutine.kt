/*
 * Wraps a DBException and passes it to L.d when run.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

internal class SendCardErrorCoroutine(private val error: DBException) {

    fun run() {
        L.d(error)
    }
}
