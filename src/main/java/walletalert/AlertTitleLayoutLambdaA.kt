package walletalert

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

/** Layout of a title row of the delete-wallet-account alert list. */
class AlertTitleLayoutLambdaA(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_item_delete_account_alert_title
}
