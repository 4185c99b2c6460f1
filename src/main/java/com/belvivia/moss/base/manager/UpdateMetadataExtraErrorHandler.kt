/*
 * Logs the database error it receives, which may be null, and has no other effect.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

class UpdateMetadataExtraErrorHandler : suspend (DBException?) -> Unit {
    override suspend fun invoke(error: DBException?) {
        L.e(error)
    }

}
