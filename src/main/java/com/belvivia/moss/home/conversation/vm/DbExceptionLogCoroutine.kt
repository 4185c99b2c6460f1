/*
 * Hands each database exception to L.e and emits nothing on any view model flow.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

internal class DbExceptionLogCoroutine {

    suspend operator fun invoke(value: DBException) {
        L.e(value)
    }
}
