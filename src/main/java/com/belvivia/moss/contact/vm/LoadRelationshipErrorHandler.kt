/*
 * Handles a DBException by passing it to L.e only; no UI state is emitted for the failure.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

internal class LoadRelationshipErrorHandler : suspend (DBException) -> Unit {
    override suspend fun invoke(p1: DBException) {
        val e = p1
        val error = e
        L.e(error)
    }
}
