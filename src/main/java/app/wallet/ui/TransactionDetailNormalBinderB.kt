/*
 * Returns the general transaction-detail row layout whatever model and position it receives.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 交易通用类型
 */
class TransactionDetailNormalBinderB(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_transaction_item_detail_normal
}
