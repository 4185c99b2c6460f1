package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException

class DeleteConversationsErrorHandler2(
    private val onError: suspend (DBError.DBError) -> Unit
) : suspend (DBException) -> Unit {
    override suspend fun invoke(exception: DBException) {
        // The caught exception's details are discarded; every failure maps to a fresh, generic
        // DBError.
        DBError.DBError().let {
            onError.invoke(it)
        }

    }
}
