/*
 * Runs one activity action chosen by callbackType: 0 finishes the activity, 1 and 3 hide loading,
 * 2 passes arg as a View to onSelectDone, and any other value shows a failure toast on the UI
 * thread.
 */
package com.belvivia.moss.contact.select

import com.hjq.toast.Toaster
import android.view.View
import orzs.faawt.ckj_20260322175801.R

class SelectContactCallback(
    val activity: SelectContactActivity,
    val callbackType: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (callbackType) {
            0 -> activity.finish()
            1 -> activity.hideLoading()
            2 -> {
                activity.onSelectDone(arg as View)
            }
            3 -> activity.hideLoading()
            else -> {
                activity.runOnUiThread {
                    Toaster.show(R.string.global_processing_failed_desc)
                }
            }
        }
    }
}
