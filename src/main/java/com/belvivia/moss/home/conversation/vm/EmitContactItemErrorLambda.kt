/*
 * Handles a database error by logging it; nothing is emitted or rethrown.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

class EmitContactItemErrorLambda {
    suspend operator fun invoke(ex: DBException) {
        L.e(ex)
    }
}
