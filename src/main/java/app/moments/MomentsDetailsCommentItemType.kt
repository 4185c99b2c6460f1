package app.moments

import androidx.databinding.l_2
import kotlin.Function2 as SuspendFunction2
import kotlin.jvm.internal.Lambda as o0_2
import orzs.faawt.ckj_20260322175801.R

/**
 * Maps a model and its position to the details comment row layout via l_2.g.
 */
class MomentsDetailsCommentItemType(arity: Int) : o0_2<Int>(arity), SuspendFunction2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return l_2.g(position, model, "\$this\$null", R.layout.recycler_item_moments_details_comment)
    }
}
