/*
 * Logs a DBException through L.e; RelationshipCollector uses it as its database error handler.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

suspend fun DbErrorLogger(error: DBException) {
    L.e(error)
}
