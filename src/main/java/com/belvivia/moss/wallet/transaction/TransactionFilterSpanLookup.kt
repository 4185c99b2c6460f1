/*
 * Sets grid span sizes for the filter list. A position for which F returns a String takes 3 spans,
 * and every other position takes 1.
 */
package com.belvivia.moss.wallet.transaction

import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.BindingAdapter

class TransactionFilterSpanLookup(private val fragment: TransactionFilterFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.binding.recyclerView.adapter
        // Throws if the RecyclerView has no adapter, or has one that is not a BindingAdapter.
        val bindingAdapter =
            (if (adapter is BindingAdapter) adapter else null)
                ?: throw NullPointerException("RecyclerView without BindingAdapter")
        return if (bindingAdapter.F<Any?>(position) is String) {
            3
        } else {
            1
        }
    }
}
