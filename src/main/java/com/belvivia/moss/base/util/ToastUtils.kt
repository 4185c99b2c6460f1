/*
 * Shows toasts through Toaster: a fixed or given string resource styled with the done layout, or a
 * resource looked up by name.
 */
package com.belvivia.moss.base.util

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R
import com.hjq.toast.style.CustomToastStyle

object ToastUtils {
    fun showSaveDoneToast() {
        Toaster.show(ToastParams().also {
                toast ->
            toast.text = getStr(
                R.string.universal_save_button
            )
            toast.style =
                CustomToastStyle( R.layout.layout_toast_done)
        })
    }

    fun showDoneToast(strRes: Int) {
        Toaster.show(ToastParams().also {
                toast ->
            toast.text = getStr(strRes)
            toast.style =
                CustomToastStyle( R.layout.layout_toast_done)
        })
    }

    /**
     * Looks the string resource up by name at runtime in the app package. An empty key shows
     * nothing, and the resolved text is logged before the toast appears.
     */
    fun showDoneToastByKey(toastKey: String) {
        if (toastKey.isNotEmpty()) {
            val context = MossSdk.context
            val strRes = context.resources.getIdentifier(toastKey, "string", context.packageName)
            L.d(getStr(strRes))
            Toaster.show( strRes)
        }
    }
}
