/*
 * Returns the interactive hint item layout for any model and position, ignoring both arguments.
 */
package app.moments

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

class InteractiveHintBinder(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {

    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_interactive_hint
}
