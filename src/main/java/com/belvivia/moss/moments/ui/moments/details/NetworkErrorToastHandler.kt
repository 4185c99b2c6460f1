/*
 * A suspend function object that shows the generic network-error toast for any ApiHttpException,
 * ignoring its details.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R

internal class NetworkErrorToastHandler : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(exception: ApiHttpException) {
        Toaster.show(R.string.toast_network_error)
    }
}
