/*
 * Suspend handler that only logs the given DBException; it neither rethrows nor retries.
 */
package com.belvivia.moss.home.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

suspend fun handleUnreadError(error: DBException) {
	L.e(error)
}
