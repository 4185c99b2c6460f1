/*
 * Passes each DBException it receives to L.e; nothing else is done with it.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

class AddSelfErrorHandler : suspend (DBException) -> Unit {
    override suspend fun invoke(reason: DBException) {
        L.e(reason)
    }
}
