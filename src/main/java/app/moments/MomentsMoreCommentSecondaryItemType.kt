/*
 * Resolves a model and its position to the more comment row layout through UiHelpers.rowLayout,
 * the same layout MomentsMoreCommentItemType uses.
 */
package app.moments

import androidx.databinding.UiHelpers
import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

class MomentsMoreCommentSecondaryItemType(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return UiHelpers.rowLayout(position, model, "\$this\$null", R.layout.recycler_item_moments_more_comment)
    }
}
