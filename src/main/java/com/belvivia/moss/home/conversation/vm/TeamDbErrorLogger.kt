/*
 * A suspend handler for DBException values that forwards each one to L.d.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

private class TeamDbErrorLogger : suspend (DBException) -> Unit {
    override suspend fun invoke(it: DBException) {
        L.d(it)
    }
}
