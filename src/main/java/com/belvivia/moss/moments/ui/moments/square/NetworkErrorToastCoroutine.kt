/*
 * Hides the activity's loading indicator if it is still reachable, then always shows the
 * network-error toast.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.hjq.toast.Toaster
import java.lang.ref.WeakReference
import orzs.faawt.ckj_20260322175801.R

suspend fun WeakReference<MomentsSquareActivity>.showNetworkError() {
    this.get()?.dismissLoading()
    Toaster.show(R.string.toast_network_error)
}
