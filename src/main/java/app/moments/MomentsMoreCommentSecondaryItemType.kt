package app.moments

import androidx.databinding.l_2
import kotlin.Function2 as SuspendFunction2
import kotlin.jvm.internal.Lambda as o0_2
import orzs.faawt.ckj_20260322175801.R

/**
 * Uses the same "more comment" layout as MomentsMoreCommentItemType, so both resolve to one row
 * type.
 */
class MomentsMoreCommentSecondaryItemType(arity: Int) : o0_2<Int>(arity), SuspendFunction2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return l_2.g(position, model, "\$this\$null", R.layout.recycler_item_moments_more_comment)
    }
}
