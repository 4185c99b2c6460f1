/*
 * Handles button clicks in the resend dialog. Mode 0 only dismisses the dialog. Any other mode
 * checks the message type first. A media message whose plaintext is a local reference is uploaded
 * again behind a non-cancellable loading dialog, and the upload callbacks take over from there.
 * Every other message is resent directly, and the dialog is dismissed with state loss allowed.
 */
package com.belvivia.moss.home.conversation

import android.net.Uri
import android.view.View
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import app.decor.LoadingDialog
import java.io.File

/**
 * [ResendDialogFragment] のボタン用リスナー。
 * mode=0: dismiss のみ
 * mode=1: ローカルのメディアファイルは再アップロード、それ以外は再送して閉じる
 */
class DialogClickListener(val dialog: ResendDialogFragment, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                // The conversation's `type` is passed through even when the conversation is null.
                when (MessageType.Companion.valueOf(dialog.conversation?.type)) {
                    MessageType.FILE, MessageType.IMAGE,
                    MessageType.VIDEO, MessageType.VOICE -> {
                        val url = dialog.conversation?.plaintext
                        // A null value, or any reference starting with "http" (which includes
                        // https), is treated as already uploaded and goes to a plain resend.
                        if (url != null && !url.startsWith("http")) {
                            val uri: Uri
                            val fileName: String
                            if (url.startsWith("content://")) {
                                uri = Uri.parse(url)
                                fileName = FileUtils.getDisplayName(uri) ?: ""
                            } else {
                                val tempFile = File(url)
                                fileName = tempFile.getName()
                                uri = FileUtils.getFileUri(tempFile)!!
                            }
                            // The loading dialog is created once and reused on later clicks; with
                            // no attached activity it stays null, and the `?.` calls below do
                            // nothing.
                            if (dialog.loadingDialog == null) {
                                dialog.activity?.let { dialog.loadingDialog = LoadingDialog(it) }
                            }
                            dialog.loadingDialog?.setCanceledOnTouchOutside(false)
                            dialog.loadingDialog?.setCancelable(false)
                            dialog.loadingDialog?.show()
                            // The resend dialog is not dismissed on this path.
                            ConversationUtils.uploadFile(
                                dialog.activity, fileName, uri,
                                ConversationCallback(dialog, 3),
                                androidx.compose.runtime.CallbackDispatcher(23, dialog, url),
                            )
                        } else {
                            dialog.resendMessage(null)
                            // Dismissing can throw if the fragment is no longer attached; the
                            // exception is logged and swallowed.
                            try { dialog.dismissAllowingStateLoss() } catch (e: Exception) { L.e(e) }
                        }
                    }
                    else -> {
                        dialog.resendMessage(null)
                        try { dialog.dismissAllowingStateLoss() } catch (e: Exception) { L.e(e) }
                    }
                }
            }
        }
    }
}
