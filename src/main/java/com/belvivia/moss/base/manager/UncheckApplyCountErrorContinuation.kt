/*
 * Logs a database failure from the unchecked-apply count and does nothing more.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

private fun uncheckApplyCountError(it: DBException) {
    L.e(it)
}
