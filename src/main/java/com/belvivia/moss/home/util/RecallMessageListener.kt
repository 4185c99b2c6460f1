/*
 * Handles the recall menu item for one message. If the message is recent enough by server time, it
 * shows a confirmation dialog and recalls the message through the fragment once the user confirms.
 * Otherwise it shows a timeout toast.
 */
package com.belvivia.moss.home.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.popup.TextPopupMenu
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.conversation.MessageDeleteDialog
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import orzs.faawt.ckj_20260322175801.R

/**
 * The fragment may be null; a confirmed dialog then recalls nothing.
 */
class RecallMessageListener(
    private val item: ConversationItemDto,
    private val activity: AppCompatActivity,
    private val fragment: ConversationFragment?,
) : TextPopupMenu.ItemSelectListener {
	override fun onItemSelected(menuId: Int) {
		val now = MossSdk.serverTime
		// A missing createdAt counts as now, so the age is 0 and the recall dialog is offered.
		val createdAt = item.createdAt ?: now

		// The age uses the server clock. For example, createdAt 1000 and now 1100 give 100, which
		// is under 120, so the dialog opens; now 1130 gives 130, so the toast shows instead.
		if (now - createdAt < 120) {
			// Without an id there is nothing to recall, so the listener stops without showing
			// anything.
			val id = item.id ?: return
			MessageDeleteDialog().apply {
				arguments = Bundle().apply {
					putInt("hintContentRes", R.string.chat_single_content_recall_popup_desc)
				}
				show(this@RecallMessageListener.activity.supportFragmentManager, "MessageDeleteDialogFragment")
			}
			// The listener lives with the activity and runs once the dialog posts
			// "message_delete_key"; only a confirmed result ("isConfirm") recalls the message.
			activity.supportFragmentManager.setFragmentResultListener(
				"message_delete_key",
				activity
			) { _, result ->
				if (result.getBoolean("isConfirm")) fragment?.recallMessage(id)
			}
		} else {
			com.hjq.toast.Toaster.show(R.string.chat_single_content_recall_timeout_inform)
		}
	}

}
