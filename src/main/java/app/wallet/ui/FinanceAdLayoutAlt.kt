/*
 * Layout chooser that returns the finance ad row layout whatever model or position it gets.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class FinanceAdLayoutAlt(i: Int) : Lambda<Int>(i), (Any, Int) -> Int {
    override operator fun invoke(receiver: Any, position: Int): Int {
        return R.layout.recycler_item_fiance_ad
    }
}
