/*
 * Returns the transaction-detail currency header layout whatever model and position it is given.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 交易详情币种头部
 */
class CurrencyHeaderBinderB(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_transaction_item_detail_currency_header
}
