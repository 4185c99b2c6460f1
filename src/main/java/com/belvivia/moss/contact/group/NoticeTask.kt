/*
 * Runnable that acts on an activity by action: 0 focuses the notice input and opens the keyboard,
 * 1 goes back from the notice screen, other values go back from the group info screen. The target
 * must be the activity type its branch casts to.
 */
package com.belvivia.moss.contact.group

import android.content.Context
import android.view.inputmethod.InputMethodManager
import base.BaseActivity2 as BaseActivity

class NoticeTask(
    val target: BaseActivity<*, *>,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val act = target as GroupNoticeActivity
                val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus comes before showSoftInput, which only opens the keyboard for the focused
                // view; SHOW_IMPLICIT marks the request as not made directly by the user.
                act.binding.editNotice.requestFocus()
                imm.showSoftInput(act.binding.editNotice, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val act = target as GroupNoticeActivity
                act.onBackPressed()
            }
            else -> {
                val act = target as GroupInfoActivity
                act.onBackPressed()
            }
        }
    }

}
