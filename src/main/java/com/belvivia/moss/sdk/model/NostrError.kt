/*
 * Error for a deleted account, code 500, with a localized message.
 */
package com.belvivia.moss.sdk.model

import orzs.faawt.ckj_20260322175801.R

object NostrError {
    class DeletedAccountError: UiError(500, getStr(R.string.sign_in_invalid_account_delete))
}
