/*
 * Logs an HTTP API failure through L.e and changes no UI state.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

fun SelectContactVM.LoadErrorCoroutine(e: ApiHttpException) {
    L.e(e)
}
