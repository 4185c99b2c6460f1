/*
 * Handler for the DBException raised while loading search data; it passes each error to L.d.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L

fun loadErrorHandler(error: DBException) {
    L.d(error)
}
