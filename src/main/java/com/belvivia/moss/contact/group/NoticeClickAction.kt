/*
 * Click handler for the notice screen, chosen by action: 0 and 3 go back, 1 confirms saving the
 * notice, 2 switches to edit mode, and any other value posts a NoticeTask that goes back on the UI
 * thread.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle

class NoticeClickAction(
    val activity: GroupNoticeActivity,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // 弹出公告确认框，并监听其返回结果
                val content = activity.binding.editNotice.text.toString().trim()
                val isEmpty = content.isEmpty()
                val fragment = GroupNoticeAlertFragment()
                fragment.arguments = Bundle().apply {
                    // For example, text of only spaces trims to empty and passes true.
                    putBoolean("isEmpty", isEmpty)
                }
                fragment.show(activity.supportFragmentManager, "GroupNoticeAlertFragment")
                // Any result under request_notice_key triggers the save whatever its bundle holds;
                // a later click replaces this listener for the same key, and it is bound to the
                // activity's lifecycle.
                activity.supportFragmentManager.setFragmentResultListener(
                    "request_notice_key",
                    activity,
                ) { _, _ ->
                    activity.handleSaveNotice(content)
                }
            }
            2 -> {
                GroupNoticeActivity.switchToEdit(activity)
            }
            3 -> {
                activity.onBackPressed()
            }
            else -> {
                activity.runOnUiThread(NoticeTask(activity, 1))
            }
        }
    }
}
