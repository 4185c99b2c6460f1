/*
 * Passes each API HTTP error to L.e and does nothing else; the class is open, so subclasses may
 * override invoke.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

open class GroupInfoErrorAction {
    open suspend operator fun invoke(error: ApiHttpException) {
        L.e(error)
    }
}
