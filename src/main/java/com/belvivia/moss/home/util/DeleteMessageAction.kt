/*
 * Popup menu listener that shows the message delete confirmation dialog with a delete hint string
 * resource as an argument. It then registers, on the activity's fragment manager, a listener for
 * that dialog's result.
 */
package com.belvivia.moss.home.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.home.conversation.MessageDeleteDialog
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import orzs.faawt.ckj_20260322175801.R
import app.popup.TextPopupMenu

class DeleteMessageAction(
    private val activity: AppCompatActivity,
    private val item: ConversationItemDto
) : TextPopupMenu.ItemSelectListener {

    override fun onItemSelected(i: Int) {
        val messageDeleteDialog = MessageDeleteDialog()
        messageDeleteDialog.arguments = Bundle().apply {
            putInt("hintContentRes", R.string.chat_single_content_delete_popup_desc)
        }
        // The dialog is shown first and the result listener is attached right after in this same
        // call. The answer comes back later under the key message_delete_key, bound to the
        // activity's lifecycle.
        messageDeleteDialog.show(this.activity.supportFragmentManager, "MessageDeleteDialogFragment")
        // 监听删除弹窗返回的结果
        this.activity.supportFragmentManager.setFragmentResultListener(
            "message_delete_key",
            this.activity,
            androidx.camera.core.impl.SwitchingCallback(this.item, 9)
        )
    }
}
