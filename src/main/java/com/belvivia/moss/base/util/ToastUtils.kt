package com.belvivia.moss.base.util

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.n_2
import com.hjq.toast.p_2
import orzs.faawt.ckj_20260322175801.R
import style.LayoutToastStyle

object ToastUtils {
    fun showSaveDoneToast() {
        p_2.c(n_2().also {
                toast ->
            toast.a = getStr(
                R.string.universal_save_button
            )
            toast.c =
                LayoutToastStyle( R.layout.layout_toast_done)
        })
    }

    /**
     * strRes is a string resource id that fills the shared "done" toast layout.
     */
    fun showDoneToast(strRes: Int) {
        p_2.c(n_2().also {
                toast ->
            toast.a = getStr(strRes)
            toast.c =
                LayoutToastStyle( R.layout.layout_toast_done)
        })
    }

    fun showDoneToastByKey(toastKey: String) {
        // An empty key shows nothing.
        if (toastKey.isNotEmpty()) {
            val context = MossSdk.context
            // The key is looked up by name as a string resource; an unknown name gives id 0.
            val strRes = context.resources.getIdentifier(toastKey, "string", context.packageName)
            L.d(getStr(strRes))
            p_2.b( strRes)
        }
    }
}
