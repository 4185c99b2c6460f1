/*
 * Copies text to the system clipboard, then reads the clip back to confirm the write. When the
 * clip is missing or differs, it shows a permission dialog on the top activity instead of
 * reporting success. The dialog result comes back under the fragment result key that
 * AlertDialogResultListener is registered for, so the listener is registered before the dialog is
 * shown.
 */
package com.belvivia.moss.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R

object ClipboardUtils {

    /**
     * 复制内容到剪贴板
     */
    fun copyToClipboard(content: CharSequence, onSuccess: (() -> Unit)?) {
        val context = MossSdk.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("key", content)
        clipboard.setPrimaryClip(clip)
        clipboard.primaryClip?.let { primaryClip ->
            if (primaryClip.itemCount > 0) {
                // A mismatch right after setPrimaryClip is treated as a blocked copy. On a match,
                // onSuccess replaces the default success toast.
                if (primaryClip.getItemAt(0).coerceToText(MossSdk.context) != content) {
                    showClipboardPermissionDialog()
                } else if (onSuccess != null) {
                    onSuccess.invoke()
                } else {
                    Toaster.show(getStr(R.string.toast_copy_success))
                }
            }
        } ?: run {
            // A null primaryClip takes the same dialog path, but only when the top activity is an
            // AppCompatActivity.
            val activity = ActivityStack.getTopActivity()
            if (activity is AppCompatActivity) {
                showClipboardPermissionDialog()
            }
        }
    }

    /**
     * Does nothing unless the top activity is an AppCompatActivity. The result listener is bound
     * to that activity's lifecycle.
     */
    fun showClipboardPermissionDialog() {
        val activity = ActivityStack.getTopActivity()
        // 检查Activity是否为AppCompatActivity类型
        if (activity is AppCompatActivity) {
            // 先注册结果监听器，然后显示对话框
            activity.supportFragmentManager.setFragmentResultListener(
                "alert_dialog_request_key",
                activity as LifecycleOwner,
                AlertDialogResultListener(activity)
            )

            val dialog = AlertDialogFragment.newInstance(
                title = R.string.universal_permission_clipboard_popup_title,
                message = R.string.universal_permission_clipboard_popup_content,
                negativeText = R.string.universal_cancel_button,
                positiveText = R.string.scan_qr_code_camera_of_button
            )
            dialog.show(activity.supportFragmentManager, "AlertDialogFragment")
        }
    }

}
