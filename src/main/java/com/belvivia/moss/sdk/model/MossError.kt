/*
 * Singleton SDK errors; the message of InternalError is resolved once, when that object is first
 * initialized.
 */
package com.belvivia.moss.sdk.model

import orzs.faawt.ckj_20260322175801.R

object MossError {
    object PrivateKeyError : UiError(2, "Private key Error")
    object NotFoundActiveUserError : UiError(3, "Not fount active user Error")
    object InternalError : UiError(1, getStr(R.string.toast_network_error))
}
