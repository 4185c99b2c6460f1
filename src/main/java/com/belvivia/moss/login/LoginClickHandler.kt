/*
 * Handles clicks on the login screen: action 0 goes back, and any other value pastes the trimmed
 * text of the clipboard's first item into the private-key field.
 */
package com.belvivia.moss.login

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.belvivia.moss.base.util.ClipboardUtils
import com.belvivia.moss.sdk.MossSdk

class LoginClickHandler(private val activity: LoginActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            else -> {
                var clipboardText: CharSequence? = null
                val clipboard = MossSdk.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val primaryClip = clipboard.primaryClip
                // A null clip shows the permission dialog and leaves the field as it is, and an
                // empty clip does the same without a dialog.
                if (primaryClip == null) {
                    ClipboardUtils.showClipboardPermissionDialog()
                } else if (primaryClip.itemCount > 0) {
                    val clipboardItem = primaryClip.getItemAt(0)
                    clipboardText = clipboardItem.text
                }
                // Blank or missing text never overwrites what the user already typed.
                if (clipboardText?.isNotBlank() == true) {
                    activity.binding.etLoginPrivateKey.setText(clipboardText.trim())
                }
            }
        }
    }
}
