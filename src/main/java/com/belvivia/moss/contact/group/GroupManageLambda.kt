/*
 * Dispatches one callback by kind. Kinds 0 and 1 need a View argument and kind 2 takes a nullable
 * Intent, so a wrong argument type throws on the cast. Kinds 3 and 4 ignore the argument and hide
 * loading. Any other kind triggers back navigation.
 */
package com.belvivia.moss.contact.group

import android.content.Intent
import android.view.View

class GroupManageLambda(
    val activity: GroupManageActivity,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> GroupManageActivity.openTransferSelect(activity, p1 as View)
            1 -> GroupManageActivity.openGroupAdmins(activity, p1 as View)
            2 -> GroupManageActivity.onTransferSelected(activity, p1 as Intent?)
            3 -> activity.hideLoading()
            4 -> activity.hideLoading()
            else -> activity.onBackPressed()
        }
    }
}
