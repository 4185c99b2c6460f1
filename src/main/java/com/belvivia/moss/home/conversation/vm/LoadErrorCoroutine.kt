/*
 * Only passes the database exception to L.d; nothing is emitted to the UI.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

suspend fun LoadErrorCoroutine(error: DBException) {
    L.d(error)
}
