/*
 * Turns a database exception into a fresh DBError.DbError and hands it to onResult.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException

private suspend fun deleteConversationsErrorCoroutine(
    ex: DBException,
    onResult: suspend (DBError.DbError) -> Unit
) {
    onResult(DBError.DbError())
}
