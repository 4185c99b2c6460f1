/*
 * Maps any model and position to the delete account alert info row layout, ignoring both
 * arguments.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 删除账号提示信息
 */
class DeleteAccountAlertInfoItemLayout(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
	override fun invoke(p1: Any, p2: Int): Int {
		return R.layout.recycler_item_delete_account_alert_info
	}
}
