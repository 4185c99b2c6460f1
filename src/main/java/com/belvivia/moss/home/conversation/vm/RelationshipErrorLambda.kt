/*
 * Logs a database error from the relationship flow; nothing else happens.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

class RelationshipErrorLambda {
    suspend operator fun invoke(dbException: DBException) {
        L.e(dbException)
    }
}
