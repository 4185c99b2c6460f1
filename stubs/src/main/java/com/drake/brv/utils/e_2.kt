// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.LayoutType
import com.drake.brv.BindingAdapter

/** Short entry points of the RecyclerView helpers. */
object e_2 {
    /** divider(drawable) */
    @JvmStatic
    fun b(drawable: Int, rv: RecyclerView): RecyclerView = rv.divider(drawable)

    /** dividerSpace(space, orientation) */
    @JvmStatic
    fun c(rv: RecyclerView, space: Int, orientation: LayoutType): RecyclerView = rv.dividerSpace(space, orientation)

    /** dividerSpace(space) */
    @JvmStatic
    fun d(space: Int, rv: RecyclerView): RecyclerView = rv.dividerSpace(space)

    /** grid(spanCount) */
    @JvmStatic
    fun e(spanCount: Int, rv: RecyclerView): RecyclerView = rv.grid(spanCount)

    /**
     * linear() with the arguments [mask] leaves at their defaults: bit 0 clear gives a horizontal
     * list; [flag] is taken for reverseLayout (bit 1 clear), scrollEnabled (bit 2 clear) and
     * stackFromEnd (bit 3 clear).
     */
    @JvmStatic
    fun f(rv: RecyclerView, flag: Boolean, mask: Int): RecyclerView = rv.linear(
        orientation = if (mask and 1 != 0) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
        reverseLayout = if (mask and 2 != 0) false else flag,
        scrollEnabled = if (mask and 4 != 0) true else flag,
        stackFromEnd = if (mask and 8 != 0) false else flag
    )

    /** setup(block) */
    @JvmStatic
    fun g(rv: RecyclerView, block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter = rv.setup(block)
}
