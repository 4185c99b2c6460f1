/*
 * Passes each DBException to L.d; fits any suspend (DBException) -> Unit handler slot.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

private class DbErrorLogger : suspend (DBException) -> Unit {
    override suspend fun invoke(it: DBException) {
        L.d(it)
    }
}
