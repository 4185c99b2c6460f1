package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.hjq.toast.p_2
import orzs.faawt.ckj_20260322175801.R

/**
 * Handles an ApiHttpException by showing the general network-error toast; the exception's details
 * are not used.
 */
internal class NetworkErrorToastHandler : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        p_2.b(R.string.toast_network_error)
    }
}
