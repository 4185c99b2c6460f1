/*
 * Switches the outgoing call's action grid between two layouts on each click. It reads the shared
 * collapse flag to pick the layout and then flips that flag for the next click.
 */
package com.belvivia.moss.call.group

import app.call.adapter.GridCenteredItemDecoration
import android.view.View
import android.view.ViewGroup
import com.drake.brv.utils.grid
import kotlin.jvm.internal.Ref

class ViewToggleClickListener(
    val fragment: OutgoingCallFragment,
    val collapse: Ref.BooleanRef,
    val margin: Int,
    val action1: GridCenteredItemDecoration,
    val action2: GridCenteredItemDecoration
) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = fragment.binding
        // When the flag is true, the grid gets 3 columns, zero start margin, the second
        // decoration, a 180° switch rotation and the collapsed item height. When it is false, the
        // grid gets 4 columns, the given margin, the first decoration, no rotation and the
        // expanded height.
        binding.actionRecycler.grid(if (collapse.element) 3 else 4)
        (binding.actionRecycler.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.marginStart = if (collapse.element) 0 else margin
            // Both decorations are removed first, so exactly one is attached after any number of
            // clicks.
            binding.actionRecycler.removeItemDecoration(action1)
            binding.actionRecycler.removeItemDecoration(action2)
            when (collapse.element) {
                true -> binding.actionRecycler.addItemDecoration(action2)
                else -> binding.actionRecycler.addItemDecoration(action1)
            }
            binding.actionRecycler.layoutParams = it
        }
        binding.actionSwitch.rotation = if (collapse.element) 180f else 0f
        fragment.actionAdapter?.also { adapter ->
            adapter.itemHeight = when (collapse.element) {
                true -> adapter.collapsedHeight
                else -> adapter.expandedHeight
            }
            adapter.bindingAdapter.notifyDataSetChanged()
        }
        // The flag is flipped last, so every step above sees the same value.
        collapse.element = !collapse.element
    }
}
