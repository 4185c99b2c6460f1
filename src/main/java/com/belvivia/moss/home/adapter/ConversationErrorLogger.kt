/*
 * Suspending error callback that only logs the database exception and does not rethrow it.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

internal class ConversationErrorLogger : suspend (DBException) -> Unit {
    override suspend fun invoke(th: DBException) {
        L.e(th)
    }
}
