// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.

package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.LayoutType
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

/** Sets a vertical or horizontal list layout. */
fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = object : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }.apply { this.stackFromEnd = stackFromEnd }
    return this
}

/** Sets a grid layout of [spanCount] columns. */
fun RecyclerView.grid(
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true
): RecyclerView {
    layoutManager = object : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }
    return this
}

/** Adds a divider decoration configured by [block]. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration(context)
    decoration.block()
    addItemDecoration(decoration)
    return this
}

/** Adds a divider drawn with the drawable [drawable]. */
fun RecyclerView.divider(drawable: Int, orientation: LayoutType = LayoutType.VERTICAL): RecyclerView {
    return divider {
        setDrawable(drawable)
        this.orientation = orientation
    }
}

/** Adds an empty gap of [space] px between items. */
fun RecyclerView.dividerSpace(space: Int, orientation: LayoutType = LayoutType.VERTICAL): RecyclerView {
    return divider {
        setDivider(space)
        this.orientation = orientation
    }
}

/** Creates a [BindingAdapter], lets [block] configure it and sets it on this list. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}
