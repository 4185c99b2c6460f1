/*
 * Handles an HTTP failure of a show-name update. It passes the exception to L.e, then calls the
 * view model's failure handler for the stored pubkey.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

internal class UpdateShowNameApiErrorContinuation(
    private val viewModel: ContactListVM,
    private val pubkey: String
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(error: ApiHttpException) {
        invokeSuspend(error)
    }

    suspend fun invokeSuspend(error: ApiHttpException) {
        L.e(error)
        viewModel.handleUpdateFailure(pubkey)
    }
}
