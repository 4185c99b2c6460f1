/*
 * Runs one of three actions on an activity, chosen by action: 0 hands the value, as a
 * PageRefreshLayout, to GroupJoinRequestActivity.loadMore; 1 and any other value hide loading on
 * the notice or transfer activity.
 */
package com.belvivia.moss.contact.group

import com.drake.brv.PageRefreshLayout
import com.belvivia.moss.sdk.model.UiError
import base.BaseActivity2 as BaseActivity

class ActivityCallback(
    val target: BaseActivity<*, *>,
    val action: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The target and value must match the types each branch casts to, otherwise a
        // ClassCastException is thrown.
        when (action) {
            0 -> GroupJoinRequestActivity.loadMore(target as GroupJoinRequestActivity, value as PageRefreshLayout)
            1 -> {
                val act = target as GroupNoticeActivity
                val e = value as UiError
                act.hideLoading()
            }
            else -> {
                val act = target as GroupTransferActivity
                val e = value as UiError
                act.hideLoading()
            }
        }
    }
}
