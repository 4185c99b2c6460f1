/*
 * Turns any DBException into a fresh DBError.DbError and passes that to onError, so none of the
 * exception's details are carried over.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException

class DeleteConversationsErrorHandler(
    private val onError: suspend (DBError.DbError) -> Unit
) : suspend (DBException) -> Unit {
    override suspend fun invoke(exception: DBException) {
        DBError.DbError().let {
            onError.invoke(it)
        }

    }
}
