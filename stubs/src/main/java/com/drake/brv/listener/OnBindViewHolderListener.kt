// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv.listener

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/** Called by the adapter for every row it binds. */
interface OnBindViewHolderListener {
    fun onBindViewHolder(rv: RecyclerView, adapter: BindingAdapter, holder: BindingAdapter.BindingViewHolder, position: Int)
}
