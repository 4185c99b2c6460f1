/*
 * Returns the empty-assets row layout for any model and position; both arguments are ignored.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 空状态
 */
class AssetsEmptyItemBinder(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_assets_empty
}
