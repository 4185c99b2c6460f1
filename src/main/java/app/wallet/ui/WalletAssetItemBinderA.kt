/*
 * Returns the wallet asset row layout for any model and position; both arguments are ignored.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 钱包资产项 类型
 */
class WalletAssetItemBinderA(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_wallet_asset
}
